/*
 * View contract the presenter uses to signal that processing ended.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.mercadopago;

import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface LbMercadoPagoMvpView extends BaseMvpView {
    void onMercadoPagoProcessFinished();
}
