/*
 * Presenter contract for the change-email screen, adding one call that submits the new email, its
 * confirmation and the password.
 */
package com.telvevan.aplacash.clientes.ui.account.edit.email;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface EditEmailMvpPresenter<V extends EditEmailMvpView> extends BaseMvpPresenter<V> {
    void onEmailChanged(String email, String confirmEmail, String currentPassword);
}
