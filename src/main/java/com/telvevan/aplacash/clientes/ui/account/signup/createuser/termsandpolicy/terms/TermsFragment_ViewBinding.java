/*
 * Sets TermsFragment's labelTermsAndPolicy field to the view with that id once the parent binding
 * has set its own fields. Unbind undoes both, and a binding can be cleared only once.
 */
package com.telvevan.aplacash.clientes.ui.account.signup.createuser.termsandpolicy.terms;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.account.signup.createuser.termsandpolicy.TermsAndPolicyFragment_ViewBinding;

public class TermsFragment_ViewBinding extends TermsAndPolicyFragment_ViewBinding {
  private TermsFragment target;

  @UiThread
  public TermsFragment_ViewBinding(TermsFragment target, View source) {
    super(target, source);

    this.target = target;

    // ButterKnife fails here if the layout has no view with this id or that view is not a
    // TextView, and the error names the field.
    target.labelTermsAndPolicy = Utils.findRequiredViewAsType(source, R.id.labelTermsAndPolicy, "field 'labelTermsAndPolicy'", TextView.class);
  }

  @Override
  public void unbind() {
    TermsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelTermsAndPolicy = null;

    super.unbind();
  }
}
