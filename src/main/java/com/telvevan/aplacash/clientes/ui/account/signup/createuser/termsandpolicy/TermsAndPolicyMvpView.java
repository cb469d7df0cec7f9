/*
 * View side of the terms-and-policy screen; it receives text from its presenter and displays it.
 */
package com.telvevan.aplacash.clientes.ui.account.signup.createuser.termsandpolicy;

import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

/**
 * Interface definition for TermsAndPolicyMvpView.
 */

public interface TermsAndPolicyMvpView extends BaseMvpView {

  void showContent(String content);
  
}
