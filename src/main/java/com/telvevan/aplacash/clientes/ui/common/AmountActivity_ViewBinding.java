/*
 * Binds AmountActivity's toolbar and amount field by id from a source view, the window's decor
 * view by default. It sends debounced submit-button clicks to onSubmitClick. A missing id fails at
 * once with the description string naming the binding. unbind clears the target first, so it runs
 * only once, then nulls the fields and detaches the submit listener.
 */
package com.telvevan.aplacash.clientes.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class AmountActivity_ViewBinding implements Unbinder {
  private AmountActivity target;

  /**
   * The button has no field in the activity, so this reference is the only way unbind can reach
   * it.
   */
  private View viewBtnSubmit;

  @UiThread
  public AmountActivity_ViewBinding(AmountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmountActivity_ViewBinding(final AmountActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inputAmount = Utils.findRequiredViewAsType(source, R.id.inputAmount, "field 'inputAmount'", NoSelectableEditText.class);
    // Only the method is named in the description, since no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AmountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.inputAmount = null;

    // Drops the listener, which holds the activity through the captured target.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
