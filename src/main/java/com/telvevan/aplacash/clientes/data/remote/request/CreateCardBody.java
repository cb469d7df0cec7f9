/*
 * Gathers the data of a card to save, and Gson sends it as JSON. Fields never set stay null, and
 * Gson's default settings leave them out. The screen fills the card values through the setters and
 * can read them back through the getters, while the user and person ids and the two flags can only
 * be set.
 */
package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body for saving a new card. The screen fills the card data; the repository sets the user and
 * person ids. The save-data and favorite flags are "s"/"n".
 */
public class CreateCardBody {
    @SerializedName("id_usuario")
    private Integer userId;

    @SerializedName("id_persona")
    private Integer personId;

    @SerializedName("id_emisor_tarjeta")
    private Integer emisorId;

    /**
     * Raw digits, without spaces.
     */
    @SerializedName("numero_tarjeta")
    private String cardNumber;

    /**
     * Month and year go as strings, so any leading zero the screen keeps is sent as typed.
     */
    @SerializedName("mes_vencimiento")
    private String expMonth;

    @SerializedName("anio_vencimiento")
    private String expYear;

    @SerializedName("pin")
    private String pin;

    @SerializedName("nombre")
    private String name;

    /**
     * The holder's identity document, sent as a string like the other card fields.
     */
    @SerializedName("documento")
    private String dni;

    @SerializedName("guardar_datos")
    private String data;

    @SerializedName("favorita")
    private String favorite;

    /**
     * Every field starts null until its setter runs, so an unset id or flag is simply absent from
     * the JSON.
     */
    public CreateCardBody() {
        /* Empty */
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setPersonId(Integer personId) {
        this.personId = personId;
    }

    public Integer getEmisorId() {
        return emisorId;
    }

    public void setEmisorId(Integer emisorId) {
        this.emisorId = emisorId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getExpMonth() {
        return expMonth;
    }

    public void setExpMonth(String expMonth) {
        this.expMonth = expMonth;
    }

    public String getExpYear() {
        return expYear;
    }

    public void setExpYear(String expYear) {
        this.expYear = expYear;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDni() {
        return dni;
    }

    public void setDni(String dni) {
        this.dni = dni;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }
}
