/*
 * Request body keyed by a person id, with three optional string fields for years, enabled emisors
 * and the person's cards. Only the person id is set by the constructor. The other three start null
 * and are filled through setters, and Gson by default omits them while they stay null.
 */
package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

public class GetEmisorsYearsCardsBody {

    @SerializedName("id_persona")
    private Integer personId;
    @SerializedName("anios")
    private String years;
    @SerializedName("emisores_habilitados")
    private String enabledEmisors;
    @SerializedName("tarjetas_persona")
    private String personCards;

    /**
     * Takes a boxed Integer, so unlike the int-based bodies the id itself can be null.
     */
    public GetEmisorsYearsCardsBody(Integer personId) {
        this.personId = personId;
    }

    public Integer getPersonId() {
        return personId;
    }

    public void setPersonId(Integer personId) {
        this.personId = personId;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }

    public String getEnabledEmisors() {
        return enabledEmisors;
    }

    public void setEnabledEmisors(String enabledEmisors) {
        this.enabledEmisors = enabledEmisors;
    }

    public String getPersonCards() {
        return personCards;
    }

    public void setPersonCards(String personCards) {
        this.personCards = personCards;
    }
}
