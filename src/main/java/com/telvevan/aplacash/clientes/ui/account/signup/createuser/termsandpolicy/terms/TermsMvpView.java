/*
 * Adds nothing to the shared view contract. It only names the view type the terms presenter
 * accepts.
 */
package com.telvevan.aplacash.clientes.ui.account.signup.createuser.termsandpolicy.terms;

import com.telvevan.aplacash.clientes.ui.account.signup.createuser.termsandpolicy.TermsAndPolicyMvpView;

public interface TermsMvpView extends TermsAndPolicyMvpView {
}
