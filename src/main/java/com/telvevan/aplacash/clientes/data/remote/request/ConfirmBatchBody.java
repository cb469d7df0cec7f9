package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body confirming the payment of a service transaction the server has already priced.
 */
public class ConfirmBatchBody {
    @SerializedName("idTransaccion")
    private String transactionId;

    @SerializedName("id_usuario")
    private Integer userId;

    @SerializedName("importe")
    private double amount;

    public ConfirmBatchBody(String transactionId, Integer userId, double amount) {
        this.transactionId = transactionId;
        this.userId = userId;
        this.amount = amount;
    }
}
