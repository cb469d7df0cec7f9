/*
 * Exposes PromotionApiService to the app as Singles that run the request on the IO scheduler and
 * emit on the Android main thread, through one lazily created instance and client. Several public
 * methods collapse onto one endpoint. Three listing methods all call getPromotions, and two
 * validation methods both call validatePromotion; each pair differs only in which body constructor
 * is used. Fixed string literals are added to some bodies here, so callers never supply them.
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PromotionRemote {

    /**
     * Created on the first getInstance call; every later call gets the same instance and client.
     */
    private static PromotionRemote instance;

    public static PromotionRemote getInstance() {
        if (instance == null) {
            instance = new PromotionRemote();
        }
        return instance;
    }

    private PromotionApiService client;

    private PromotionRemote() {
        this.client = HttpClientGenerator.createClient(PromotionApiService.class, "https://api.service-host.example/ws/trunk/");
    }

    public Single<PromotionsResponse> getPromotions(Integer categoryId) {
        GetPromotionsBody body = new GetPromotionsBody(categoryId);
        return this.client.getPromotions(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same endpoint as getPromotions; the only difference is the extra literal "s", which selects
     * the (Integer, String) constructor.
     */
    public Single<PromotionsResponse> getPromotionsForBanner(Integer categoryId) {
        GetPromotionsBody body = new GetPromotionsBody(categoryId, "s");
        return this.client.getPromotions(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the (Integer, Integer) constructor, so no literal is added. The arguments here are a
     * promotion id and a store id, not a category id.
     */
    public Single<PromotionsResponse> getPromotionsForStore(Integer promotionId, Integer storeId) {
        GetPromotionsBody body = new GetPromotionsBody(promotionId, storeId);
        return this.client.getPromotions(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<PromotionDetailResponse> getPromotionDetail(Integer promotionId) {
        GetPromotionDetailBody body = new GetPromotionDetailBody(promotionId);
        return this.client.getPromotionDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The literal "alta" is always passed as the third body value, so callers cannot choose it.
     */
    public Single<CouponResponse> generateCoupon(Integer promotionId, Integer userId) {
        GenerateCouponBody body = new GenerateCouponBody(promotionId, userId, "alta");
        return this.client.generateCoupon(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * montoOperacion is a primitive double and cannot be null, while userId and comercioId are
     * boxed and pass through as given.
     */
    public Single<ValidatePromotionResponse> validatePromotionByCoupon(Integer userId, String couponCode, double montoOperacion, Integer comercioId) {
        ValidatePromotionBody body = new ValidatePromotionBody(userId, couponCode, montoOperacion, comercioId);
        return this.client.validatePromotion(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Identical to validatePromotionByCoupon except that an Integer promoId replaces the coupon
     * string, which selects the other ValidatePromotionBody constructor.
     */
    public Single<ValidatePromotionResponse> validatePromotionByPromo(Integer userId, Integer promoId, double montoOperacion, Integer comercioId) {
        ValidatePromotionBody body = new ValidatePromotionBody(userId, promoId, montoOperacion, comercioId);
        return this.client.validatePromotion(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
