/*
 * Presenter contract for the commission screen; onSubmit sends the load-balance request with the
 * entered password.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.rapipago.commission;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface LbRapipagoCommissionMvpPresenter<V extends LbRapipagoCommissionMvpView> extends BaseMvpPresenter<V> {
    void onSubmit(String password);
}
