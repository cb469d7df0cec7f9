/*
 * Actions the pay-services transaction screen forwards to its presenter: submitting the current
 * step's input, then confirming the transaction.
 */
package com.telvevan.aplacash.clientes.ui.payservices.paymentoptions.pyme.transaction;

import com.telvevan.aplacash.clientes.data.remote.request.PayServiceBody;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

import java.util.List;

public interface PayServicesTransactionMvpPresenter<V extends PayServicesTransactionMvpView>
        extends BaseMvpPresenter<V> {

    /**
     * Called on Continue; the list overload is called by buildServiceParamBodyList with the
     * collected non-blank values.
     */
    void onSubmitServiceParams();

    void onSubmitServiceParams(List<PayServiceBody.ServiceParam> serviceParams);

    void onSubmitOption(String value);

    void onSubmitAlphanumericValue(String value);

    void onSubmitNumericValue(String value);

    void confirmTransaction();
}
