package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body asking for a coupon of a promotion for a user; the action says what to do with it.
 */
public class GenerateCouponBody {
    @SerializedName("id_promocion_comercio")
    private Integer promotionId;

    @SerializedName("id_usuario")
    private Integer userId;

    @SerializedName("accion")
    private String action;

    public GenerateCouponBody(Integer promotionId, Integer userId, String action) {
        this.promotionId = promotionId;
        this.userId = userId;
        this.action = action;
    }
}
