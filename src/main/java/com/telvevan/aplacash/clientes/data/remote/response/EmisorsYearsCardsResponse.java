package com.telvevan.aplacash.clientes.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.telvevan.aplacash.clientes.data.model.Card;
import com.telvevan.aplacash.clientes.data.model.Emisor;
import com.telvevan.aplacash.clientes.data.model.Year;

import java.util.List;

/**
 * Cards, enabled issuers and expiry years; each list comes under the key of the request flag that
 * asked for it and is null when it was not asked for.
 */
public class EmisorsYearsCardsResponse extends BasicResponse {

    @SerializedName("tarjetas_persona")
    private List<Card> cards;

    @SerializedName("emisores_habilitados")
    private List<Emisor> enabledEmisors;

    @SerializedName("anios")
    private List<Year> years;

    public List<Card> getCards() {
        return cards;
    }

    public List<Emisor> getEnabledEmisors() {
        return enabledEmisors;
    }

    public List<Year> getYears() {
        return years;
    }
}
