/*
 * Adds to the base presenter contract the one action this screen sends: copy the coupon's code.
 */
package com.telvevan.aplacash.clientes.ui.promotions.coupon;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface CouponDetailMvpPresenter<V extends CouponDetailMvpView>
        extends BaseMvpPresenter<V> {

    void onCopyCode();
}
