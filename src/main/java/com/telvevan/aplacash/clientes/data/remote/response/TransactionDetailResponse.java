/*
 * Holds the full detail of one transaction as decoded by Gson. This covers type, dates, parties,
 * card data, the linked operation request status, the operation amount and both commissions, a
 * reference and a factor. Every field except reference has only a getter; reference alone has a
 * setter, so it can be replaced after decoding. isSuccessful tells whether the detail fields were
 * filled at all.
 */
package com.telvevan.aplacash.clientes.data.remote.response;

import com.google.gson.annotations.SerializedName;

public class TransactionDetailResponse implements ResponseStatus {

    @SerializedName("estado")
    private String status;

    @SerializedName("mensaje")
    private String message;

    @SerializedName("tipo_movimiento_cc")
    private String transactionType;

    @SerializedName("id_tipo_movimiento_cc")
    private Integer transactionTypeId;

    @SerializedName("fecha")
    private String date;

    /**
     * The emission timestamp and the plain date come from separate keys and are both returned as
     * unparsed strings.
     */
    @SerializedName("ts_emision")
    private String emissionDate;

    /**
     * amount ("importe") and operationAmount ("importe_operacion") are distinct keys. Like the two
     * commission fields, they are primitive doubles, so a missing key reads as 0.0.
     */
    @SerializedName("importe")
    private double amount;

    @SerializedName("emisor")
    private String emisorName;

    @SerializedName("destinatario")
    private String receiverName;

    @SerializedName("observaciones")
    private String observations;

    /**
     * Ids are boxed Integers, so an absent key stays null rather than becoming 0.
     */
    @SerializedName("id_destinatario")
    private Integer receiverId;

    @SerializedName("tarjeta")
    private String cardNumber;

    @SerializedName("emisor_tarjeta")
    private String cardEmisorName;

    @SerializedName("id_tarjeta")
    private Integer cardId;

    @SerializedName("estado_pedido_operacion")
    private String operationRequestStatus;

    @SerializedName("id_estado_pedido_operacion")
    private Integer operationRequestStatusId;

    @SerializedName("importe_operacion")
    private double operationAmount;

    @SerializedName("importe_comision_emisor")
    private double operationSenderCommission;

    @SerializedName("importe_comision_destinatario")
    private double operationReceiverCommission;

    @SerializedName("referencia")
    private String reference;

    /**
     * Primitive int, so a missing key reads as 0.
     */
    @SerializedName("factor")
    private int factor;

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Success means the exact string "1"; anything else, including "0", is failure, and a null
     * status throws from equals.
     */
    @Override
    public boolean isSuccessful() {
        return status.equals("1");
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getDate() {
        return date;
    }

    public String getEmissionDate() {
        return emissionDate;
    }

    public double getAmount() {
        return amount;
    }

    public String getEmisorName() {
        return emisorName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getObservations() {
        return observations;
    }

    public Integer getReceiverId() {
        return receiverId;
    }

    public Integer getCardId() {
        return cardId;
    }

    public String getCardEmisorName() {
        return cardEmisorName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public Integer getOperationRequestStatusId() {
        return operationRequestStatusId;
    }

    public String getOperationRequestStatus() {
        return operationRequestStatus;
    }

    public double getOperationAmount() {
        return operationAmount;
    }

    public double getOperationSenderCommission() {
        return operationSenderCommission;
    }

    public double getOperationReceiverCommission() {
        return operationReceiverCommission;
    }

    public Integer getTransactionTypeId() {
        return transactionTypeId;
    }

    public int getFactor() {
        return factor;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
