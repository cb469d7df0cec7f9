/*
 * Connects LoginActivity to its layout. The constructor looks up each required view by id, assigns
 * it to the matching activity field and wires the four buttons to their @OnClick handlers. The
 * button views are kept in fields so unbind can detach their listeners. unbind then nulls every
 * field on the activity and the binding's own reference, and it can succeed only once.
 */
package com.telvevan.aplacash.clientes.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnSubmitView;
  private View btnSignUpView;
  private View btnClearView;
  private View btnRecoverPasswordView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root to search, so any view in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing from the layout
    // or the view has another type.
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.inputEmail, "field 'inputEmail'", TextInputEditText.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.inputPassword, "field 'inputPassword'", TextInputEditText.class);
    target.layoutActivationCodeSms = Utils.findRequiredView(source, R.id.layoutActivationCodeSms, "field 'layoutActivationCodeSms'");
    target.layoutActivationCodeEmail = Utils.findRequiredView(source, R.id.layoutActivationCodeEmail, "field 'layoutActivationCodeEmail'");
    target.inputActivationCodeSms = Utils.findRequiredViewAsType(source, R.id.inputActivationCodeSms, "field 'inputActivationCodeSms'", TextInputEditText.class);
    target.inputActivationCodeEmail = Utils.findRequiredViewAsType(source, R.id.inputActivationCodeEmail, "field 'inputActivationCodeEmail'", TextInputEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    View view;
    // The button is looked up once as a plain View and then cast for the field. The same instance
    // gets the click listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onSubmitClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener drops repeat clicks arriving in quick succession, so a double tap
    // runs onSubmitClick once; the other buttons are wired the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSignUp, "field 'btnSignUp' and method 'onSignUpClick'");
    target.btnSignUp = Utils.castView(view, R.id.btnSignUp, "field 'btnSignUp'", Button.class);
    btnSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSignUpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'onClearClick'");
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", Button.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRecoverPassword, "field 'btnRecoverPassword' and method 'onRecoverPasswordClick'");
    target.btnRecoverPassword = Utils.castView(view, R.id.btnRecoverPassword, "field 'btnRecoverPassword'", Button.class);
    btnRecoverPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRecoverPasswordClick();
      }
    });
    target.labelVersion = Utils.findRequiredViewAsType(source, R.id.labelVersion, "field 'labelVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before anything else, so a second unbind throws "Bindings already
    // cleared." instead of touching nulled state.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputEmail = null;
    target.inputPassword = null;
    target.layoutActivationCodeSms = null;
    target.layoutActivationCodeEmail = null;
    target.inputActivationCodeSms = null;
    target.inputActivationCodeEmail = null;
    target.progressBar = null;
    target.btnSubmit = null;
    target.btnSignUp = null;
    target.btnClear = null;
    target.btnRecoverPassword = null;
    target.labelVersion = null;

    // Listeners are removed through the saved views because target.btnSubmit and the other button
    // fields were just set to null.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnSignUpView.setOnClickListener(null);
    btnSignUpView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnRecoverPasswordView.setOnClickListener(null);
    btnRecoverPasswordView = null;
  }
}
