package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body asking for one promotion by its id.
 */
public class GetPromotionDetailBody {
    @SerializedName("id_promocion_comercio")
    private Integer promotionId;

    public GetPromotionDetailBody(Integer promotionId) {
        this.promotionId = promotionId;
    }
}
