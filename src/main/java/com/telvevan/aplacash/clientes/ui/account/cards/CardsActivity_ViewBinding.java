/*
 * Binds CardsActivity's views. The constructor looks up each view under the given root, stores it
 * in the activity's fields and wires btnAddCard to onAddCardClick through a debouncing listener.
 * unbind reverses this by clearing the fields and the click listener, and it may be called only
 * once.
 */
package com.telvevan.aplacash.clientes.ui.account.cards;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class CardsActivity_ViewBinding implements Unbinder {
  private CardsActivity target;

  private View btnAddCardView;

  @UiThread
  public CardsActivity_ViewBinding(CardsActivity target) {
    // With no explicit root, the window's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardsActivity_ViewBinding(final CardsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type; the string
    // names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listCards = Utils.findRequiredViewAsType(source, R.id.listCards, "field 'listCards'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnAddCard, "field 'btnAddCard' and method 'onAddCardClick'");
    target.btnAddCard = Utils.castView(view, R.id.btnAddCard, "field 'btnAddCard'", FloatingActionButton.class);
    // Kept so that unbind can detach the click listener later.
    btnAddCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddCardClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CardsActivity target = this.target;
    // A second unbind fails at once instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listCards = null;
    target.btnAddCard = null;
    target.progressBar = null;
    target.emptyView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    btnAddCardView.setOnClickListener(null);
    btnAddCardView = null;
  }
}
