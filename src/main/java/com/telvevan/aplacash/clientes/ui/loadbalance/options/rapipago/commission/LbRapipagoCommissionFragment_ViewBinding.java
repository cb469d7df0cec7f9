/*
 * Binds the fragment's three labels and submit button from the inflated view and routes submit
 * clicks to onSubmitClick; unbind undoes every binding and the click listener.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.rapipago.commission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class LbRapipagoCommissionFragment_ViewBinding implements Unbinder {
  private LbRapipagoCommissionFragment target;

  /**
   * Kept so that unbind can remove the click listener from the submit button.
   */
  private View view2131361897;

  @UiThread
  public LbRapipagoCommissionFragment_ViewBinding(final LbRapipagoCommissionFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, using the quoted field name in the message.
    target.labelAmount = Utils.findRequiredViewAsType(source, R.id.labelAmount, "field 'labelAmount'", TextView.class);
    target.labelCommissions = Utils.findRequiredViewAsType(source, R.id.labelCommissions, "field 'labelCommissions'", TextView.class);
    target.labelTotalAmount = Utils.findRequiredViewAsType(source, R.id.labelTotalAmount, "field 'labelTotalAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onSubmitClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    view2131361897 = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly on a previous one, which
    // helps keep a double tap from calling onSubmitClick twice.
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
    LbRapipagoCommissionFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelAmount = null;
    target.labelCommissions = null;
    target.labelTotalAmount = null;
    target.btnSubmit = null;

    view2131361897.setOnClickListener(null);
    view2131361897 = null;
  }
}
