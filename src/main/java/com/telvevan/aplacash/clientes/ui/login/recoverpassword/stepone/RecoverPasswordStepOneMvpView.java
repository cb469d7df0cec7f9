package com.telvevan.aplacash.clientes.ui.login.recoverpassword.stepone;

import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

/**
 * View contract for step one; it is notified with the accepted email.
 */
public interface RecoverPasswordStepOneMvpView extends BaseMvpView {
    void onEmailSent(String email);
}
