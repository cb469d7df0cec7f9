/*
 * View contract the pending presenter uses to hand over the Rapipago response for display.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.rapipago.pending;

import com.telvevan.aplacash.clientes.data.remote.response.RapipagoResponse;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface LbRapipagoPendingMvpView extends BaseMvpView {
    void showRapipagoRequestInfo(RapipagoResponse rapipagoResponse);
}
