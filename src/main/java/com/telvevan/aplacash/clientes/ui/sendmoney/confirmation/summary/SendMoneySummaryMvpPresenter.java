/*
 * Presenter contract for the summary screen: a submit that takes a boolean flag, and a way to pass
 * in the entered password.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.confirmation.summary;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface SendMoneySummaryMvpPresenter<V extends SendMoneySummaryMvpView> extends BaseMvpPresenter<V> {
    void onSubmit(boolean withPaymentAuthorization);
    void onPasswordEntered(String password);
}
