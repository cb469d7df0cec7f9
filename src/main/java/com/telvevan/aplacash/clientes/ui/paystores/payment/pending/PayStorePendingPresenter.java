/*
 * Holds the receipt given at construction. On every attach it runs the base attach first and then
 * hands the stored receipt to getMvpView for display, so reattaching a view redraws the same data.
 */
package com.telvevan.aplacash.clientes.ui.paystores.payment.pending;

import com.telvevan.aplacash.clientes.data.model.PayStoreReceiptInfo;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

public class PayStorePendingPresenter<V extends PayStorePendingMvpView>
        extends BasePresenter<V>
        implements PayStorePendingMvpPresenter<V> {

    public static final String TAG = PayStorePendingPresenter.class.getSimpleName();
    private PayStoreReceiptInfo receiptInfo;

    public PayStorePendingPresenter(PayStoreReceiptInfo receiptInfo) {
        this.receiptInfo = receiptInfo;
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        getMvpView().showPendingInfo(receiptInfo);
    }

}
