/*
 * Presenter contract for the commission screen; beyond BaseMvpPresenter, it accepts the password
 * that starts the cash-out request.
 */
package com.telvevan.aplacash.clientes.ui.cashout.rapipago.commission;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface CashoutRapipagoCommissionMvpPresenter<V extends CashoutRapipagoCommissionMvpView> extends BaseMvpPresenter<V> {
    void onSubmit(String password);
}
