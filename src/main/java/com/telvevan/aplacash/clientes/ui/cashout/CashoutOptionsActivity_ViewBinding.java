/*
 * Links the CashoutOptionsActivity fields to views in the activity's window and clears them again.
 * The constructor fills each field. unbind may run only once.
 */
package com.telvevan.aplacash.clientes.ui.cashout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class CashoutOptionsActivity_ViewBinding implements Unbinder {
  private CashoutOptionsActivity target;

  @UiThread
  public CashoutOptionsActivity_ViewBinding(CashoutOptionsActivity target) {
    // Without a given source view, the views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashoutOptionsActivity_ViewBinding(CashoutOptionsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or the view has another type, and
    // the quoted field name is used in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listLoadBalanceOptions = Utils.findRequiredViewAsType(source, R.id.listLoadBalanceOptions, "field 'listLoadBalanceOptions'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CashoutOptionsActivity target = this.target;
    // Once target is cleared, a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The views are nulled so that the activity no longer holds them.
    target.toolbar = null;
    target.listLoadBalanceOptions = null;
    target.progressBar = null;
    target.emptyView = null;
  }
}
