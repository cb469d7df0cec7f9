/*
 * Wires the form fragment's four views and its submit button to the fragment's fields and to
 * onSubmitClick, and undoes this in unbind. Each lookup uses ButterKnife's required-view helpers,
 * which throw when the id is absent from the inflated layout or the view has another type; the
 * description string names the field in that error.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.confirmation.form;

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

public class SendMoneyPersonFormFragment_ViewBinding implements Unbinder {
  private SendMoneyPersonFormFragment target;

  private View btnSubmit;

  @UiThread
  public SendMoneyPersonFormFragment_ViewBinding(final SendMoneyPersonFormFragment target,
      View source) {
    this.target = target;

    View view;
    target.labelBalance = Utils.findRequiredViewAsType(source, R.id.labelBalance, "field 'labelBalance'", TextView.class);
    target.labelName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelName'", TextView.class);
    target.inputAmount = Utils.findRequiredViewAsType(source, R.id.inputAmount, "field 'inputAmount'", NoSelectableEditText.class);
    target.inputObservations = Utils.findRequiredViewAsType(source, R.id.inputObservations, "field 'inputObservations'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClick'");
    btnSubmit = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one tap
    // submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendMoneyPersonFormFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelBalance = null;
    target.labelName = null;
    target.inputAmount = null;
    target.inputObservations = null;

    // The click listener is removed so the button no longer refers back to the fragment.
    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
