/*
 * Wires OperationRequestActivity to its layout. The constructor looks up each view by id, stores
 * it in the activity's @BindView fields, and attaches click listeners that forward to the three
 * @OnClick methods; unbind reverses all of this. The one-argument constructor searches the
 * window's decor view, so the content view must already be set. Each lookup passes a description
 * naming the field, which appears in the failure raised when an id is missing or has the wrong
 * type.
 */
package com.telvevan.aplacash.clientes.ui.transactions.operationrequest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class OperationRequestActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a second unbind is detected.
   */
  private OperationRequestActivity target;

  /**
   * Separate references to the three buttons, kept so unbind can remove their listeners after the
   * activity's button fields are cleared.
   */
  private View btnApproveView;
  private View btnRejectView;
  private View btnCancelView;

  @UiThread
  public OperationRequestActivity_ViewBinding(OperationRequestActivity target) {
    // Uses the decor view as the search root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperationRequestActivity_ViewBinding(final OperationRequestActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutType = Utils.findRequiredView(source, R.id.layoutType, "field 'layoutType'");
    target.labelType = Utils.findRequiredViewAsType(source, R.id.labelType, "field 'labelType'", TextView.class);
    target.labelStatus = Utils.findRequiredViewAsType(source, R.id.labelStatus, "field 'labelStatus'", TextView.class);
    target.labelEmisorName = Utils.findRequiredViewAsType(source, R.id.labelEmisorName, "field 'labelEmisorName'", TextView.class);
    target.labelReceiverName = Utils.findRequiredViewAsType(source, R.id.labelReceiverName, "field 'labelReceiverName'", TextView.class);
    target.labelEmissionDateTime = Utils.findRequiredViewAsType(source, R.id.labelEmissionDateTime, "field 'labelEmissionDateTime'", TextView.class);
    target.layoutCancelRejectInfo = Utils.findRequiredView(source, R.id.layoutCancelRejectInfo, "field 'layoutCancelRejectInfo'");
    target.labelCancelRejectDateTimeLabel = Utils.findRequiredViewAsType(source, R.id.labelCancelRejectDateTimeLabel, "field 'labelCancelRejectDateTimeLabel'", TextView.class);
    target.labelCancelRejectDateTime = Utils.findRequiredViewAsType(source, R.id.labelCancelRejectDateTime, "field 'labelCancelRejectDateTime'", TextView.class);
    target.labelAmount = Utils.findRequiredViewAsType(source, R.id.labelAmount, "field 'labelAmount'", TextView.class);
    target.labelCommissions = Utils.findRequiredViewAsType(source, R.id.labelCommissions, "field 'labelCommissions'", TextView.class);
    target.labelTotalAmount = Utils.findRequiredViewAsType(source, R.id.labelTotalAmount, "field 'labelTotalAmount'", TextView.class);
    target.labelObservations = Utils.findRequiredViewAsType(source, R.id.labelObservations, "field 'labelObservations'", TextView.class);
    target.layoutActions = Utils.findRequiredView(source, R.id.layoutActions, "field 'layoutActions'");
    // Each button is found once as a plain View and then cast for the field, and that same view
    // gets the listener. DebouncingOnClickListener filters rapid repeat taps before they reach the
    // click method; the reject and cancel buttons below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.btnApprove, "field 'btnApprove' and method 'onBtnApproveClick'");
    target.btnApprove = Utils.castView(view, R.id.btnApprove, "field 'btnApprove'", Button.class);
    btnApproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnApproveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReject, "field 'btnReject' and method 'onBtnRejectClick'");
    target.btnReject = Utils.castView(view, R.id.btnReject, "field 'btnReject'", Button.class);
    btnRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRejectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onBtnCancelClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationRequestActivity target = this.target;
    // A second call finds target null and throws, so each binding can be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views of this layout.
    target.toolbar = null;
    target.layoutType = null;
    target.labelType = null;
    target.labelStatus = null;
    target.labelEmisorName = null;
    target.labelReceiverName = null;
    target.labelEmissionDateTime = null;
    target.layoutCancelRejectInfo = null;
    target.labelCancelRejectDateTimeLabel = null;
    target.labelCancelRejectDateTime = null;
    target.labelAmount = null;
    target.labelCommissions = null;
    target.labelTotalAmount = null;
    target.labelObservations = null;
    target.layoutActions = null;
    target.btnApprove = null;
    target.btnReject = null;
    target.btnCancel = null;

    // Listeners are removed through the stored views, because the target's button fields were just
    // cleared above.
    btnApproveView.setOnClickListener(null);
    btnApproveView = null;
    btnRejectView.setOnClickListener(null);
    btnRejectView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
