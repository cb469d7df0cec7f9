/*
 * Holds the receipt given at construction and pushes it straight to a view whenever one attaches.
 * It does no loading or checking of its own, so a null receipt is passed through as it is.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.confirmation.pending;

import com.telvevan.aplacash.clientes.data.model.SendMoneyReceiptInfo;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

public class SendMoneyPendingPresenter<V extends SendMoneyPendingMvpView> extends BasePresenter<V> implements SendMoneyPendingMvpPresenter<V> {
    public static final String TAG = SendMoneyPendingPresenter.class.getSimpleName();
    private SendMoneyReceiptInfo receiptInfo;

    public SendMoneyPendingPresenter(SendMoneyReceiptInfo receiptInfo) {
        this.receiptInfo = receiptInfo;
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);

        getMvpView().showPendingInfo(receiptInfo);
    }
}
