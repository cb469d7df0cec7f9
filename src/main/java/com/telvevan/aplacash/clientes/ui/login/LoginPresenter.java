/*
 * Drives login for a LoginMvpView. It checks the entered credentials, hashes the password to MD5
 * and calls AuthRepository.validateUser through RxJava, showing progress while the request runs. A
 * successful answer with no block date registers the Firebase device token with UserRepository,
 * then opens terms or home. A successful answer with a block date starts an activation-code step.
 * That step lives in three flags, set by enableActivationCodeInputs and reset by clearCurrentUser.
 * The flags decide which codes validation requires, whether SMS codes are accepted and whether
 * resume re-registers the SMS receiver.
 */
package com.telvevan.aplacash.clientes.ui.login;

import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.AuthRepository;
import com.telvevan.aplacash.clientes.data.UserRepository;
import com.telvevan.aplacash.clientes.data.remote.request.ValidateUserBody;
import com.telvevan.aplacash.clientes.data.remote.response.AuthResponse;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;
import com.telvevan.aplacash.commons.utils.CryptUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class LoginPresenter<V extends LoginMvpView> extends BasePresenter<V>
    implements LoginMvpPresenter<V> {

  public static final String TAG = "LoginPresenter";

  private AuthRepository authRepository = AuthRepository.getInstance();
  private UserRepository userRepository = UserRepository.getInstance();

  /**
   * Set from whether the server response carried a non-empty code of each kind; they tell which
   * codes the pending step needs.
   */
  private boolean requestActivationCodeSms;
  private boolean requestActivationCodeEmail;
  /**
   * True from the response that starts the code step until clearCurrentUser.
   */
  private boolean mustValidateCode;

  @Override
  public void onAttach(V mvpView) {
    super.onAttach(mvpView);
  }

  @Override
  public void onSignInClick(final ValidateUserBody body) {

    // Validation runs before hashing, so CryptUtils.toMd5 never gets a null password; a failed
    // check has already shown its own toast.
    if (!isAuthInfoValid(body))
      return;

    // Encode password to MD5
    body.setPassword(CryptUtils.toMd5(body.getPassword()));

    signIn(body);
  }

  @Override
  public void clearCurrentUser() {
    mustValidateCode = false;
    requestActivationCodeSms = false;
    requestActivationCodeEmail = false;
  }

  @Override
  public void onViewResumed() {
    /*
     *  If screen is visible, and it was requested to validate the 2FA code, it means
     *   an SMS with validation code was already send,
     *   then try to start the receiver to capture the pending sent SMS.
     */
    if (mustValidateCode)
      getMvpView().registerIncomingSmsReceiver();
  }

  @Override
  public void onViewPaused() {
    getMvpView().unregisterIncomingSmsReceiver();
  }

  @Override
  public void onSmsReceived(String smsCode) {
    // Ignores empty codes, and codes arriving when no step is pending, for example after
    // clearCurrentUser.
    if (!TextUtils.isEmpty(smsCode) && mustValidateCode) {
      getMvpView().setPhoneActivationCode(smsCode);
    }
  }

  /**
   * Checks run in a fixed order and stop at the first gap with a single toast: email, password,
   * SMS code, then email code. Each code is required only while mustValidateCode is set and the
   * response asked for that code. For example, in a step that requested only an SMS code, a body
   * with email and password but no codes fails on the SMS message, and a missing email code is
   * never reported.
   */
  private boolean isAuthInfoValid(ValidateUserBody body) {
    if (body.getEmail() == null) {
      getMvpView().showToast("Por favor indica el correo electrónico");
      return false;
    }

    if (body.getPassword() == null) {
      getMvpView().showToast("Por favor indica la contraseña");
      return false;
    }

    if (body.getActivationCodeSms() == null && mustValidateCode && requestActivationCodeSms) {
      getMvpView().showToast("Por favor indica el código de activación SMS");
      return false;
    }

    if (body.getActivationCodeEmail() == null && mustValidateCode && requestActivationCodeEmail) {
      getMvpView().showToast("Por favor indica el código de activación Email");
      return false;
    }

    return true;
  }

  private void signIn(ValidateUserBody body) {
    // The subscription goes into the composite disposable. doOnSubscribe shows progress when the
    // request starts. doFinally hides it after success, error or disposal, but leaves the view
    // alone once the composite itself is disposed.
    getCompositeDisposable().add(
        authRepository.validateUser(
            body.getEmail(),
            body.getPassword(),
            body.getActivationCodeSms(),
            body.getActivationCodeEmail()
        )
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(Disposable disposable) throws Exception {
            getMvpView().showProgress();
          }
        })
        .doFinally(new Action() {
          @Override
          public void run() throws Exception {
            if (getCompositeDisposable().isDisposed()) return;
            getMvpView().hideProgress();
          }
        })
        .subscribe(new Consumer<AuthResponse>() {
          @Override
          public void accept(AuthResponse authResponse) throws Exception {
            Log.d(TAG, "onSuccess() - Response: " + authResponse.toString());
            handleValidateUserResponse(authResponse);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            Log.d(TAG, "onError() - " + throwable.getLocalizedMessage());
            throwable.printStackTrace();
            // Request failures show a fixed string resource, unlike unsuccessful responses, which
            // show the server's own message.
            onValidateUserError(R.string.login_error_validate_user);
          }
        })
    );
  }

  private void handleValidateUserResponse(AuthResponse response) {
    // A successful response with no block date signs in, and one with a block date asks for
    // activation codes; an unsuccessful response shows response.getMessage().
    if (response.isSuccessful()) {
      if (response.getBlockDate() == null) {
        onValidateUserSuccess(response);
      } else {
        enableActivationCodeInputs(response);
      }
    } else {
      onValidateUserError(response.getMessage());
    }
  }

  private void onValidateUserSuccess(AuthResponse response) {
    sendDeviceTokenToServer(response);
  }
  private void redirectUserToCorrespondingScreen(AuthResponse response) {
    // isAcceptTerms true opens the terms screen, otherwise home; either way the view closes the
    // login screen.
    if (response.isAcceptTerms()) {
      getMvpView().navigateToTermsAndConditions();
    } else {
      getMvpView().navigateToHome();
    }
  }



  private void sendDeviceTokenToServer(final AuthResponse authResponse) {

    String deviceToken = FirebaseInstanceId.getInstance().getToken();

    if (deviceToken != null) {
      // The redirect sits in doFinally, so the user moves on whether token registration succeeds
      // or fails; both subscribe callbacks are empty and the response is not used.
      getCompositeDisposable().add(
          userRepository.registerDeviceToken(deviceToken)
          .doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
              getMvpView().showProgress();
            }
          })
          .doFinally(new Action() {
            @Override
            public void run() throws Exception {
              if (getCompositeDisposable().isDisposed()) return;
              getMvpView().hideProgress();
              redirectUserToCorrespondingScreen(authResponse);
            }
          })
          .subscribe(new Consumer<BasicResponse>() {
            @Override
            public void accept(@NonNull BasicResponse basicResponse) throws Exception {
            }
          }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
            }
          })
      );
    } else {
      // No device token yet; still let the signed-in user continue
      redirectUserToCorrespondingScreen(authResponse);
    }
  }

  private void onValidateUserError(int messageResId) {
    // Resolves the string resource through the view's application context, then shows it like a
    // server message.
    onValidateUserError(getMvpView().getAppContext().getString(messageResId));
  }

  private void onValidateUserError(String message) {
    getMvpView().showValidateUserError(message);
  }

  private void enableActivationCodeInputs(AuthResponse response) {
    // Set before the receiver is registered, so an SMS arriving right away already passes the
    // check in onSmsReceived.
    mustValidateCode = true;
    getMvpView().showToast(R.string.login_activation_code_required);
    requestActivationCodeSms = !TextUtils.isEmpty(response.getActivationCodeSms());
    requestActivationCodeEmail = !TextUtils.isEmpty(response.getActivationCodeEmail());
    getMvpView().showActivationCodeInputs(requestActivationCodeSms, requestActivationCodeEmail);
    // Registered directly because the screen is already resumed; onViewResumed will not run again
    // until after the next pause.
    getMvpView().registerIncomingSmsReceiver();
  }
}
