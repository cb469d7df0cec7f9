package com.telvevan.aplacash.clientes.ui.account.signup.createuser.termsandpolicy;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

/**
 * Interface definition for TermsAndPolicyMvpPresenter.
 */

public interface TermsAndPolicyMvpPresenter<V extends TermsAndPolicyMvpView> extends BaseMvpPresenter<V> {
    
}
