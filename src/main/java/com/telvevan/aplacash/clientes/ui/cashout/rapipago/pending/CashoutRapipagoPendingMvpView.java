/*
 * View contract the pending cash-out presenter drives: one callback that receives the request
 * response to display.
 */
package com.telvevan.aplacash.clientes.ui.cashout.rapipago.pending;

import com.telvevan.aplacash.clientes.data.remote.response.RapipagoResponse;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface CashoutRapipagoPendingMvpView extends BaseMvpView {
    void showRapipagoRequestInfo(RapipagoResponse rapipagoResponse);
}
