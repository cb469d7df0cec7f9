/*
 * Request body that carries a single card emisor id, sent as id_emisor_tarjeta.
 */
package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

public class GetInterestInstallmentsBody {
    @SerializedName("id_emisor_tarjeta")
    private Integer emisorId;

    public GetInterestInstallmentsBody(Integer emisorId) {
        this.emisorId = emisorId;
    }

    public Integer getEmisorId() {
        return emisorId;
    }

    public void setEmisorId(Integer emisorId) {
        this.emisorId = emisorId;
    }
}
