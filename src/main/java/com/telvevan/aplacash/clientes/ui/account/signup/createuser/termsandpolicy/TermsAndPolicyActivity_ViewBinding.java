package com.telvevan.aplacash.clientes.ui.account.signup.createuser.termsandpolicy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

/**
 * Binds the toolbar of TermsAndPolicyActivity; ButterKnife uses it for TermsActivity and
 * PolicyActivity, which have no binding of their own.
 */
public class TermsAndPolicyActivity_ViewBinding implements Unbinder {
  private TermsAndPolicyActivity target;

  @UiThread
  public TermsAndPolicyActivity_ViewBinding(TermsAndPolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermsAndPolicyActivity_ViewBinding(TermsAndPolicyActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsAndPolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
