package com.telvevan.aplacash.clientes.ui.payservices.paymentoptions.pyme;

import com.telvevan.aplacash.clientes.data.model.Service;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

import java.util.List;

/**
 * View contract of the pyme payments screen: the services that can be paid without an invoice,
 * and the way to the payment with or without one.
 */
public interface PayServicesPymeMvpView extends BaseMvpView {

    void showProgress();

    void hideProgress();

    /**
     * An empty list means none or a failed load.
     */
    void showServices(List<Service> services);

    void navigateToPayServiceWithoutInvoice(Service service);

    void navigateToPayServiceWithInvoice(String barcode);
}
