/*
 * Request body that links a user id to the payment data returned by the MercadoPago SDK, to record
 * a balance load.
 */
package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;
import com.mercadopago.model.PaymentData;

public class LoadBalanceMercadoPagoBody {
    @SerializedName("id_usuario")
    private Integer userId;

    /**
     * Gson serializes the SDK's PaymentData object as a nested JSON object under respuesta_mp.
     */
    @SerializedName("respuesta_mp")
    private PaymentData mercadoPagoData;

    public LoadBalanceMercadoPagoBody(Integer userId, PaymentData mercadoPagoData) {
        this.userId = userId;
        this.mercadoPagoData = mercadoPagoData;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public PaymentData getMercadoPagoData() {
        return mercadoPagoData;
    }

    public void setMercadoPagoData(PaymentData mercadoPagoData) {
        this.mercadoPagoData = mercadoPagoData;
    }
}
