/*
 * Adds no methods. It only ties the shared terms-and-policy presenter contract to views of the
 * policy screen.
 */
package com.telvevan.aplacash.clientes.ui.account.signup.createuser.termsandpolicy.policy;

import com.telvevan.aplacash.clientes.ui.account.signup.createuser.termsandpolicy.TermsAndPolicyMvpPresenter;

public interface PolicyMvpPresenter<V extends PolicyMvpView> extends TermsAndPolicyMvpPresenter<V> {
}
