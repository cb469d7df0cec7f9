/*
 * Adds no methods. It only ties the shared terms-and-policy presenter contract to views of the
 * terms screen.
 */
package com.telvevan.aplacash.clientes.ui.account.signup.createuser.termsandpolicy.terms;

import com.telvevan.aplacash.clientes.ui.account.signup.createuser.termsandpolicy.TermsAndPolicyMvpPresenter;

public interface TermsMvpPresenter<V extends TermsMvpView> extends TermsAndPolicyMvpPresenter<V> {
}
