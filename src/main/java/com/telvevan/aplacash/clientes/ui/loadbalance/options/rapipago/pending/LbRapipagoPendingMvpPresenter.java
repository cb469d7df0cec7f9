/*
 * Presenter contract for the pending screen, adding no methods to BaseMvpPresenter.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.rapipago.pending;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface LbRapipagoPendingMvpPresenter<V extends LbRapipagoPendingMvpView>
    extends BaseMvpPresenter<V> {
}
