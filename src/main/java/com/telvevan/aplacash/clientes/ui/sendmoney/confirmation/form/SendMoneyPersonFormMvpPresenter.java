/*
 * Presenter contract for the amount form, adding the submit step to the base MVP presenter.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.confirmation.form;

import com.telvevan.aplacash.clientes.data.remote.request.SendMoneyBody;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface SendMoneyPersonFormMvpPresenter <V extends SendMoneyPersonFormMvpView>
        extends BaseMvpPresenter<V>
{
    void onSubmit(SendMoneyBody body);
}
