/*
 * Declares the promotion requests as POST calls returning Singles: listing, detail, coupon
 * generation and validation.
 */
package com.telvevan.aplacash.clientes.data.remote;

import com.telvevan.aplacash.clientes.data.remote.request.GenerateCouponBody;
import com.telvevan.aplacash.clientes.data.remote.request.GetPromotionDetailBody;
import com.telvevan.aplacash.clientes.data.remote.request.GetPromotionsBody;
import com.telvevan.aplacash.clientes.data.remote.request.ValidatePromotionBody;
import com.telvevan.aplacash.clientes.data.remote.response.CouponResponse;
import com.telvevan.aplacash.clientes.data.remote.response.PromotionDetailResponse;
import com.telvevan.aplacash.clientes.data.remote.response.PromotionsResponse;
import com.telvevan.aplacash.clientes.data.remote.response.ValidatePromotionResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PromotionApiService {

    /**
     * This one path serves all three listing methods in PromotionRemote; the GetPromotionsBody
     * constructor they use decides what the body holds.
     */
    @POST("promociones.php")
    Single<PromotionsResponse> getPromotions(@Body GetPromotionsBody body);

    @POST("promocion.php")
    Single<PromotionDetailResponse> getPromotionDetail(@Body GetPromotionDetailBody body);

    @POST("web_cupon.php")
    Single<CouponResponse> generateCoupon(@Body GenerateCouponBody body);

    /**
     * Shared by validation by coupon code and by promotion id; ValidatePromotionBody carries
     * whichever of the two was given.
     */
    @POST("promocion_validar.php")
    Single<ValidatePromotionResponse> validatePromotion(@Body ValidatePromotionBody body);
}
