package com.telvevan.aplacash.clientes.ui.login.recoverpassword.steptwo;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

/**
 * Presenter contract for step two; arguments come in the order email, activation code, password.
 */
public interface RecoverPasswordStepTwoMvpPresenter<V extends RecoverPasswordStepTwoMvpView> extends BaseMvpPresenter<V> {
    void onSubmitClick(String email, String activationCode, String password);
}
