/*
 * Connects the fragment's annotated fields to views in its inflated layout and wires the submit
 * button to onSubmitClick. The constructor looks up each id and fails with an error naming the
 * field if a view is missing or has the wrong type. unbind clears every field and the click
 * listener, so the fragment stops holding the views. unbind may run only once.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.confirmation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class LoadBalanceAplaCardConfirmationFragment_ViewBinding implements Unbinder {
  private LoadBalanceAplaCardConfirmationFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same button.
   */
  private View view2131361897;

  @UiThread
  public LoadBalanceAplaCardConfirmationFragment_ViewBinding(
      final LoadBalanceAplaCardConfirmationFragment target, View source) {
    this.target = target;

    View view;
    target.labelCard = Utils.findRequiredViewAsType(source, R.id.labelCard, "field 'labelCard'", TextView.class);
    target.labelAmount = Utils.findRequiredViewAsType(source, R.id.labelAmount, "field 'labelAmount'", TextView.class);
    // layoutInstallments is only shown or hidden, so it stays a plain View with no cast.
    target.layoutInstallments = Utils.findRequiredView(source, R.id.layoutInstallments, "field 'layoutInstallments'");
    target.labelInstallment = Utils.findRequiredViewAsType(source, R.id.labelInstallment, "field 'labelInstallment'", TextView.class);
    target.labelTotalAmount = Utils.findRequiredViewAsType(source, R.id.labelTotalAmount, "field 'labelTotalAmount'", TextView.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.inputPassword, "field 'inputPassword'", TextInputEditText.class);
    // One lookup serves both the field and the click handler; the message names both, so a missing
    // view points to either use.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onSubmitClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    view2131361897 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, which helps keep a double tap from
    // opening two confirmation dialogs.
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
    LoadBalanceAplaCardConfirmationFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelCard = null;
    target.labelAmount = null;
    target.layoutInstallments = null;
    target.labelInstallment = null;
    target.labelTotalAmount = null;
    target.inputPassword = null;
    target.btnSubmit = null;

    // Removing the listener drops the anonymous listener's reference to target.
    view2131361897.setOnClickListener(null);
    view2131361897 = null;
  }
}
