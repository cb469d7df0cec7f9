/*
 * Marker contract for the pending-payment presenter; it adds nothing beyond the base presenter.
 */
package com.telvevan.aplacash.clientes.ui.paystores.payment.pending;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface PayStorePendingMvpPresenter<V extends PayStorePendingMvpView> extends BaseMvpPresenter<V> {
}
