/*
 * Binds the toolbar and three password inputs of ChangePasswordActivity by id, and routes clicks
 * on the submit button to onSubmitClick. A lookup fails if its view is missing or has the wrong
 * type. The button is kept in view2131361897 so unbind can remove its listener; unbind nulls the
 * target first, so calling it twice throws.
 */
package com.telvevan.aplacash.clientes.ui.account.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View view2131361897;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inputCurrentPassword = Utils.findRequiredViewAsType(source, R.id.inputCurrentPassword, "field 'inputCurrentPassword'", TextInputEditText.class);
    target.inputNewPassword = Utils.findRequiredViewAsType(source, R.id.inputNewPassword, "field 'inputNewPassword'", TextInputEditText.class);
    target.inputConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.inputConfirmNewPassword, "field 'inputConfirmNewPassword'", TextInputEditText.class);
    // The description names the target method, so a missing button is reported against
    // onSubmitClick.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClick'");
    view2131361897 = view;
    // The debouncing listener suppresses rapid repeat taps, each of which would otherwise call
    // onSubmitClick and start another change request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.inputCurrentPassword = null;
    target.inputNewPassword = null;
    target.inputConfirmNewPassword = null;

    // Clearing the listener stops the button from calling back into the released activity.
    view2131361897.setOnClickListener(null);
    view2131361897 = null;
  }
}
