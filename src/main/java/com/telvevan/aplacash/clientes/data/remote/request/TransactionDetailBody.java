/*
 * Builds the request body that asks for one transaction's detail, written by Gson under the
 * id_usuario, id_movimiento_cc and id_pedido_operacion keys. fromTransaction fills the two
 * transaction ids from a Transaction, and the caller adds the user id with setUserId.
 */
package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;
import com.telvevan.aplacash.clientes.data.model.Transaction;

public class TransactionDetailBody {
    @SerializedName("id_usuario")
    private Integer userId;

    @SerializedName("id_movimiento_cc")
    private Integer transactionCcId;

    @SerializedName("id_pedido_operacion")
    private Integer operationRequestId;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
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

    /**
     * Leaves userId null, and a null transaction argument throws NullPointerException. Each id is
     * copied as it is, so a Transaction missing one passes null through.
     */
    public static TransactionDetailBody fromTransaction(Transaction transaction) {
        TransactionDetailBody body = new TransactionDetailBody();
        body.setTransactionCcId(transaction.getTransactionCcId());
        body.setOperationRequestId(transaction.getOperationRequestId());
        return body;
    }
}
