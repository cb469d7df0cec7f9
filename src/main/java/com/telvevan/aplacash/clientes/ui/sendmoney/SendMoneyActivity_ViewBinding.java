/*
 * Looks up the toolbar and tab layout by id in the source view and writes them into the activity's
 * fields. unbind clears both fields and forgets the activity.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

/**
 * Binds the toolbar and tab strip of SendMoneyActivity, and clears them again in unbind.
 */
public class SendMoneyActivity_ViewBinding implements Unbinder {
  private SendMoneyActivity target;

  @UiThread
  public SendMoneyActivity_ViewBinding(SendMoneyActivity target) {
    // Searching from the decor view covers every view the activity's layout added.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendMoneyActivity_ViewBinding(SendMoneyActivity target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, makes this throw with the field name in the
    // message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendMoneyActivity target = this.target;
    // Because target is nulled right after this check, unbinding twice fails instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
  }
}
