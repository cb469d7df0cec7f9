/*
 * Declares the callbacks the login presenter uses to drive its screen: navigation after sign-in,
 * errors, progress, the activation-code inputs and registration of the SMS receiver.
 */
package com.telvevan.aplacash.clientes.ui.login;

import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface LoginMvpView extends BaseMvpView {
  void navigateToHome();
  void navigateToTermsAndConditions();
  void showValidateUserError(String message);
  void registerIncomingSmsReceiver();
  void unregisterIncomingSmsReceiver();
  void setPhoneActivationCode(String code);
  void showActivationCodeInputs(boolean requestSmsCode, boolean requestEmailCode);
  void showProgress();
  void hideProgress();
}
