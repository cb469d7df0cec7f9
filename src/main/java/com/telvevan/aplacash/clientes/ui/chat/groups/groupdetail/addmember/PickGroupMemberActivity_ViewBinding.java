/*
 * Finds the toolbar of PickGroupMemberActivity by id in a source view and stores it in the
 * activity's field; the one-argument constructor uses the window's decor view as that source. A
 * missing id fails with an error naming the field. unbind may run only once.
 */
package com.telvevan.aplacash.clientes.ui.chat.groups.groupdetail.addmember;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

/**
 * Binds the toolbar of PickGroupMemberActivity, and clears it again in unbind.
 */
public class PickGroupMemberActivity_ViewBinding implements Unbinder {
  private PickGroupMemberActivity target;

  @UiThread
  public PickGroupMemberActivity_ViewBinding(PickGroupMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickGroupMemberActivity_ViewBinding(PickGroupMemberActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickGroupMemberActivity target = this.target;
    // The target is cleared before the field, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
