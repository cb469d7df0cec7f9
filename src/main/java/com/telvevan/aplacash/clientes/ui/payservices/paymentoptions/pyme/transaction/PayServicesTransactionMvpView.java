/*
 * Callbacks the presenter uses to drive the screen. Show methods reveal one input or result panel.
 * Build methods ask the view to read the visible input and pass it to the matching presenter
 * submit method. onServiceUnavailable ends the screen with a message.
 */
package com.telvevan.aplacash.clientes.ui.payservices.paymentoptions.pyme.transaction;

import com.telvevan.aplacash.clientes.data.model.Service;
import com.telvevan.aplacash.clientes.data.model.ServiceParam;
import com.telvevan.aplacash.clientes.data.remote.response.ConfirmBatchResponse;
import com.telvevan.aplacash.clientes.data.remote.response.PayServiceResponse;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

import java.util.List;

public interface PayServicesTransactionMvpView extends BaseMvpView {

    void showServiceInfo(Service service);

    void showBarcode(String barcode);

    void buildServiceParamBodyList(Service service);

    void buildOptionsParam();

    void buildAlphanumericParam();

    void buildNumericParam();

    void showServiceParams(List<ServiceParam> params);

    void showSpinnerOptions(List<String> options);

    void showInputNumber(double min, double max);

    void showInputAlphanumeric(String title);

    /**
     * Both overloads end the screen; the int one resolves a string resource first.
     */
    void onServiceUnavailable(String message);

    void onServiceUnavailable(int messageResourceId);

    void showBatchConfirmation(ConfirmBatchResponse batch);

    void showTransactionInfo(PayServiceResponse.Transaction transaction);

}
