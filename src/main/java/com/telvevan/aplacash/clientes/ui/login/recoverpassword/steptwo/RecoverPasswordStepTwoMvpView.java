package com.telvevan.aplacash.clientes.ui.login.recoverpassword.steptwo;

import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

/**
 * View contract for step two: prefill the email and report success.
 */
public interface RecoverPasswordStepTwoMvpView extends BaseMvpView {
    void showEmail(String email);
    void onPasswordRecovered();
}
