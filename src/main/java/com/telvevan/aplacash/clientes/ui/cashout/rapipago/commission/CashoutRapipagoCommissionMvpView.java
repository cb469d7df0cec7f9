/*
 * Callbacks the commission presenter uses to show the fetched figures, report a failed fetch and
 * hand on a successful cash-out response.
 */
package com.telvevan.aplacash.clientes.ui.cashout.rapipago.commission;

import com.telvevan.aplacash.clientes.data.remote.response.RapipagoResponse;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface CashoutRapipagoCommissionMvpView extends BaseMvpView {
    void showCommissionInfo(double amount, double commission, double total);
    void onCommissionError();
    void onOperationRequestSuccess(RapipagoResponse rapipagoResponse);
}
