/*
 * Wires PromotionsActivity's view fields and its clear-button click handler to views found by id,
 * and undoes that wiring in unbind. The one-argument constructor searches the activity's decor
 * view, while the two-argument one searches any given root. unbind may be called only once.
 */
package com.telvevan.aplacash.clientes.ui.promotions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class PromotionsActivity_ViewBinding implements Unbinder {
  private PromotionsActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View view7f0a004d;

  @UiThread
  public PromotionsActivity_ViewBinding(PromotionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionsActivity_ViewBinding(final PromotionsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listPromotions = Utils.findRequiredViewAsType(source, R.id.listPromotions, "field 'listPromotions'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.inputFilter = Utils.findRequiredViewAsType(source, R.id.inputFilter, "field 'inputFilter'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btnClearSearch, "field 'btnClearSearch' and method 'onFilterClick'");
    target.btnClearSearch = view;
    view7f0a004d = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // onFilterClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionsActivity target = this.target;
    // Clearing target on the first call makes any second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listPromotions = null;
    target.emptyView = null;
    target.progressBar = null;
    target.inputFilter = null;
    target.btnClearSearch = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    view7f0a004d.setOnClickListener(null);
    view7f0a004d = null;
  }
}
