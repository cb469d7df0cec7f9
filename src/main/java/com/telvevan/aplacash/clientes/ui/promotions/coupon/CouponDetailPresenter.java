/*
 * Holds the coupon given at construction and pushes it to the view: as soon as a view attaches,
 * the coupon is shown, and each copy request sends its code back to the view.
 */
package com.telvevan.aplacash.clientes.ui.promotions.coupon;

import com.telvevan.aplacash.clientes.data.model.Coupon;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

public class CouponDetailPresenter<V extends CouponDetailMvpView> extends BasePresenter<V>
        implements CouponDetailMvpPresenter<V> {

    private Coupon coupon;

    public CouponDetailPresenter(Coupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        getMvpView().showCouponDetail(coupon);
    }

    @Override
    public void onCopyCode() {
        getMvpView().copyCodeToClipboard(coupon.getCode());
    }
}
