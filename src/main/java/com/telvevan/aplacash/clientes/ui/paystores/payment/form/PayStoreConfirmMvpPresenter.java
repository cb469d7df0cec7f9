/*
 * Presenter contract for the pay-to-store form, whose one added step is receiving the filled
 * SendMoneyBody on submit.
 */
package com.telvevan.aplacash.clientes.ui.paystores.payment.form;

import com.telvevan.aplacash.clientes.data.remote.request.SendMoneyBody;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface PayStoreConfirmMvpPresenter<V extends PayStoreConfirmMvpView>
        extends BaseMvpPresenter<V> {

    void onSubmit(SendMoneyBody sendMoneyBody);

}
