/*
 * Builds the request body that sends an operation request's status, with Gson writing each field
 * under the key in its SerializedName. fromTransaction copies the operation request id and its
 * status id from a Transaction. The user id does not come from the Transaction, so the caller sets
 * it afterwards with setUserId.
 */
package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;
import com.telvevan.aplacash.clientes.data.model.Transaction;

public class TransactionStatusBody {
    @SerializedName("id_pedido_operacion")
    private Integer operationRequestId;

    @SerializedName("id_estado_pedido_operacion")
    private Integer operationRequestStatusId;

    @SerializedName("id_usuario")
    private Integer userId;

    /**
     * The status sent is whatever the Transaction holds at this moment, so any status change must
     * be applied to the Transaction before this call.
     */
    public static TransactionStatusBody fromTransaction(Transaction transaction) {
        TransactionStatusBody body = new TransactionStatusBody();
        body.setOperationRequestId(transaction.getOperationRequestId());
        body.setOperationRequestStatusId(transaction.getOperationRequestStatusId());
        return body;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getOperationRequestId() {
        return operationRequestId;
    }

    public void setOperationRequestId(Integer operationRequestId) {
        this.operationRequestId = operationRequestId;
    }

    public Integer getOperationRequestStatusId() {
        return operationRequestStatusId;
    }

    public void setOperationRequestStatusId(Integer operationRequestStatusId) {
        this.operationRequestStatusId = operationRequestStatusId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
