/*
 * Declares the login actions the view forwards to its presenter: sign-in, reset of the pending
 * code step, resume, pause and received SMS codes.
 */
package com.telvevan.aplacash.clientes.ui.login;

import com.telvevan.aplacash.clientes.data.remote.request.ValidateUserBody;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface LoginMvpPresenter<V extends LoginMvpView> extends BaseMvpPresenter<V> {

  void onSignInClick(ValidateUserBody body);
  void clearCurrentUser();

  void onViewResumed();
  void onViewPaused();
  void onSmsReceived(String smsCode);

}
