/*
 * Binds EditEmailActivity's toolbar and both email fields to views found under the given root, and
 * wires the submit button to onSubmitClick. unbind clears those fields and the button's listener,
 * and throws if it runs a second time.
 */
package com.telvevan.aplacash.clientes.ui.account.edit.email;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class EditEmailActivity_ViewBinding implements Unbinder {
  private EditEmailActivity target;

  /**
   * Keeps the submit button so unbind can remove its listener.
   */
  private View view2131361897;

  @UiThread
  public EditEmailActivity_ViewBinding(EditEmailActivity target) {
    // The decor view is the search root, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditEmailActivity_ViewBinding(final EditEmailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when its id is missing, so a
    // layout without these views fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.inputEmail, "field 'inputEmail'", TextInputEditText.class);
    target.inputConfirmEmail = Utils.findRequiredViewAsType(source, R.id.inputConfirmEmail, "field 'inputConfirmEmail'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClick'");
    view2131361897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.inputEmail = null;
    target.inputConfirmEmail = null;

    view2131361897.setOnClickListener(null);
    view2131361897 = null;
  }
}
