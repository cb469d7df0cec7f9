/*
 * Presenter contract for the pending screen, adding nothing to BaseMvpPresenter.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.confirmation.pending;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface SendMoneyPendingMvpPresenter<V extends SendMoneyPendingMvpView> extends BaseMvpPresenter<V> {
}
