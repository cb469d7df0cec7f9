/*
 * Connects the commission fragment's view fields and its submit click handler to views in the
 * inflated layout, and undoes this on unbind. The constructor looks up each view by id and type
 * and keeps the button view so its listener can be removed later. Clicks reach onSubmitClick
 * through a debouncing listener. unbind may run only once; a second call throws because the target
 * has already been cleared.
 */
package com.telvevan.aplacash.clientes.ui.cashout.rapipago.commission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class CashoutRapipagoCommissionFragment_ViewBinding implements Unbinder {
  private CashoutRapipagoCommissionFragment target;

  /**
   * Held separately because unbind clears the fragment's button field before it removes the click
   * listener.
   */
  private View btnSubmitView;

  @UiThread
  public CashoutRapipagoCommissionFragment_ViewBinding(
      final CashoutRapipagoCommissionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or has another type, and the quoted
    // description names the field in that error.
    target.labelAmount = Utils.findRequiredViewAsType(source, R.id.labelAmount, "field 'labelAmount'", TextView.class);
    target.labelCommissions = Utils.findRequiredViewAsType(source, R.id.labelCommissions, "field 'labelCommissions'", TextView.class);
    target.labelTotalAmount = Utils.findRequiredViewAsType(source, R.id.labelTotalAmount, "field 'labelTotalAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onSubmitClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not open two password dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashoutRapipagoCommissionFragment target = this.target;
    // Clearing target first is what makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelAmount = null;
    target.labelCommissions = null;
    target.labelTotalAmount = null;
    target.btnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
