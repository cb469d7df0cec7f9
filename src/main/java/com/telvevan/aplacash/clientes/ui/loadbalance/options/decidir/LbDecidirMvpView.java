/*
 * Callbacks the presenter uses to drive the screen: offering cards, asking for payment
 * confirmation and reporting a finished payment.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.decidir;

import com.telvevan.aplacash.clientes.data.model.LbDecidirOptionData;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface LbDecidirMvpView extends BaseMvpView
{
    void showPaymentConfirmDialog(double amount);

    void onPaymentProcessFinished();

    void showPaymentOptions(LbDecidirOptionData data);
}
