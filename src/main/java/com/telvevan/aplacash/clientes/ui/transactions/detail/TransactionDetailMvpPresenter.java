/*
 * Presenter contract for the transaction detail screen; it adds nothing to BaseMvpPresenter.
 */
package com.telvevan.aplacash.clientes.ui.transactions.detail;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface TransactionDetailMvpPresenter<V extends TransactionDetailMvpView> extends BaseMvpPresenter<V> {
}
