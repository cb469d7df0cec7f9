/*
 * Lists promotions, issues coupons and checks discounts for the signed-in user by combining
 * PromotionRemote with the user held in UserLocal. All methods except getPromotionDetail wait for
 * the stored user and pass its id as the first remote argument. getPromotionDetail needs only the
 * promotion id and calls the remote at once. The two validate methods send the same amount and
 * store. They differ only in whether the promotion is named by a coupon code or by a store
 * promotion id.
 */
package com.telvevan.aplacash.clientes.data;

import com.telvevan.aplacash.clientes.data.local.UserLocal;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.PromotionRemote;
import com.telvevan.aplacash.clientes.data.remote.response.CouponResponse;
import com.telvevan.aplacash.clientes.data.remote.response.PromotionDetailResponse;
import com.telvevan.aplacash.clientes.data.remote.response.PromotionsResponse;
import com.telvevan.aplacash.clientes.data.remote.response.ValidatePromotionResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public class PromotionRepository implements PromotionSource {

    public static final String TAG = "PromotionRepository";

    /**
     * Null until the first getInstance call; then one repository is shared.
     */
    private static PromotionRepository instance;

    private PromotionRemote promotionRemote;
    private UserLocal userLocal;

    private PromotionRepository(PromotionRemote promotionRemote, UserLocal userLocal) {
        this.promotionRemote = promotionRemote;
        this.userLocal = userLocal;
    }

    /**
     * Builds the repository from the remote and local singletons on first use and returns that
     * object afterwards.
     */
    public static PromotionRepository getInstance() {
        if (instance == null) {
            instance = new PromotionRepository(PromotionRemote.getInstance(), UserLocal.getInstance());
        }
        return instance;
    }

    @Override
    public Single<PromotionsResponse> getPromotions() {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends PromotionsResponse>>() {
                    @Override
                    public SingleSource<? extends PromotionsResponse> apply(User user) throws Exception {
                        // The three listing methods have the same shape. They differ only in the
                        // remote endpoint and, for the store variant, in the extra storeUserId.
                        return promotionRemote.getPromotions(user.getUserId());
                    }
                });
    }

    @Override
    public Single<PromotionsResponse> getPromotionsForBanner() {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends PromotionsResponse>>() {
                    @Override
                    public SingleSource<? extends PromotionsResponse> apply(User user) throws Exception {
                        return promotionRemote.getPromotionsForBanner(user.getUserId());
                    }
                });
    }

    @Override
    public Single<PromotionsResponse> getPromotionsForStore(final Integer storeUserId) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends PromotionsResponse>>() {
                    @Override
                    public SingleSource<? extends PromotionsResponse> apply(User user) throws Exception {
                        // storeUserId is captured as a final Integer and forwarded as is, so a
                        // null reaches the remote unchanged.
                        return promotionRemote.getPromotionsForStore(user.getUserId(), storeUserId);
                    }
                });
    }

    @Override
    public Single<PromotionDetailResponse> getPromotionDetail(final Integer promotionId) {
        // Does not wait for the stored user, so the detail call is made directly with promotionId
        // and does not depend on anyone being signed in locally.
        return promotionRemote.getPromotionDetail(promotionId);
    }

    @Override
    public Single<CouponResponse> generateCoupon(final Integer promotionId) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends CouponResponse>>() {
                    @Override
                    public SingleSource<? extends CouponResponse> apply(User user) throws Exception {
                        // The coupon request is bound to the user current at subscription time, so
                        // the same promotionId yields requests for different users after a switch.
                        return promotionRemote.generateCoupon(user.getUserId(), promotionId);
                    }
                });
    }

    @Override
    public Single<ValidatePromotionResponse> validatePromotionByCoupon(final String couponCode,
                                                                       final double amount, final Integer storeUserId) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends ValidatePromotionResponse>>() {
                    @Override
                    public SingleSource<? extends ValidatePromotionResponse> apply(User user) throws Exception {
                        // amount is a double passed through unrounded; this class does no currency
                        // rounding or range check before the remote call.
                        return promotionRemote.validatePromotionByCoupon(user.getUserId(),
                                couponCode, amount, storeUserId);
                    }
                });
    }

    @Override
    public Single<ValidatePromotionResponse> validatePromotionByPromo(final Integer storePromoId,
                                                                      final double amount, final Integer storeUserId) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends ValidatePromotionResponse>>() {
                    @Override
                    public SingleSource<? extends ValidatePromotionResponse> apply(User user) throws Exception {
                        // Same as validatePromotionByCoupon except that the promotion is chosen by
                        // storePromoId instead of by a code the customer typed.
                        return promotionRemote.validatePromotionByPromo(user.getUserId(),
                                storePromoId, amount, storeUserId);
                    }
                });
    }
}
