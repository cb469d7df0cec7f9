/*
 * Loads one promotion when a view attaches and asks for a coupon of it on request; results go back
 * through showPromotionDetail, onGetPromotionDetailError and showCoupon.
 */
package com.telvevan.aplacash.clientes.ui.promotions.detail;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.PromotionRepository;
import com.telvevan.aplacash.clientes.data.remote.response.CouponResponse;
import com.telvevan.aplacash.clientes.data.remote.response.PromotionDetailResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Keeps one promotion id for its whole lifetime; both the detail load and the coupon request use
 * it, and each subscription is added to the base presenter's composite disposable.
 */
public class PromotionDetailPresenter<V extends PromotionDetailMvpView> extends BasePresenter<V>
        implements PromotionDetailMvpPresenter<V> {

    private PromotionRepository promotionRepository;

    /**
     * Passed unchanged to both repository calls.
     */
    private Integer promotionId;

    public PromotionDetailPresenter(Integer promotionId) {
        // Uses the shared repository instance from getInstance instead of receiving one from
        // outside.
        promotionRepository = PromotionRepository.getInstance();
        this.promotionId = promotionId;
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // The load starts only after super.onAttach, because the subscribe hook already calls
        // getMvpView to show loading.
        doGetPromotionDetail();
    }

    private void doGetPromotionDetail() {
        getCompositeDisposable().add(
                promotionRepository.getPromotionDetail(promotionId)
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                // Passes null as the loading message, whereas the coupon request
                                // passes a string resource.
                                getMvpView().showLoading(null);
                            }
                        })
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                // doFinally also runs after an error or a disposal, so the loading
                                // indicator is hidden in every case, not only after success.
                                getMvpView().hideLoading();
                            }
                        })
                        .subscribe(new Consumer<PromotionDetailResponse>() {
                            @Override
                            public void accept(PromotionDetailResponse response) throws Exception {
                                handlePromotionDetailResponse(response);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failed call ends the same way as a refused response: a
                                // message, then the error callback. The only difference is that
                                // here the message is fixed instead of coming from the server.
                                getMvpView().showToast(R.string.promotions_get_promotion_detail_error);
                                getMvpView().onGetPromotionDetailError();
                            }
                        })
        );
    }

    private void handlePromotionDetailResponse(PromotionDetailResponse response) {
        // A response that reports failure shows the server's message, then the view gives up.
        if (response.isSuccessful()) {
            // Only a successful response's promotion reaches the view.
            getMvpView().showPromotionDetail(response.getPromotion());
        } else {
            getMvpView().showToast(response.getMessage());
            getMvpView().onGetPromotionDetailError();
        }
    }

    @Override
    public void onGenerateCoupon() {
        // Every call subscribes a new request for the same promotion id and adds it to the
        // composite disposable.
        getCompositeDisposable().add(
                promotionRepository.generateCoupon(promotionId)
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                getMvpView().showLoading(R.string.promotions_generate_coupon_loading);
                            }
                        })
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                getMvpView().hideLoading();
                            }
                        })
                        .subscribe(new Consumer<CouponResponse>() {
                            @Override
                            public void accept(CouponResponse response) throws Exception {
                                handleGenerateCouponResponse(response);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failed coupon request only shows a toast and calls no error
                                // callback, so the view stays on the promotion.
                                getMvpView().showToast(R.string.promotions_generate_coupon_error);
                            }
                        })
        );
    }

    private void handleGenerateCouponResponse(CouponResponse response) {
        if (response.isSuccessful()) {
            getMvpView().showCoupon(response.getData());
        } else {
            // A refused coupon shows the server's message; showCoupon is reached only on success.
            getMvpView().showToast(response.getMessage());
        }
    }
}
