/*
 * Builds the request body that checks a store promotion against a purchase amount, with Gson
 * writing it under the key in each SerializedName. A promotion is named either by its coupon code
 * or by its promotion id. The two four-argument constructors choose between them by the type of
 * their second argument.
 */
package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

public class ValidatePromotionBody {
    @SerializedName("id_usuario")
    private Integer userId;

    @SerializedName("id_promocion_comercio")
    private Integer storePromoId;

    @SerializedName("codigo")
    private String couponCode;

    @SerializedName("importe")
    private Double amount;

    @SerializedName("id_usuario_comercio")
    private Integer storeUserId;

    public ValidatePromotionBody() {
    }

    /**
     * Coupon form: storePromoId stays null. Passing a bare null as the second argument to either
     * constructor does not compile, since both overloads would match; cast it to String or
     * Integer.
     */
    public ValidatePromotionBody(Integer userId, String couponCode, Double amount, Integer storeUserId) {
        this.userId = userId;
        this.couponCode = couponCode;
        this.amount = amount;
        this.storeUserId = storeUserId;
    }

    /**
     * Id form: couponCode stays null, so the server receives the promotion only by its id.
     */
    public ValidatePromotionBody(Integer userId, Integer storePromoId, Double amount, Integer storeUserId) {
        this.userId = userId;
        this.storePromoId = storePromoId;
        this.amount = amount;
        this.storeUserId = storeUserId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getStoreUserId() {
        return storeUserId;
    }

    public void setStoreUserId(Integer storeUserId) {
        this.storeUserId = storeUserId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public Integer getStorePromoId() {
        return storePromoId;
    }

    public void setStorePromoId(Integer storePromoId) {
        this.storePromoId = storePromoId;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }
}
