/*
 * Presenter contract for the pending cash-out screen; it adds nothing to BaseMvpPresenter.
 */
package com.telvevan.aplacash.clientes.ui.cashout.rapipago.pending;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface CashoutRapipagoPendingMvpPresenter<V extends CashoutRapipagoPendingMvpView> extends BaseMvpPresenter<V> {
}
