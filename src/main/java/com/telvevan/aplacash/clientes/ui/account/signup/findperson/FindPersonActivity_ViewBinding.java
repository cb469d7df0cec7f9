package com.telvevan.aplacash.clientes.ui.account.signup.findperson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

/**
 * Binds the toolbar of FindPersonActivity, and clears it again in unbind.
 */
public class FindPersonActivity_ViewBinding implements Unbinder {
  private FindPersonActivity target;

  @UiThread
  public FindPersonActivity_ViewBinding(FindPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPersonActivity_ViewBinding(FindPersonActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
