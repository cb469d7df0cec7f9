/*
 * Presenter contract for the cashier list screen; it only binds BaseMvpPresenter to this screen's
 * view type.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacashcashiers;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface AplaCashCashiersMvpPresenter<V extends AplaCashCashiersMvpView>
        extends BaseMvpPresenter<V> {
}
