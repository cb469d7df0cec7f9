/*
 * Callbacks from the promotion presenter: show the loaded promotion, report a failed load, and
 * present a generated coupon.
 */
package com.telvevan.aplacash.clientes.ui.promotions.detail;

import com.telvevan.aplacash.clientes.data.model.Coupon;
import com.telvevan.aplacash.clientes.data.model.Promotion;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface PromotionDetailMvpView extends BaseMvpView {

    void showPromotionDetail(Promotion promotion);

    void onGetPromotionDetailError();

    void showCoupon(Coupon coupon);
}
