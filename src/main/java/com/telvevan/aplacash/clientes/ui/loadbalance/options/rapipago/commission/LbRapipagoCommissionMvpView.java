/*
 * Callbacks the commission presenter uses to show the fetched amounts, to report a failed
 * commission request and to pass on a successful load-balance response.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.rapipago.commission;

import com.telvevan.aplacash.clientes.data.remote.response.RapipagoResponse;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface LbRapipagoCommissionMvpView extends BaseMvpView {
    void showCommissionInfo(double amount, double commissionReceiver, double totalAmount);
    void onCommissionError();
    void onOperationRequestSuccess(RapipagoResponse response);
}
