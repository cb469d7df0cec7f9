/*
 * Presenter contract for the limits screen; it adds no methods to BaseMvpPresenter and only fixes
 * the view type to AccountLimitsMvpView.
 */
package com.telvevan.aplacash.clientes.ui.account.limits;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface AccountLimitsMvpPresenter<V extends AccountLimitsMvpView> extends BaseMvpPresenter<V> {
}
