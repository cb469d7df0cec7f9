/*
 * Connects PayServicesTransactionActivity's annotated fields to views looked up by id under a
 * source view, and routes the Continue and Pay buttons to onContinueClick and onPayClick. unbind
 * undoes all of it. Lookups are required: a missing id or a view of the wrong class fails while
 * constructing, with the field description in the message. The button views are kept in their own
 * fields so unbind can still detach their listeners after the activity's fields are cleared.
 */
package com.telvevan.aplacash.clientes.ui.payservices.paymentoptions.pyme.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.common.NoSelectableEditText;

public class PayServicesTransactionActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind, where its null value also marks bindings as
   * already cleared.
   */
  private PayServicesTransactionActivity target;

  /**
   * Held apart from target.btnContinue and target.btnPay because unbind nulls those before
   * removing the listeners.
   */
  private View btnContinueView;
  private View btnPayView;

  @UiThread
  public PayServicesTransactionActivity_ViewBinding(PayServicesTransactionActivity target) {
    // Uses the window's decor view as the source, so the whole activity hierarchy is searched; it
    // only finds views once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayServicesTransactionActivity_ViewBinding(final PayServicesTransactionActivity target,
      View source) {
    this.target = target;

    View view;
    // Finds and casts in one step; the quoted description appears only in the failure message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutBarcode = Utils.findRequiredView(source, R.id.layoutBarcode, "field 'layoutBarcode'");
    target.labelBarcode = Utils.findRequiredViewAsType(source, R.id.labelBarcode, "field 'labelBarcode'", TextView.class);
    target.layoutService = Utils.findRequiredView(source, R.id.layoutService, "field 'layoutService'");
    target.labelServiceDescription = Utils.findRequiredViewAsType(source, R.id.labelServiceDescription, "field 'labelServiceDescription'", TextView.class);
    target.layoutServiceParams = Utils.findRequiredViewAsType(source, R.id.layoutServiceParams, "field 'layoutServiceParams'", LinearLayout.class);
    target.layoutSpinnerOptions = Utils.findRequiredView(source, R.id.layoutSpinnerOptions, "field 'layoutSpinnerOptions'");
    target.spinnerOptions = Utils.findRequiredViewAsType(source, R.id.spinnerOptions, "field 'spinnerOptions'", AppCompatSpinner.class);
    target.layoutInputNumber = Utils.findRequiredView(source, R.id.layoutInputNumber, "field 'layoutInputNumber'");
    target.inputAmount = Utils.findRequiredViewAsType(source, R.id.inputAmount, "field 'inputAmount'", NoSelectableEditText.class);
    target.inputAmountHelper = Utils.findRequiredViewAsType(source, R.id.inputAmountHelper, "field 'inputAmountHelper'", TextView.class);
    target.layoutInputAlphanumeric = Utils.findRequiredView(source, R.id.layoutInputAlphanumeric, "field 'layoutInputAlphanumeric'");
    target.inputAlphanumeric = Utils.findRequiredViewAsType(source, R.id.inputAlphanumeric, "field 'inputAlphanumeric'", TextInputEditText.class);
    target.layoutTransaction = Utils.findRequiredView(source, R.id.layoutTransaction, "field 'layoutTransaction'");
    target.labelTransactionId = Utils.findRequiredViewAsType(source, R.id.labelTransactionId, "field 'labelTransactionId'", TextView.class);
    target.labelTransactionCurrency = Utils.findRequiredViewAsType(source, R.id.labelTransactionCurrency, "field 'labelTransactionCurrency'", TextView.class);
    target.labelTransactionAmount = Utils.findRequiredViewAsType(source, R.id.labelTransactionAmount, "field 'labelTransactionAmount'", TextView.class);
    target.labelTransactionDescription = Utils.findRequiredViewAsType(source, R.id.labelTransactionDescription, "field 'labelTransactionDescription'", TextView.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    // The view is looked up once and used both for the field cast and for attaching the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onContinueClick'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    btnContinueView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one is handled, so a
    // double tap doesn't submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onPayClick'");
    target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayServicesTransactionActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind hits the check above.
    this.target = null;

    // Dropping every view reference keeps the activity from holding its view hierarchy after
    // unbinding.
    target.toolbar = null;
    target.layoutBarcode = null;
    target.labelBarcode = null;
    target.layoutService = null;
    target.labelServiceDescription = null;
    target.layoutServiceParams = null;
    target.layoutSpinnerOptions = null;
    target.spinnerOptions = null;
    target.layoutInputNumber = null;
    target.inputAmount = null;
    target.inputAmountHelper = null;
    target.layoutInputAlphanumeric = null;
    target.inputAlphanumeric = null;
    target.layoutTransaction = null;
    target.labelTransactionId = null;
    target.labelTransactionCurrency = null;
    target.labelTransactionAmount = null;
    target.labelTransactionDescription = null;
    target.viewDivider = null;
    target.btnContinue = null;
    target.btnPay = null;

    // Removing the listeners cuts the views' references to target held by the anonymous listeners.
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
