/*
 * Connects LoanRequestActivity's annotated fields to views in its layout and routes clicks on the
 * submit button to onSubmitClick. The one-argument constructor looks up views in the activity's
 * whole window, and the two-argument one looks them up in the given root. unbind clears every
 * field it set and the click listener, and may run only once.
 */
package com.telvevan.aplacash.clientes.ui.loans.request;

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
import com.telvevan.aplacash.clientes.ui.common.NoSelectableEditText;

public class LoanRequestActivity_ViewBinding implements Unbinder {
  private LoanRequestActivity target;

  /**
   * Kept so unbind can remove the submit button's listener.
   */
  private View view2131361897;

  @UiThread
  public LoanRequestActivity_ViewBinding(LoanRequestActivity target) {
    // The decor view lets lookups cover the entire window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanRequestActivity_ViewBinding(final LoanRequestActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the view is missing or has another type, so layout
    // ids and field types must match.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.labelLoanBanner = Utils.findRequiredViewAsType(source, R.id.labelLoanBanner, "field 'labelLoanBanner'", TextView.class);
    target.labelLoanMessage = Utils.findRequiredViewAsType(source, R.id.labelLoanMessage, "field 'labelLoanMessage'", TextView.class);
    target.labelName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelName'", TextView.class);
    target.labelDni = Utils.findRequiredViewAsType(source, R.id.labelDni, "field 'labelDni'", TextView.class);
    target.labelPhoneNumber = Utils.findRequiredViewAsType(source, R.id.labelPhoneNumber, "field 'labelPhoneNumber'", TextView.class);
    target.labelEmail = Utils.findRequiredViewAsType(source, R.id.labelEmail, "field 'labelEmail'", TextView.class);
    target.inputAmount = Utils.findRequiredViewAsType(source, R.id.inputAmount, "field 'inputAmount'", NoSelectableEditText.class);
    target.inputIncomes = Utils.findRequiredViewAsType(source, R.id.inputIncomes, "field 'inputIncomes'", NoSelectableEditText.class);
    target.inputObservations = Utils.findRequiredViewAsType(source, R.id.inputObservations, "field 'inputObservations'", TextInputEditText.class);
    target.spinnerCondition = Utils.findRequiredViewAsType(source, R.id.spinnerCondition, "field 'spinnerCondition'", AppCompatSpinner.class);
    target.spinnerInstallments = Utils.findRequiredViewAsType(source, R.id.spinnerInstallments, "field 'spinnerInstallments'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClick'");
    view2131361897 = view;
    // The debouncing listener ignores further clicks that come in quick succession, which limits
    // duplicate submits.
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
    LoanRequestActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view.
    target.toolbar = null;
    target.labelLoanBanner = null;
    target.labelLoanMessage = null;
    target.labelName = null;
    target.labelDni = null;
    target.labelPhoneNumber = null;
    target.labelEmail = null;
    target.inputAmount = null;
    target.inputIncomes = null;
    target.inputObservations = null;
    target.spinnerCondition = null;
    target.spinnerInstallments = null;

    // Removing the listener stops the button from calling back into the cleared target.
    view2131361897.setOnClickListener(null);
    view2131361897 = null;
  }
}
