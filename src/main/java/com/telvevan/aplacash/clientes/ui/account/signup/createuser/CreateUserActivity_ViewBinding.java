package com.telvevan.aplacash.clientes.ui.account.signup.createuser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

/**
 * Binds the toolbar of CreateUserActivity, and clears it again in unbind.
 */
public class CreateUserActivity_ViewBinding implements Unbinder {
  private CreateUserActivity target;

  @UiThread
  public CreateUserActivity_ViewBinding(CreateUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateUserActivity_ViewBinding(CreateUserActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
