/*
 * Carries a Decidir balance purchase to the server as Gson JSON. No card number or expiry goes in
 * this body; the token, bin and payment method id identify the payment instead.
 */
package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body for buying balance through Decidir, carrying the payment token the Decidir SDK returned.
 */
public class LoadBalanceDecidirBody {
    @SerializedName("id_usuario")
    private Integer userId;

    @SerializedName("importe")
    private double amount;

    @SerializedName("bin")
    private String bin;

    @SerializedName("payment_method_id")
    private Integer paymentMethodId;

    /**
     * This is a primitive int, so 0 is sent when setInstallments is never called, unlike the
     * nullable paymentMethodId, which is then left out.
     */
    @SerializedName("cuotas")
    private int installments;

    @SerializedName("token")
    private String token;

    public LoadBalanceDecidirBody() {
        /* Empty */
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBin(String bin) {
        this.bin = bin;
    }

    public void setPaymentMethodId(Integer paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public void setInstallments(int installments) {
        this.installments = installments;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
