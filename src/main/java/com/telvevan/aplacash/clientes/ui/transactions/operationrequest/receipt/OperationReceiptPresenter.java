package com.telvevan.aplacash.clientes.ui.transactions.operationrequest.receipt;

import com.telvevan.aplacash.clientes.data.remote.response.SendMoneyResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

/**
 * Holds the receipt given at construction and shows it as soon as a view attaches.
 */
public class OperationReceiptPresenter<V extends OperationReceiptMvpView> extends BasePresenter<V>
        implements OperationReceiptMvpPresenter<V> {

    private SendMoneyResponse receipt;

    public OperationReceiptPresenter(SendMoneyResponse receipt) {
        this.receipt = receipt;
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        getMvpView().showReceipt(receipt);
    }
}
