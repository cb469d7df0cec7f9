/*
 * Sets the four view fields of PayServicesActivity from a view hierarchy and clears them again.
 * The one-argument constructor searches the activity's decor view. Each lookup throws when an id
 * is missing or the view has the wrong type.
 */
package com.telvevan.aplacash.clientes.ui.payservices;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class PayServicesActivity_ViewBinding implements Unbinder {
  private PayServicesActivity target;

  @UiThread
  public PayServicesActivity_ViewBinding(PayServicesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayServicesActivity_ViewBinding(PayServicesActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listPaymentOptions = Utils.findRequiredViewAsType(source, R.id.listPaymentOptions, "field 'listPaymentOptions'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    // emptyView is looked up without a type check because the field is a plain View.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PayServicesActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listPaymentOptions = null;
    target.progressBar = null;
    target.emptyView = null;
  }
}
