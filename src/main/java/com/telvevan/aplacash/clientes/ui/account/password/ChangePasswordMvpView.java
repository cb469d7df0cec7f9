/*
 * View contract for the password screen; its one callback signals that the server accepted the
 * change.
 */
package com.telvevan.aplacash.clientes.ui.account.password;

import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface ChangePasswordMvpView extends BaseMvpView {

    void onPasswordChanged();

}
