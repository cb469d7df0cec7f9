/*
 * View contract the confirm presenter drives: it shows the store and the balance and, after a
 * valid submit, moves on to the payment summary.
 */
package com.telvevan.aplacash.clientes.ui.paystores.payment.form;

import com.telvevan.aplacash.clientes.data.model.Store;
import com.telvevan.aplacash.clientes.data.remote.request.SendMoneyBody;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface PayStoreConfirmMvpView extends BaseMvpView {

    void showStoreInfo(Store store);

    void goToPaymentSummary(SendMoneyBody body, Store store);

    void showBalance(double amount);

}
