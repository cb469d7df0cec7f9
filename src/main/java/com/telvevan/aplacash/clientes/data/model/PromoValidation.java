package com.telvevan.aplacash.clientes.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Result of applying a promotion to a store payment: the amounts the payment ends up with.
 */
public class PromoValidation {

    @SerializedName("id_promocion_comercio")
    private Integer promotionId;

    @SerializedName("promocion")
    private String promotion;

    /**
     * Primitive doubles, so a missing amount reads as 0.0.
     */
    @SerializedName("importe_descuento")
    private double discount;

    @SerializedName("importe_reintegro")
    private double refund;

    @SerializedName("importe_comision")
    private double comission;

    @SerializedName("importe_total")
    private double total;

    public PromoValidation() {
    }

    public Integer getPromotionId() {
        return promotionId;
    }

    public String getPromotion() {
        return promotion;
    }

    public double getDiscount() {
        return discount;
    }

    public double getRefund() {
        return refund;
    }

    public double getComission() {
        return comission;
    }

    public double getTotal() {
        return total;
    }
}
