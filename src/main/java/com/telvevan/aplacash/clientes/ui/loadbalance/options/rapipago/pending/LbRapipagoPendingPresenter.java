/*
 * Holds the RapipagoResponse given at construction and, when a view attaches, passes it straight
 * to showRapipagoRequestInfo; there is no remote call and no later update.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.rapipago.pending;

import com.telvevan.aplacash.clientes.data.remote.response.RapipagoResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

public class LbRapipagoPendingPresenter<V extends LbRapipagoPendingMvpView>
        extends BasePresenter<V> implements LbRapipagoPendingMvpPresenter<V> {

    private RapipagoResponse rapipagoResponse;

    public LbRapipagoPendingPresenter(RapipagoResponse rapipagoResponse) {
        this.rapipagoResponse = rapipagoResponse;
    }

    @Override
    public void onAttach(V view) {
        super.onAttach(view);
        // A null response leaves the view's labels untouched.
        if (rapipagoResponse != null) {
            getMvpView().showRapipagoRequestInfo(rapipagoResponse);
        }
    }

}
