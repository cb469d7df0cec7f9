/*
 * Abstract base for terms-and-policy presenters. It takes UserRepository's shared instance at
 * construction and calls doGetContent each time a view attaches.
 */
package com.telvevan.aplacash.clientes.ui.account.signup.createuser.termsandpolicy;

import com.telvevan.aplacash.clientes.data.UserRepository;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

/**
 * Base Presenter class for TermsAndPolicyFragment.
 */

public abstract class TermsAndPolicyPresenter<V extends TermsAndPolicyMvpView> extends BasePresenter<V> implements
    TermsAndPolicyMvpPresenter<V> {

  protected UserRepository userRepository;

  public TermsAndPolicyPresenter() {
    this.userRepository = UserRepository.getInstance();
  }

  @Override public void onAttach(V mvpView) {
    super.onAttach(mvpView);
    doGetContent();
  }

  /**
   * Implemented by subclasses and called from onAttach on every attach.
   */
  protected abstract void doGetContent();

}
