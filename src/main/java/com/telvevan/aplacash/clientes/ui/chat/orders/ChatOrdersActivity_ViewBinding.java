/*
 * Finds the toolbar of ChatOrdersActivity by id in a source view and stores it in the activity's
 * field; the one-argument constructor uses the window's decor view. A missing id raises an error
 * naming the field. unbind may run only once.
 */
package com.telvevan.aplacash.clientes.ui.chat.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

/**
 * Binds the toolbar of ChatOrdersActivity, and clears it again in unbind.
 */
public class ChatOrdersActivity_ViewBinding implements Unbinder {
  private ChatOrdersActivity target;

  @UiThread
  public ChatOrdersActivity_ViewBinding(ChatOrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatOrdersActivity_ViewBinding(ChatOrdersActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatOrdersActivity target = this.target;
    // Clearing the target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
