/*
 * Presenter contract for the payment options screen: the base attach/detach lifecycle plus one
 * hook for an option the user has confirmed.
 */
package com.telvevan.aplacash.clientes.ui.payservices;

import com.telvevan.aplacash.clientes.data.model.ServicePaymentOption;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface PayServicesMvpPresenter<V extends PayServicesMvpView> extends BaseMvpPresenter<V> {

    void onPaymentOptionClick(ServicePaymentOption servicePaymentOption);

}
