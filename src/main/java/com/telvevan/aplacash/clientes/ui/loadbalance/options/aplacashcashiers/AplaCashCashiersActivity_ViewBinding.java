/*
 * Connects the activity's toolbar, list, progress bar and empty view fields to views in its
 * layout, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view. Each lookup goes by id and fails when the view is absent or, for the typed fields,
 * of another class.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacashcashiers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class AplaCashCashiersActivity_ViewBinding implements Unbinder {
  private AplaCashCashiersActivity target;

  @UiThread
  public AplaCashCashiersActivity_ViewBinding(AplaCashCashiersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AplaCashCashiersActivity_ViewBinding(AplaCashCashiersActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listAplaCashCashiers = Utils.findRequiredViewAsType(source, R.id.listAplaCashCashiers, "field 'listAplaCashCashiers'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    // emptyView is looked up as a plain View, so any view type under that id is accepted.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AplaCashCashiersActivity target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listAplaCashCashiers = null;
    target.progressBar = null;
    target.emptyView = null;
  }
}
