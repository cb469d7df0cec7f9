/*
 * Presenter contract for the confirmation screen; the view hands it the entered password through
 * onSubmit.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.confirmation;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface LoadBalanceAplaCardConfirmationMvpPresenter <V extends LoadBalanceAplaCardConfirmationMvpView> extends BaseMvpPresenter<V> {

    void onSubmit(String password);

}
