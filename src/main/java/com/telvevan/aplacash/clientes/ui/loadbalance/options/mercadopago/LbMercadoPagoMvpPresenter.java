/*
 * Presenter contract for the MercadoPago top-up, taking checkout payment data from the view to
 * send on.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.mercadopago;

import com.mercadopago.model.PaymentData;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface LbMercadoPagoMvpPresenter<V extends LbMercadoPagoMvpView> extends BaseMvpPresenter<V> {
    void onMercadoPagoDataReceived(PaymentData paymentData);
}
