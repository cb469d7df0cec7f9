/*
 * Fills LbRapipagoActivity's toolbar field from its layout through ButterKnife and nulls it on
 * unbind, which may be called only once.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.rapipago;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

/**
 * Binds the toolbar of LbRapipagoActivity, and clears it again in unbind.
 */
public class LbRapipagoActivity_ViewBinding implements Unbinder {
  private LbRapipagoActivity target;

  @UiThread
  public LbRapipagoActivity_ViewBinding(LbRapipagoActivity target) {
    // Uses the window's decor view as the root, so this must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LbRapipagoActivity_ViewBinding(LbRapipagoActivity target, View source) {
    this.target = target;

    // Fails with an exception naming 'toolbar' when R.id.toolbar is absent or is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LbRapipagoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
