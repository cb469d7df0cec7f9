package com.telvevan.aplacash.clientes.ui.transactions.operationrequest.receipt;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

/**
 * Adds nothing to the base presenter; the receipt is shown on attach.
 */
public interface OperationReceiptMvpPresenter<V extends OperationReceiptMvpView> extends BaseMvpPresenter<V> {

}
