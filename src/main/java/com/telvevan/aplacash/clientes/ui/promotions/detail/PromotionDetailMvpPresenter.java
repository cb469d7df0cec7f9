/*
 * Adds the coupon-generation request to the base presenter contract for the promotion screen.
 */
package com.telvevan.aplacash.clientes.ui.promotions.detail;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface PromotionDetailMvpPresenter<V extends PromotionDetailMvpView>
        extends BaseMvpPresenter<V> {

    void onGenerateCoupon();
}
