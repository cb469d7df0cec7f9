/*
 * Runs the login screen: it reads the email, password and optional SMS and email activation codes,
 * trims them and hands them to LoginPresenter as a ValidateUserBody. The presenter answers through
 * the LoginMvpView callbacks. These open home or the terms screen, show errors and progress, or
 * switch the form into an activation-code step that locks the credentials and reveals the code
 * fields. The presenter is attached in onCreate and detached in onDestroy. It is told about resume
 * and pause so it can start and stop listening for SMS codes, which arrive through
 * onSmsCodeReceived.
 */
package com.telvevan.aplacash.clientes.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.App;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.remote.request.ValidateUserBody;
import com.telvevan.aplacash.clientes.service.SmsActivationCodeBroadcastReceiver;
import com.telvevan.aplacash.clientes.ui.account.signup.createuser.CreateUserActivity;
import com.telvevan.aplacash.clientes.ui.home.HomeActivity;
import com.telvevan.aplacash.clientes.ui.login.recoverpassword.RecoverPasswordActivity;
import com.telvevan.aplacash.clientes.ui.login.terms.AcceptTermsActivity;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.utils.ViewUtils;

public class LoginActivity extends BaseMvpActivity implements LoginMvpView,
    SmsActivationCodeBroadcastReceiver.OnSmsCodeReceivedListener  {

  public static final String TAG = "LoginActivity";

  /**
   * Builds an intent for this screen that carries every extra of the given bundle.
   */
  public static Intent newIntent(Context context, Bundle bundle) {
    final Intent intent = new Intent(context, LoginActivity.class);
    intent.putExtras(bundle);
    return intent;
  }

  @BindView(R.id.inputEmail) TextInputEditText inputEmail;
  @BindView(R.id.inputPassword) TextInputEditText inputPassword;
  @BindView(R.id.layoutActivationCodeSms) View layoutActivationCodeSms;
  @BindView(R.id.layoutActivationCodeEmail) View layoutActivationCodeEmail;
  @BindView(R.id.inputActivationCodeSms) TextInputEditText inputActivationCodeSms;
  @BindView(R.id.inputActivationCodeEmail) TextInputEditText inputActivationCodeEmail;
  @BindView(R.id.progress) ProgressBar progressBar;
  @BindView(R.id.btnSubmit) Button btnSubmit;
  @BindView(R.id.btnSignUp) Button btnSignUp;
  @BindView(R.id.btnClear) Button btnClear;
  @BindView(R.id.btnRecoverPassword) Button btnRecoverPassword;
  @BindView(R.id.labelVersion) TextView labelVersion;

  /**
   * Assigned only in initVars, so the presenter.onAttach call in onCreate depends on initVars
   * having run first.
   */
  private LoginPresenter<LoginMvpView> presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);

    initViews();

    // Attached only after initViews has bound the widgets that the view callbacks touch.
    presenter.onAttach(this);
  }

  @Override
  protected void onDestroy() {
    // Detached first, while the activity is still intact, so the presenter stops reaching this
    // view before teardown.
    presenter.onDetach();
    super.onDestroy();
  }

  @Override
  protected void initVars() {
    presenter = new LoginPresenter<>();
  }

  @Override
  protected void initViews() {
    // Binds every @BindView field and @OnClick handler; the widgets are null until this runs, so
    // the listener and label setup below must come after it.
    ButterKnife.bind(this);

    inputPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // With no key event, only the IME Done action submits, and it is consumed. With IME_NULL
        // (an Enter key), the key-down submits and returns false, while the matching key-up is
        // consumed so it does nothing more. Any other action is left to other listeners.
        if (event == null) {
          if (actionId == EditorInfo.IME_ACTION_DONE) {
            onSubmitClick();
            return true;
          } else {
            return false;
          }
        } else if (actionId == EditorInfo.IME_NULL) {
          // Capture soft enters in a multi line EditText
          if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
          } else {
            onSubmitClick();
          }
        } else {
          return false; // pass on to other listeners.
        }
        return false;
      }
    });

    // Fills the version label with App.getVersionName() through a formatted string resource.
    labelVersion.setText(getString(R.string.home_version_with_value, App.getVersionName()));
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Lets the presenter register the SMS receiver again if an activation code is still pending.
    presenter.onViewResumed();
  }

  @Override
  protected void onPause() {
    // The presenter unregisters the SMS receiver on every pause, whether or not it was registered.
    presenter.onViewPaused();
    super.onPause();
  }

  @OnClick(R.id.btnSubmit)
  public void onSubmitClick() {
    App.closeKeyboard(this);

    // Get user inputs (email & password)
    String email = inputEmail.getText().toString()
        .trim().length() > 0 ? inputEmail.getText().toString().trim() : null;
    String password = inputPassword.getText().toString()
        .trim().length() > 0 ? inputPassword.getText().toString().trim() : null;

    // Get user inputs (activation codes SMS & email).
    // These values will be not null only when validation is pending.
    String activationCodeSms = inputActivationCodeSms.getText().toString()
        .trim().length() > 0 ? inputActivationCodeSms.getText().toString().trim() : null;
    String activationCodeEmail = inputActivationCodeEmail.getText().toString()
        .trim().length() > 0 ? inputActivationCodeEmail.getText().toString().trim() : null;

    // The presenter replaces this body's password with its MD5 hash before sending, so a fresh
    // body is built from the raw inputs on every submit.
    ValidateUserBody body = new ValidateUserBody(email, password, activationCodeSms, activationCodeEmail);

    // Sign in user again
    presenter.onSignInClick(body);

  }

  @OnClick(R.id.btnSignUp)
  public void onSignUpClick() {
    navigateToCreateUser();
  }

  @OnClick(R.id.btnClear)
  public void onClearClick() {
    // Resets the presenter's pending-code flags first, so the next submit no longer requires
    // activation codes. It then returns the form to plain credential entry: inputs emptied and
    // re-enabled (showActivationCodeInputs had disabled email and password), code layouts hidden,
    // and the sign-up and recover buttons shown again.
    presenter.clearCurrentUser();
    clearInputs();
    enableInputs();
    layoutActivationCodeEmail.setVisibility(View.GONE);
    layoutActivationCodeSms.setVisibility(View.GONE);
    btnClear.setVisibility(View.GONE);
    btnSignUp.setVisibility(View.VISIBLE);
    btnRecoverPassword.setVisibility(View.VISIBLE);
    ViewUtils.requestFocus(this, inputEmail);
  }

  @OnClick(R.id.btnRecoverPassword)
  public void onRecoverPasswordClick() {
    navigateToRecoverPassword();
  }

  @Override
  public void navigateToHome() {
    startActivity(HomeActivity.newIntent(this, new Bundle()));
    // finish removes the login screen, so Back from the next screen does not return to it;
    // navigateToTermsAndConditions does the same.
    finish();
  }

  @Override
  public void navigateToTermsAndConditions() {
    startActivity(AcceptTermsActivity.newIntent(this, new Bundle()));
    finish();
  }

  @Override
  public void showValidateUserError(String message) {
    showToast(message);
  }

  @Override
  public void registerIncomingSmsReceiver() {
    bindIncomingSmsReceiver();
  }

  @Override
  public void unregisterIncomingSmsReceiver() {
    unbindIncomingSmsReceiver();
  }

  @Override
  public void setPhoneActivationCode(String phoneActivationCode) {
    // Called by the presenter when an SMS code arrives during the code step; it only fills the
    // field, and the user still has to submit.
    inputActivationCodeSms.setText(phoneActivationCode);
  }

  private void bindIncomingSmsReceiver() {
    // Registers this activity as the receiver's listener; codes come back through
    // onSmsCodeReceived.
    SmsActivationCodeBroadcastReceiver.bindListener(this);
  }

  private void unbindIncomingSmsReceiver() {
    SmsActivationCodeBroadcastReceiver.unbindListener();
  }

  @Override
  public void showActivationCodeInputs(boolean requestSmsCode, boolean requestEmailCode) {
    // Code layouts are only ever shown here, never hidden; onClearClick hides them. Email and
    // password are disabled so the codes are submitted with the same credentials that started the
    // step.
    btnSubmit.setVisibility(View.VISIBLE);
    btnSignUp.setVisibility(View.GONE);
    btnRecoverPassword.setVisibility(View.GONE);

    if (requestSmsCode) {
      layoutActivationCodeSms.setVisibility(View.VISIBLE);
    }

    if (requestEmailCode) {
      layoutActivationCodeEmail.setVisibility(View.VISIBLE);
    }

    btnClear.setVisibility(View.VISIBLE);

    inputEmail.setEnabled(false);
    inputPassword.setEnabled(false);
  }

  @Override
  public void showProgress() {
    // Delegates to the base activity's loading indicator.
    showLoading(null);
  }

  @Override
  public void hideProgress() {
    hideLoading();
  }

  private void clearInputs() {
    inputEmail.setText("");
    inputPassword.setText("");
    inputActivationCodeSms.setText("");
    inputActivationCodeEmail.setText("");
  }

  private void enableInputs() {
    inputEmail.setEnabled(true);
    inputPassword.setEnabled(true);
    inputActivationCodeSms.setEnabled(true);
    inputActivationCodeEmail.setEnabled(true);
  }

  public void navigateToCreateUser() {
    // Opens sign-up without finishing, so Back returns to this login screen; recover password
    // behaves the same way.
    startActivity(CreateUserActivity.newIntent(this, new Bundle()));
  }

  private void navigateToRecoverPassword() {
    startActivity(RecoverPasswordActivity.newIntent(this, new Bundle()));
  }

  @Override
  public void onSmsCodeReceived(String smsCode) {
    // Forwarded to the presenter, which drops the code unless it is non-empty and a code step is
    // pending.
    presenter.onSmsReceived(smsCode);
  }
}
