/*
 * ButterKnife binding for TermsAndPolicyFragment. The constructor looks up the label by id and
 * assigns it to the fragment's field, and unbind clears both that field and its own target
 * reference.
 */
package com.telvevan.aplacash.clientes.ui.account.signup.createuser.termsandpolicy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class TermsAndPolicyFragment_ViewBinding implements Unbinder {
  private TermsAndPolicyFragment target;

  @UiThread public TermsAndPolicyFragment_ViewBinding(TermsAndPolicyFragment target, View source) {
    this.target = target;

    // Throws if the source view has no view with that id, or if that view is not a TextView.
    target.labelTermsAndPolicy = Utils.findRequiredViewAsType(source, R.id.labelTermsAndPolicy, "field 'labelTermsAndPolicy'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    TermsAndPolicyFragment target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelTermsAndPolicy = null;
  }
}
