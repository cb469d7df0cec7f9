/*
 * Presenter contract for the password screen; it adds changePassword, which receives the three
 * field values the screen collected.
 */
package com.telvevan.aplacash.clientes.ui.account.password;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface ChangePasswordMvpPresenter<V extends ChangePasswordMvpView> extends BaseMvpPresenter<V> {

    void changePassword(String currentPassword, String newPassword, String confirmNewPassword);

}
