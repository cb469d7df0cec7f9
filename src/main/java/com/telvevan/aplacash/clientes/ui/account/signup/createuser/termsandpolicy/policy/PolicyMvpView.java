/*
 * Adds nothing to the shared view contract. It only names the view type the policy presenter
 * accepts.
 */
package com.telvevan.aplacash.clientes.ui.account.signup.createuser.termsandpolicy.policy;

import com.telvevan.aplacash.clientes.ui.account.signup.createuser.termsandpolicy.TermsAndPolicyMvpView;

public interface PolicyMvpView extends TermsAndPolicyMvpView {
}
