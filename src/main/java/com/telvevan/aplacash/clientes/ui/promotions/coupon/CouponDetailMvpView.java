/*
 * Callbacks the coupon presenter drives: fill the screen from a coupon and put a given code on the
 * clipboard.
 */
package com.telvevan.aplacash.clientes.ui.promotions.coupon;

import com.telvevan.aplacash.clientes.data.model.Coupon;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface CouponDetailMvpView extends BaseMvpView {

    void showCouponDetail(Coupon coupon);

    void copyCodeToClipboard(String code);
}
