/*
 * Connects the activity's annotated fields to views in its layout and wires the submit button's
 * click to onSubmitClicked. ButterKnife.bind(activity) uses the one-argument constructor, which
 * searches the window's decor view. unbind later clears every field and the click listener, and a
 * second unbind throws.
 */
package com.telvevan.aplacash.clientes.ui.payservices.paymentoptions.phonerecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class PayServicesPhoneRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; unbind also uses it as the marker that rejects a second call.
   */
  private PayServicesPhoneRechargeActivity target;

  /**
   * Kept so that unbind can remove the click listener installed here.
   */
  private View btnSubmit;

  @UiThread
  public PayServicesPhoneRechargeActivity_ViewBinding(PayServicesPhoneRechargeActivity target) {
    // An activity is bound against its decor view, so ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayServicesPhoneRechargeActivity_ViewBinding(final PayServicesPhoneRechargeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is absent or the view has another
    // type, so layout mismatches fail at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.labelBalance = Utils.findRequiredViewAsType(source, R.id.labelBalance, "field 'labelBalance'", TextView.class);
    target.labelFixedCharge = Utils.findRequiredViewAsType(source, R.id.labelFixedCharge, "field 'labelFixedCharge'", TextView.class);
    target.labelPercentageCharge = Utils.findRequiredViewAsType(source, R.id.labelPercentageCharge, "field 'labelPercentageCharge'", TextView.class);
    target.spinnerProducts = Utils.findRequiredViewAsType(source, R.id.spinnerProducts, "field 'spinnerProducts'", AppCompatSpinner.class);
    target.inputPhoneCharacteristic = Utils.findRequiredViewAsType(source, R.id.inputPhoneCharacteristic, "field 'inputPhoneCharacteristic'", TextInputEditText.class);
    target.inputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.inputPhoneNumber, "field 'inputPhoneNumber'", TextInputEditText.class);
    target.inputAmount = Utils.findRequiredViewAsType(source, R.id.inputAmount, "field 'inputAmount'", TextInputEditText.class);
    target.inputBalanceToDiscount = Utils.findRequiredViewAsType(source, R.id.inputBalanceToDiscount, "field 'inputBalanceToDiscount'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClicked'");
    btnSubmit = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap leads to a
    // single onSubmitClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayServicesPhoneRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.labelBalance = null;
    target.labelFixedCharge = null;
    target.labelPercentageCharge = null;
    target.spinnerProducts = null;
    target.inputPhoneCharacteristic = null;
    target.inputPhoneNumber = null;
    target.inputAmount = null;
    target.inputBalanceToDiscount = null;

    // The listener is removed so the button no longer calls into the activity after unbinding.
    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
