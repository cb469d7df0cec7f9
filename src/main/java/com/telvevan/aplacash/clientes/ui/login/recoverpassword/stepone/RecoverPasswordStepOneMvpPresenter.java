package com.telvevan.aplacash.clientes.ui.login.recoverpassword.stepone;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

/**
 * Presenter contract for step one; the view passes the trimmed email to it on submit.
 */
public interface RecoverPasswordStepOneMvpPresenter<V extends RecoverPasswordStepOneMvpView> extends BaseMvpPresenter<V> {
    void onSubmitClick(String email);
}
