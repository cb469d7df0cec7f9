package com.telvevan.aplacash.clientes.ui.payservices.paymentoptions.pyme;

import com.telvevan.aplacash.clientes.data.model.Service;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

/**
 * Presenter contract of the pyme payments screen: a picked service, or a barcode for paying an
 * invoice.
 */
public interface PayServicesPymeMvpPresenter<V extends PayServicesPymeMvpView> extends BaseMvpPresenter<V> {

    void onServiceClick(Service service);

    /**
     * Expects an already trimmed, non-null barcode.
     */
    void onBarcodeSubmit(String barcode);
}
