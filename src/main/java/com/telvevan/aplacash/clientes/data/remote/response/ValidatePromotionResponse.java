/*
 * Wraps the PromoValidation decoded from the "datos" key together with status and message. It also
 * has setters for all three fields, so an instance can be built or changed in code as well as by
 * Gson.
 */
package com.telvevan.aplacash.clientes.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.telvevan.aplacash.clientes.data.model.PromoValidation;

public class ValidatePromotionResponse implements ResponseStatus {

    @SerializedName("estado")
    private String status;

    @SerializedName("mensaje")
    private String message;

    @SerializedName("datos")
    private PromoValidation promoValidation;

    @Override
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Only the exact "1" counts as success; a null status, whether from JSON or from setStatus,
     * throws from equals.
     */
    @Override
    public boolean isSuccessful() {
        return status.equals("1");
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public PromoValidation getPromoValidation() {
        return promoValidation;
    }

    public void setPromoValidation(PromoValidation promoValidation) {
        this.promoValidation = promoValidation;
    }
}
