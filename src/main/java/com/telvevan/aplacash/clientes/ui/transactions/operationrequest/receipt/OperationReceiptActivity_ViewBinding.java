/*
 * Finds the toolbar and three receipt labels of OperationReceiptActivity under a root view and
 * routes the done button to onSubmitClick. The button is not an activity field, so only this class
 * holds it, which lets unbind remove its listener. unbind clears the activity's fields once and
 * throws if called again.
 */
package com.telvevan.aplacash.clientes.ui.transactions.operationrequest.receipt;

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
 * Binds the toolbar and receipt labels of OperationReceiptActivity and wires its done button;
 * unbind clears every reference and the listener.
 */
public class OperationReceiptActivity_ViewBinding implements Unbinder {
  private OperationReceiptActivity target;

  /**
   * The only reference to the done button. The activity has no field for it.
   */
  private View btnSubmitView;

  @UiThread
  public OperationReceiptActivity_ViewBinding(OperationReceiptActivity target) {
    // The decor view covers the whole window, so the content layout set in onCreate is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperationReceiptActivity_ViewBinding(final OperationReceiptActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.labelAmount = Utils.findRequiredViewAsType(source, R.id.labelAmount, "field 'labelAmount'", TextView.class);
    target.labelReceiverName = Utils.findRequiredViewAsType(source, R.id.labelReceiverName, "field 'labelReceiverName'", TextView.class);
    target.labelVerificationCode = Utils.findRequiredViewAsType(source, R.id.labelVerificationCode, "field 'labelVerificationCode'", TextView.class);
    // A click-only binding, so the description names only the method. A missing button id still
    // fails at bind time.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onSubmitClick'");
    btnSubmitView = view;
    // Debouncing keeps a fast double tap from calling finish twice.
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
    OperationReceiptActivity target = this.target;
    // A second unbind fails here before it can touch the cleared button reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.labelAmount = null;
    target.labelReceiverName = null;
    target.labelVerificationCode = null;

    // Clearing the listener releases the anonymous class that captured the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
