/*
 * Gson-mapped record of one movement. It holds identifiers, a type, date, description and status,
 * the people involved, display hints (strikethrough and colors), and debit, credit and balance
 * amounts. Several flags arrive as strings and are turned into booleans by the is-methods, each
 * with its own token: "s" for cancelable and rejectable, "1" for strikethrough. equals and
 * hashCode rely only on operationRequestId, so two records with the same id compare equal even
 * when their other fields differ.
 */
package com.telvevan.aplacash.clientes.data.model;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Transaction {

    /**
     * SOURCE-retained and memberless, so it has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TransactionStatus {}

    /**
     * Integer status codes, compared with operationRequestStatusId.
     */
    public static final int PENDING = 1;
    public static final int APPROVED = 2;
    public static final int REJECTED = 3;
    public static final int CANCELED = 4;

    @SerializedName("id_movimiento_cc")
    private Integer transactionCcId;
    @SerializedName("id_pedido_operacion")
    private Integer operationRequestId;
    @SerializedName("tipo_movimiento_cc")
    private String transactionType;
    @SerializedName("fecha")
    private String date;
    @SerializedName("descripcion")
    private String description;
    /**
     * Boxed, so a missing key stays null, which matches none of the status constants.
     */
    @SerializedName("id_estado_pedido_operacion")
    private Integer operationRequestStatusId;
    /**
     * The text status is stored separately from the numeric id, and this class never checks that
     * the two agree.
     */
    @SerializedName("estado")
    private String status;
    @SerializedName("id_persona_emisor")
    private Integer emisorPersonId;
    @SerializedName("id_persona_destinatario")
    private Integer receiverPersonId;
    @SerializedName("ts_creacion")
    private String creationTimeStamp;
    /**
     * The raw flag strings are read by isCancelable, isRejectable and isStrikethrough, each with
     * its own rules.
     */
    @SerializedName("puede_cancelar_pedido")
    private String cancelable;
    @SerializedName("puede_rechazar_pedido")
    private String rejectable;
    @SerializedName("tachado")
    private String strikethrough;
    @SerializedName("color")
    private String color;
    @SerializedName("color_texto")
    private String textColor;
    /**
     * Boxed amounts, so a value absent from the JSON stays null rather than 0.
     */
    @SerializedName("importe_debe")
    private Double debitAmount;
    @SerializedName("importe_haber")
    private Double creditAmount;
    @SerializedName("saldo")
    private Double balance;

    public Transaction() {
    }

    public Integer getTransactionCcId() {
        return transactionCcId;
    }

    public void setTransactionCcId(Integer transactionCcId) {
        this.transactionCcId = transactionCcId;
    }

    public Integer getOperationRequestId() {
        return operationRequestId;
    }

    public void setOperationRequestId(Integer operationRequestId) {
        this.operationRequestId = operationRequestId;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getOperationRequestStatusId() {
        return operationRequestStatusId;
    }

    public void setOperationRequestStatusId(Integer operationRequestStatusId) {
        this.operationRequestStatusId = operationRequestStatusId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getEmisorPersonId() {
        return emisorPersonId;
    }

    public void setEmisorPersonId(Integer emisorPersonId) {
        this.emisorPersonId = emisorPersonId;
    }

    public Integer getReceiverPersonId() {
        return receiverPersonId;
    }

    public void setReceiverPersonId(Integer receiverPersonId) {
        this.receiverPersonId = receiverPersonId;
    }

    public String getCreationTimeStamp() {
        return creationTimeStamp;
    }

    public void setCreationTimeStamp(String creationTimeStamp) {
        this.creationTimeStamp = creationTimeStamp;
    }

    /**
     * True only for exactly "s", compared case-sensitively. cancelable must be non-null here,
     * since equals is called on the field itself.
     */
    public boolean isCancelable() {
        return cancelable.equals("s");
    }

    public void setCancelable(String cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Same rule as isCancelable: true only for "s", and rejectable must be non-null.
     */
    public boolean isRejectable() {
        return rejectable.equals("s");
    }

    public void setRejectable(String rejectable) {
        this.rejectable = rejectable;
    }

    /**
     * Checks for null first, so a missing value reads as false. Only the exact string "1" counts
     * as true.
     */
    public boolean isStrikethrough() {
        return strikethrough != null && strikethrough.equals("1");
    }

    /**
     * Takes a boolean and stores the same tokens isStrikethrough reads, "1" or "0", so a
     * set-then-get round trip returns the same value. Gson sets the field directly and skips this
     * setter, so parsed data may hold any string.
     */
    public void setStrikethrough(boolean strikethrough) {
        this.strikethrough = strikethrough ? "1" : "0";
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public Double getDebitAmount() {
        return debitAmount;
    }

    public void setDebitAmount(Double debitAmount) {
        this.debitAmount = debitAmount;
    }

    public Double getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(Double creditAmount) {
        this.creditAmount = creditAmount;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    /**
     * Two transactions are equal only when they are the same object, or when they share the same
     * class and have equal, non-null operationRequestIds. If either id is null, distinct objects
     * are never equal. Example: ids 42 and 42 give true; 42 and 43 give false; null and null give
     * false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Using getClass rather than instanceof means an instance of a subclass never equals a
        // plain Transaction.
        if (getClass() != o.getClass()) {
            return false;
        }
        if (operationRequestId == null) {
            return false;
        } else {
            Transaction other = (Transaction) o;
            if (other.operationRequestId == null) {
                return false;
            } else {
                return operationRequestId.equals(other.operationRequestId);
            }
        }
    }

    /**
     * String.valueOf turns a null id into "null", so every null-id record shares one hash code.
     * Equal non-null ids give equal strings and therefore equal hashes, which keeps hashCode
     * consistent with equals.
     */
    @Override
    public int hashCode() {
        return String.valueOf(operationRequestId).hashCode();
    }
}
