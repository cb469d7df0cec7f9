/*
 * Actions the screen sends to its presenter: the chosen amount, the entered card data with method
 * and installments, and the confirmation to pay.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.decidir;

import com.android.decidir.sdk.dto.PaymentToken;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface LbDecidirMvpPresenter<V extends LbDecidirMvpView> extends BaseMvpPresenter<V>
{
    void setAmountToBuy(double amount);

    void onPaymentInfoEntered(PaymentToken paymentToken, Integer paymentMethodId, int installments);

    void onPayConfirm();
}
