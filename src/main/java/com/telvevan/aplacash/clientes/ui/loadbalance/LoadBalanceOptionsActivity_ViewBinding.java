/*
 * Links the annotated fields of LoadBalanceOptionsActivity to views found by id, and clears them
 * again. The one-argument constructor searches the activity's whole window decor view, and the
 * two-argument one searches a given root. Each lookup is required, so a layout that lacks one of
 * these ids, or holds a view of the wrong type, fails at bind time instead of later.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class LoadBalanceOptionsActivity_ViewBinding implements Unbinder {
  private LoadBalanceOptionsActivity target;

  @UiThread
  public LoadBalanceOptionsActivity_ViewBinding(LoadBalanceOptionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadBalanceOptionsActivity_ViewBinding(LoadBalanceOptionsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listLoadBalanceOptions = Utils.findRequiredViewAsType(source, R.id.listLoadBalanceOptions, "field 'listLoadBalanceOptions'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    // emptyView is used as a plain View, so no type check is made.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadBalanceOptionsActivity target = this.target;
    // Unbinding twice throws, since the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listLoadBalanceOptions = null;
    target.progressBar = null;
    target.emptyView = null;
  }
}
