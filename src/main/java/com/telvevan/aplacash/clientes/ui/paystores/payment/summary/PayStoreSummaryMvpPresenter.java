/*
 * Operations the summary fragment calls on its presenter: coupon and password text, the final
 * submit, picking and browsing promotions, and the promotion check before submit.
 */
package com.telvevan.aplacash.clientes.ui.paystores.payment.summary;

import com.telvevan.aplacash.clientes.data.model.Promotion;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface PayStoreSummaryMvpPresenter<V extends PayStoreSummaryMvpView> extends BaseMvpPresenter<V> {
    void onCouponEntered(String coupon);
    void onPasswordEntered(String pass);
    void onSubmit();
    void onPromotionSelected(Promotion promo);
    void onPromotionsClick();
    void checkPromotions();
}
