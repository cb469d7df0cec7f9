/*
 * Fills BatchConfirmationActivity's toolbar and three receipt labels from the layout with
 * ButterKnife and connects the done button to onSubmitClick. The button view is kept in
 * btnSubmitView so unbind can remove its listener after clearing the activity fields.
 */
package com.telvevan.aplacash.clientes.ui.payservices.paymentoptions.pyme.transaction.batchconfirmation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

/**
 * Binds the toolbar and receipt labels of BatchConfirmationActivity and wires its done button;
 * unbind clears every reference and the listener.
 */
public class BatchConfirmationActivity_ViewBinding implements Unbinder {
  private BatchConfirmationActivity target;

  /**
   * Needed only for unbind, since the activity has no field for the button.
   */
  private View btnSubmitView;

  @UiThread
  public BatchConfirmationActivity_ViewBinding(BatchConfirmationActivity target) {
    // Searching the decor view requires the activity's content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchConfirmationActivity_ViewBinding(final BatchConfirmationActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.labelAmount = Utils.findRequiredViewAsType(source, R.id.labelAmount, "field 'labelAmount'", TextView.class);
    target.labelTransactionId = Utils.findRequiredViewAsType(source, R.id.labelTransactionId, "field 'labelTransactionId'", TextView.class);
    target.labelVerificationCode = Utils.findRequiredViewAsType(source, R.id.labelVerificationCode, "field 'labelVerificationCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClick'");
    btnSubmitView = view;
    // The debouncing listener ignores a second tap that arrives before the first is handled, so a
    // double tap calls onSubmitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchConfirmationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.toolbar = null;
    target.labelAmount = null;
    target.labelTransactionId = null;
    target.labelVerificationCode = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
