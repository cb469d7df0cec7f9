/*
 * Assigns LoansActivity's toolbar, list, empty view and progress bar from the layout and clears
 * them again in unbind. The one-argument constructor searches the window's decor view, so it must
 * run after setContentView or the required lookups throw.
 */
package com.telvevan.aplacash.clientes.ui.loans;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class LoansActivity_ViewBinding implements Unbinder {
  private LoansActivity target;

  @UiThread
  public LoansActivity_ViewBinding(LoansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoansActivity_ViewBinding(LoansActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listLoans = Utils.findRequiredViewAsType(source, R.id.listLoans, "field 'listLoans'", RecyclerView.class);
    // emptyView is looked up as a plain View, so any view type in the layout fits it.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoansActivity target = this.target;
    // unbind works once; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listLoans = null;
    target.emptyView = null;
    target.progressBar = null;
  }
}
