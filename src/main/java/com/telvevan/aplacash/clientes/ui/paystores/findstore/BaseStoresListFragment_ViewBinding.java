/*
 * Connects BaseStoresListFragment's list, progress bar and empty view to a layout's views, and
 * clears those references again on unbind. The constructor fills the fields; unbind nulls them and
 * may run only once.
 */
package com.telvevan.aplacash.clientes.ui.paystores.findstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class BaseStoresListFragment_ViewBinding implements Unbinder {
  private BaseStoresListFragment target;

  @UiThread
  public BaseStoresListFragment_ViewBinding(BaseStoresListFragment target, View source) {
    this.target = target;

    // Each lookup is required: a layout missing any of these ids makes Butter Knife throw while
    // binding, before the fragment can use a null view.
    target.listStores = Utils.findRequiredViewAsType(source, R.id.listStores, "field 'listStores'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseStoresListFragment target = this.target;
    // Clearing target first turns a second unbind into an exception rather than a silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listStores = null;
    target.progressBar = null;
    target.emptyView = null;
  }
}
