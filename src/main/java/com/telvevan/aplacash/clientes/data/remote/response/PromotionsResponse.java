package com.telvevan.aplacash.clientes.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.telvevan.aplacash.clientes.data.model.Promotion;

import java.util.List;

/**
 * A list of promotions; callers read its size, so a successful answer carries the key even when
 * the list is empty.
 */
public class PromotionsResponse extends BasicResponse {

    @SerializedName("promociones")
    private List<Promotion> promotions;

    public List<Promotion> getPromotions() {
        return promotions;
    }
}
