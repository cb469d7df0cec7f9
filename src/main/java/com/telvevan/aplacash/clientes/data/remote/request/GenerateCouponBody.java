package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body asking for a coupon of a promotion for a user; the action says what to do with it. The user
 * id comes first, as in the sibling bodies and as PromotionRepository hands the ids over.
 */
public class GenerateCouponBody {
    @SerializedName("id_promocion_comercio")
    private Integer promotionId;

    @SerializedName("id_usuario")
    private Integer userId;

    @SerializedName("accion")
    private String action;

    public GenerateCouponBody(Integer userId, Integer promotionId, String action) {
        this.userId = userId;
        this.promotionId = promotionId;
        this.action = action;
    }
}
