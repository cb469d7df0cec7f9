/*
 * Wraps one Promotion decoded from the "data" key next to the shared status and message;
 * getPromotion returns null when that key is absent, so isSuccessful is the check to make first.
 */
package com.telvevan.aplacash.clientes.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.telvevan.aplacash.clientes.data.model.Promotion;

public class PromotionDetailResponse implements ResponseStatus {

    @SerializedName("estado")
    private String status;

    @SerializedName("mensaje")
    private String message;

    @SerializedName("data")
    private Promotion promotion;

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public boolean isSuccessful() {
        return status.equals("1");
    }

    public Promotion getPromotion() {
        return promotion;
    }
}
