/*
 * Holds the response the fragment passes in and pushes it to the view as soon as a view attaches.
 * A null response leaves the view untouched, so no label is filled.
 */
package com.telvevan.aplacash.clientes.ui.cashout.rapipago.pending;

import com.telvevan.aplacash.clientes.data.remote.response.RapipagoResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

public class CashoutRapipagoPendingPresenter<V extends CashoutRapipagoPendingMvpView> extends BasePresenter<V> implements CashoutRapipagoPendingMvpPresenter<V> {

    private RapipagoResponse rapipagoResponse;

    public CashoutRapipagoPendingPresenter(RapipagoResponse rapipagoResponse) {
        this.rapipagoResponse = rapipagoResponse;
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);

        if (rapipagoResponse != null) {
            getMvpView().showRapipagoRequestInfo(rapipagoResponse);
        }
    }
}
