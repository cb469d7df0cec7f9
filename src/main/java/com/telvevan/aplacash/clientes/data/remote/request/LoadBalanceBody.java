/*
 * Collects the parameters of a balance purchase with a card, and Gson serializes it as the JSON
 * request. Only setters exist, so the built object cannot be read back. Which card fields are
 * filled depends on the mode. The amount is a primitive double, so it is always sent, as 0 when
 * never set.
 */
package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body for buying balance with a card. The mode says whether a new card is entered
 * ("cargar_nueva_tarjeta", with all the card data) or a saved one is used ("tarjetas_cargadas",
 * with its id and, when its data is not saved, the missing card data). Fields left null are not
 * sent.
 */
public class LoadBalanceBody {
    @SerializedName("id_usuario")
    private Integer userId;

    @SerializedName("id_persona")
    private Integer personId;

    @SerializedName("contrasena")
    private String password;

    /**
     * As a double, the amount goes as a JSON number with its decimals.
     */
    @SerializedName("importe")
    private double amount;

    /**
     * Id of the chosen installment and interest plan; when never set it stays null and is left
     * out.
     */
    @SerializedName("id_cuota_interes")
    private Integer interestInstallmentId;

    @SerializedName("modo")
    private String mode;

    /**
     * Used for a saved card; the fields after it carry the data of a new card, or of a saved one
     * whose data was not kept.
     */
    @SerializedName("id_tarjeta")
    private Integer cardId;

    @SerializedName("id_emisor_tarjeta")
    private Integer emisorId;

    @SerializedName("numero_tarjeta")
    private String cardNumber;

    @SerializedName("mes_vencimiento")
    private String expMonth;

    @SerializedName("anio_vencimiento")
    private String expYear;

    @SerializedName("nombre")
    private String name;

    @SerializedName("documento")
    private String dni;

    @SerializedName("pin")
    private String pin;

    /**
     * "si"/"no" flags.
     */
    @SerializedName("tarjeta_favorita")
    private String checkFavoriteCard;

    /**
     * Takes the same "si"/"no" form as the favorite flag above, not the "s"/"n" of CreateCardBody.
     */
    @SerializedName("guardar_datos")
    private String checkCardData;

    /**
     * Starts with every reference field null and the amount at 0.
     */
    public LoadBalanceBody() {
        /* Empty */
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setPersonId(Integer personId) {
        this.personId = personId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setInterestInstallmentId(Integer interestInstallmentId) {
        this.interestInstallmentId = interestInstallmentId;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setCardId(Integer cardId) {
        this.cardId = cardId;
    }

    public void setEmisorId(Integer emisorId) {
        this.emisorId = emisorId;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setExpMonth(String expMonth) {
        this.expMonth = expMonth;
    }

    public void setExpYear(String expYear) {
        this.expYear = expYear;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDni(String dni) {
        this.dni = dni;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setCheckFavoriteCard(String checkFavoriteCard) {
        this.checkFavoriteCard = checkFavoriteCard;
    }

    public void setCheckCardData(String checkCardData) {
        this.checkCardData = checkCardData;
    }
}
