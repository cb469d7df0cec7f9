/*
 * Declares the promotion operations as Singles; the current user is not a parameter because
 * implementations take it from the session.
 */
package com.telvevan.aplacash.clientes.data;

import com.telvevan.aplacash.clientes.data.remote.response.CouponResponse;
import com.telvevan.aplacash.clientes.data.remote.response.PromotionDetailResponse;
import com.telvevan.aplacash.clientes.data.remote.response.PromotionsResponse;
import com.telvevan.aplacash.clientes.data.remote.response.ValidatePromotionResponse;

import io.reactivex.Single;

public interface PromotionSource {

    Single<PromotionsResponse> getPromotions();

    Single<PromotionsResponse> getPromotionsForBanner();

    /**
     * storeUserId identifies the store whose promotions are wanted.
     */
    Single<PromotionsResponse> getPromotionsForStore(Integer storeUserId);

    Single<PromotionDetailResponse> getPromotionDetail(Integer promotionId);

    Single<CouponResponse> generateCoupon(Integer promotionId);

    /**
     * Both validate methods take the purchase amount and store; only the way the promotion is
     * identified differs.
     */
    Single<ValidatePromotionResponse> validatePromotionByCoupon(String couponCode,
                                                                double amount, Integer storeUserId);

    Single<ValidatePromotionResponse> validatePromotionByPromo(Integer storePromoId,
                                                               double amount, Integer storeUserId);
}
