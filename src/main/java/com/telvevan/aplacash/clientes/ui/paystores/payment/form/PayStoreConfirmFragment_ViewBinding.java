/*
 * Binds the confirm fragment's views and its submit click by resource id, and clears them again.
 * The constructor looks up each required view in the inflated source and fails, quoting the field
 * or method name, if one is missing or of the wrong type. It wires the submit button to
 * onSubmitClick through a debouncing listener. unbind may run only once: it nulls the fragment
 * fields and removes the button listener, so the fragment no longer holds its views.
 */
package com.telvevan.aplacash.clientes.ui.paystores.payment.form;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.common.NoSelectableEditText;

public class PayStoreConfirmFragment_ViewBinding implements Unbinder {
  private PayStoreConfirmFragment target;

  private View btnSubmit;

  @UiThread
  public PayStoreConfirmFragment_ViewBinding(final PayStoreConfirmFragment target, View source) {
    this.target = target;

    View view;
    target.labelBalance = Utils.findRequiredViewAsType(source, R.id.labelBalance, "field 'labelBalance'", TextView.class);
    target.labelName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelName'", TextView.class);
    target.inputAmount = Utils.findRequiredViewAsType(source, R.id.inputAmount, "field 'inputAmount'", NoSelectableEditText.class);
    target.inputObservations = Utils.findRequiredViewAsType(source, R.id.inputObservations, "field 'inputObservations'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClick'");
    btnSubmit = view;
    // The debouncing listener ignores rapid repeated clicks, which limits double submits of the
    // same form.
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
    PayStoreConfirmFragment target = this.target;
    // A second unbind throws, so callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelBalance = null;
    target.labelName = null;
    target.inputAmount = null;
    target.inputObservations = null;

    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
