/*
 * Operations the presenter drives on the payment options screen: toggling the loading indicator,
 * replacing the shown options, and opening either the pyme payment screen or the phone recharge
 * screen for a chosen option.
 */
package com.telvevan.aplacash.clientes.ui.payservices;

import com.telvevan.aplacash.clientes.data.model.ServicePaymentOption;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

import java.util.List;

public interface PayServicesMvpView extends BaseMvpView {

    void showProgress();

    void hideProgress();

    void showServicePaymentOptions(List<ServicePaymentOption> paymentOptionList);

    void navigateToPayServicesPyme(ServicePaymentOption servicePaymentOption);

    void navigateToPayServicesPhoneRecharge(ServicePaymentOption servicePaymentOption);
}
