/*
 * Fills a ViewHolderItem's banner and message labels from its row view and clears them again in
 * unbind.
 */
package com.telvevan.aplacash.clientes.ui.loans;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class LoansAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private LoansAdapter.ViewHolderItem target;

  @UiThread
  public LoansAdapter$ViewHolderItem_ViewBinding(LoansAdapter.ViewHolderItem target, View source) {
    this.target = target;

    // Throws at bind time if the row layout lacks either id or the view found is not a TextView.
    target.labelLoanBanner = Utils.findRequiredViewAsType(source, R.id.labelLoanBanner, "field 'labelLoanBanner'", TextView.class);
    target.labelLoanMessage = Utils.findRequiredViewAsType(source, R.id.labelLoanMessage, "field 'labelLoanMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoansAdapter.ViewHolderItem target = this.target;
    // Calling unbind twice throws IllegalStateException, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelLoanBanner = null;
    target.labelLoanMessage = null;
  }
}
