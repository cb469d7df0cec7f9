/*
 * Wires FindPersonFragment's inputDni field and its onSubmitClick handler to views inside a given
 * root. The constructor looks up both views and routes taps on btnSubmit to the handler. unbind
 * detaches the listener and clears the references.
 */
package com.telvevan.aplacash.clientes.ui.account.signup.findperson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class FindPersonFragment_ViewBinding implements Unbinder {
  private FindPersonFragment target;

  private View view7f0a0069;

  @UiThread
  public FindPersonFragment_ViewBinding(final FindPersonFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a TextInputEditText, and the string names the
    // field in that error.
    target.inputDni = Utils.findRequiredViewAsType(source, R.id.inputDni, "field 'inputDni'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClick'");
    view7f0a0069 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one press starts one scan.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPersonFragment target = this.target;
    // Because target is nulled on the first call, a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputDni = null;

    view7f0a0069.setOnClickListener(null);
    view7f0a0069 = null;
  }
}
