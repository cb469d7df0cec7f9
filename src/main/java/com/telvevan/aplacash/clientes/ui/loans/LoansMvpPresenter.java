/*
 * Presenter contract for the loans list, adding no methods to BaseMvpPresenter.
 */
package com.telvevan.aplacash.clientes.ui.loans;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface LoansMvpPresenter<V extends LoansMvpView> extends BaseMvpPresenter<V> {
}
