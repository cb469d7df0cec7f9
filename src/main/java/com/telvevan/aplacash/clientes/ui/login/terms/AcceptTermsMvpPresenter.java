/*
 * Declares the terms screen's two user actions: submit with the checkbox state, and logout.
 */
package com.telvevan.aplacash.clientes.ui.login.terms;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface AcceptTermsMvpPresenter<V extends AcceptTermsMvpView> extends BaseMvpPresenter<V> {

    void onAcceptClick(boolean isChecked);

    void onLogoutClick();
}
