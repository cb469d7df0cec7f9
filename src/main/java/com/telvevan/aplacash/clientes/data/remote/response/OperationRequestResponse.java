/*
 * Holds one operation request as Gson decodes it from a JSON body, with each Spanish key in
 * @SerializedName mapped to one field, alongside the status and message that every ResponseStatus
 * type carries. Amounts and factor are primitives and read 0 when their key is absent, while ids
 * are boxed and stay null. The two permission flags arrive as strings and become booleans only
 * when isCancelable or isRejectable is called. Every field also has a setter, so an instance can
 * be built or altered in code as well as by Gson.
 */
package com.telvevan.aplacash.clientes.data.remote.response;

import com.google.gson.annotations.SerializedName;

public class OperationRequestResponse implements ResponseStatus {

    @SerializedName("estado")
    private String status;

    @SerializedName("mensaje")
    private String message;

    @SerializedName("tipo_operacion")
    private String operationType;

    /**
     * Boxed Integer, so an absent or JSON-null id stays null instead of turning into 0; the other
     * id fields follow the same rule.
     */
    @SerializedName("id_tipo_operacion")
    private Integer operationTypeId;

    @SerializedName("estado_pedido_operacion")
    private String operationRequestStatus;

    @SerializedName("id_estado_pedido_operacion")
    private Integer operationRequestStatusId;

    /**
     * Both timestamps are kept as the server's text and are never parsed here.
     */
    @SerializedName("fecha")
    private String date;

    @SerializedName("ts_cancelacion_o_rechazo")
    private String cancelRejectDate;

    /**
     * Primitive double: a missing or JSON-null value leaves 0.0, so an absent amount cannot be
     * told apart from a real zero; the same holds for every amount field below.
     */
    @SerializedName("importe")
    private double amount;

    @SerializedName("emisor")
    private String emisorName;

    @SerializedName("destinatario")
    private String receiverName;

    @SerializedName("observaciones")
    private String observations;

    @SerializedName("id_persona_destinatario")
    private Integer receiverPersonId;

    @SerializedName("importe_emisor")
    private double senderAmount;

    @SerializedName("importe_destinatario")
    private double receiverAmount;

    @SerializedName("importe_comision_emisor")
    private double senderCommissionAmount;

    @SerializedName("importe_comision_destinatario")
    private double receiverCommissionAmount;

    @SerializedName("importe_descuento_promocion")
    private double promoDiscountAmount;

    @SerializedName("id_usuario_creacion")
    private Integer creationUserId;

    /**
     * Primitive int, so a missing key reads as 0.
     */
    @SerializedName("factor")
    private int factor;

    /**
     * Raw flag text; isCancelable compares it to "s".
     */
    @SerializedName("puede_cancelar_pedido")
    private String cancelable;

    @SerializedName("puede_rechazar_pedido")
    private String rejectable;

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Success is only the exact string "1". "0" or any other code means failure, and a null
     * status, as when the key is missing, makes equals throw NullPointerException.
     */
    @Override
    public boolean isSuccessful() {
        return status.equals("1");
    }

    /**
     * The status and message setters change what isSuccessful and getMessage report for this
     * instance.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getOperationRequestStatus() {
        return operationRequestStatus;
    }

    public void setOperationRequestStatus(String operationRequestStatus) {
        this.operationRequestStatus = operationRequestStatus;
    }

    public Integer getOperationRequestStatusId() {
        return operationRequestStatusId;
    }

    public void setOperationRequestStatusId(Integer operationRequestStatusId) {
        this.operationRequestStatusId = operationRequestStatusId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCancelRejectDate() {
        return cancelRejectDate;
    }

    public void setCancelRejectDate(String cancelRejectDate) {
        this.cancelRejectDate = cancelRejectDate;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getEmisorName() {
        return emisorName;
    }

    public void setEmisorName(String emisorName) {
        this.emisorName = emisorName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getObservations() {
        return observations;
    }

    public void setObservations(String observations) {
        this.observations = observations;
    }

    public Integer getReceiverPersonId() {
        return receiverPersonId;
    }

    public void setReceiverPersonId(Integer receiverPersonId) {
        this.receiverPersonId = receiverPersonId;
    }

    public double getSenderAmount() {
        return senderAmount;
    }

    public void setSenderAmount(double senderAmount) {
        this.senderAmount = senderAmount;
    }

    public double getReceiverAmount() {
        return receiverAmount;
    }

    public void setReceiverAmount(double receiverAmount) {
        this.receiverAmount = receiverAmount;
    }

    public double getSenderCommissionAmount() {
        return senderCommissionAmount;
    }

    public void setSenderCommissionAmount(double senderCommissionAmount) {
        this.senderCommissionAmount = senderCommissionAmount;
    }

    public double getReceiverCommissionAmount() {
        return receiverCommissionAmount;
    }

    public void setReceiverCommissionAmount(double receiverCommissionAmount) {
        this.receiverCommissionAmount = receiverCommissionAmount;
    }

    public double getPromoDiscountAmount() {
        return promoDiscountAmount;
    }

    public void setPromoDiscountAmount(double promoDiscountAmount) {
        this.promoDiscountAmount = promoDiscountAmount;
    }

    public Integer getCreationUserId() {
        return creationUserId;
    }

    public void setCreationUserId(Integer creationUserId) {
        this.creationUserId = creationUserId;
    }

    public Integer getOperationTypeId() {
        return operationTypeId;
    }

    public void setOperationTypeId(Integer operationTypeId) {
        this.operationTypeId = operationTypeId;
    }

    public int getFactor() {
        return factor;
    }

    public void setFactor(int factor) {
        this.factor = factor;
    }

    /**
     * True only for the lowercase "s": "S", "n" or "" give false, and a null flag throws
     * NullPointerException because equals is called on the field.
     */
    public boolean isCancelable() {
        return cancelable.equals("s");
    }

    public void setCancelable(String cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Same rule as isCancelable, applied to the reject flag.
     */
    public boolean isRejectable() {
        return rejectable.equals("s");
    }

    public void setRejectable(String rejectable) {
        this.rejectable = rejectable;
    }
}
