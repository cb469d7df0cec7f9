/*
 * Request body for listing a person's transactions. It carries a period, a keyword, a
 * show-canceled flag and two optional filter ids. Two setters turn input into wire form: the
 * canceled flag becomes "1" or "0", and an id of -1 becomes null so it is omitted from the JSON
 * under Gson's defaults. interval is a primitive int, so it is always sent, as 0 when never set.
 */
package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

public class GetTransactionsBody {
    @SerializedName("id_persona")
    private Integer personId;

    /**
     * Primitive int serialized as periodo; the one-argument constructor leaves it at 0, which is
     * still sent.
     */
    @SerializedName("periodo")
    private int interval;

    @SerializedName("palabra_clave")
    private String keyword;

    @SerializedName("check_ver_cancelados")
    private String showCanceledRejected;

    @SerializedName("id_tipo_movimiento_cc")
    private Integer transactionTypeId;

    @SerializedName("id_estado_pedido_operacion")
    private Integer operationRequestStatusId;

    /**
     * Only the person id is set; the keyword stays null and the canceled flag stays unset.
     */
    public GetTransactionsBody(Integer personId) {
        this.personId = personId;
    }

    public GetTransactionsBody(Integer personId, int interval, String keyword) {
        this.personId = personId;
        this.interval = interval;
        this.keyword = keyword;
    }

    public Integer getPersonId() {
        return personId;
    }

    public void setPersonId(Integer personId) {
        this.personId = personId;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Reads the stored string back as a boolean, so null (never set) and "0" both give false, and
     * only "1" gives true.
     */
    public boolean getShowCanceledRejected() {
        return "1".equals(showCanceledRejected);
    }

    /**
     * Encodes the boolean as "1" or "0" rather than a JSON boolean.
     */
    public void setShowCanceledRejected(boolean showCanceledRejected) {
        this.showCanceledRejected = showCanceledRejected ? "1" : "0";
    }

    public Integer getTransactionTypeId() {
        return transactionTypeId;
    }

    /**
     * The argument must not be null, since comparing it with -1 unboxes it; for example, -1 stores
     * null and 3 stores 3.
     */
    public void setTransactionTypeId(Integer transactionTypeId) {
        // No se envía al server cuando es -1
        this.transactionTypeId = (transactionTypeId == -1) ? null : transactionTypeId;
    }

    public Integer getOperationRequestStatusId() {
        return operationRequestStatusId;
    }

    /**
     * Same -1 to null rule as setTransactionTypeId, and the same non-null requirement because of
     * unboxing.
     */
    public void setOperationRequestStatusId(Integer operationRequestStatusId) {
        // No se envía al server cuando es -1
        this.operationRequestStatusId = (operationRequestStatusId == -1)
                ? null
                : operationRequestStatusId;
    }
}
