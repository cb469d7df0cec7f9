/*
 * Binds the fragment's favorite list, progress bar and empty view by resource id, failing if any
 * of them is missing from the inflated layout. unbind nulls those fields again.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.favorite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class SendMoneyFavoriteFragment_ViewBinding implements Unbinder {
  private SendMoneyFavoriteFragment target;

  @UiThread
  public SendMoneyFavoriteFragment_ViewBinding(SendMoneyFavoriteFragment target, View source) {
    this.target = target;

    target.listFavoritePeople = Utils.findRequiredViewAsType(source, R.id.listFavoritePeople, "field 'listFavoritePeople'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SendMoneyFavoriteFragment target = this.target;
    // Unbinding twice throws, because the first call already released the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFavoritePeople = null;
    target.progressBar = null;
    target.emptyView = null;
  }
}
