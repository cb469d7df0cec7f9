/*
 * Connects LbRapipagoPendingFragment to its inflated layout: the constructor finds each label and
 * the submit button under source and assigns them to the fragment, and unbind reverses that, once
 * per instance.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.rapipago.pending;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class LbRapipagoPendingFragment_ViewBinding implements Unbinder {
  private LbRapipagoPendingFragment target;

  private View view7f0a0069;

  @UiThread
  public LbRapipagoPendingFragment_ViewBinding(final LbRapipagoPendingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so a layout
    // change fails here rather than as a later null.
    target.labelCompany = Utils.findRequiredViewAsType(source, R.id.labelCompany, "field 'labelCompany'", TextView.class);
    target.labelDni = Utils.findRequiredViewAsType(source, R.id.labelDni, "field 'labelDni'", TextView.class);
    target.labelObservations = Utils.findRequiredViewAsType(source, R.id.labelObservations, "field 'labelObservations'", TextView.class);
    target.labelNumber = Utils.findRequiredViewAsType(source, R.id.labelNumber, "field 'labelNumber'", TextView.class);
    target.labelAmount = Utils.findRequiredViewAsType(source, R.id.labelAmount, "field 'labelAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClick'");
    // The button is kept in a field so unbind can remove its click listener.
    view7f0a0069 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one double tap
    // does not call onSubmitClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LbRapipagoPendingFragment target = this.target;
    // A second unbind throws IllegalStateException because target was already cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelCompany = null;
    target.labelDni = null;
    target.labelObservations = null;
    target.labelNumber = null;
    target.labelAmount = null;

    view7f0a0069.setOnClickListener(null);
    view7f0a0069 = null;
  }
}
