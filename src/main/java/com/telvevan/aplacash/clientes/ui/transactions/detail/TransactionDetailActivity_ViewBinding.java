/*
 * Connects TransactionDetailActivity's annotated view fields to the views in its layout, and
 * clears them again. The one-argument constructor searches the activity's window decor view, and
 * each field is looked up by id and cast to its declared type. unbind nulls every field so the
 * views can be released. ButterKnife.bind(this) in the activity's initViews creates this binding,
 * which is why the layout must already be set.
 */
package com.telvevan.aplacash.clientes.ui.transactions.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class TransactionDetailActivity_ViewBinding implements Unbinder {
  private TransactionDetailActivity target;

  @UiThread
  public TransactionDetailActivity_ViewBinding(TransactionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionDetailActivity_ViewBinding(TransactionDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup raises an exception naming the quoted field when its id is not found, so a
    // layout that lacks any of these ids fails at bind time instead of leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Layout rows are bound as plain View because only their visibility is changed; labels are
    // cast to TextView.
    target.layoutType = Utils.findRequiredView(source, R.id.layoutType, "field 'layoutType'");
    target.labelType = Utils.findRequiredViewAsType(source, R.id.labelType, "field 'labelType'", TextView.class);
    target.labelEmisorName = Utils.findRequiredViewAsType(source, R.id.labelEmisorName, "field 'labelEmisorName'", TextView.class);
    target.layoutReceiver = Utils.findRequiredView(source, R.id.layoutReceiver, "field 'layoutReceiver'");
    target.labelReceiverName = Utils.findRequiredViewAsType(source, R.id.labelReceiverName, "field 'labelReceiverName'", TextView.class);
    target.layoutCard = Utils.findRequiredView(source, R.id.layoutCard, "field 'layoutCard'");
    target.labelCard = Utils.findRequiredViewAsType(source, R.id.labelCard, "field 'labelCard'", TextView.class);
    target.layoutEmissionInfo = Utils.findRequiredView(source, R.id.layoutEmissionInfo, "field 'layoutEmissionInfo'");
    target.labelEmissionDateTime = Utils.findRequiredViewAsType(source, R.id.labelEmissionDateTime, "field 'labelEmissionDateTime'", TextView.class);
    target.labelApprovalDateTime = Utils.findRequiredViewAsType(source, R.id.labelApprovalDateTime, "field 'labelApprovalDateTime'", TextView.class);
    target.labelAmount = Utils.findRequiredViewAsType(source, R.id.labelAmount, "field 'labelAmount'", TextView.class);
    target.labelCommissions = Utils.findRequiredViewAsType(source, R.id.labelCommissions, "field 'labelCommissions'", TextView.class);
    target.labelTotalAmount = Utils.findRequiredViewAsType(source, R.id.labelTotalAmount, "field 'labelTotalAmount'", TextView.class);
    target.labelObservations = Utils.findRequiredViewAsType(source, R.id.labelObservations, "field 'labelObservations'", TextView.class);
    target.labelReference = Utils.findRequiredViewAsType(source, R.id.labelReference, "field 'labelReference'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionDetailActivity target = this.target;
    // A second unbind call fails, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.layoutType = null;
    target.labelType = null;
    target.labelEmisorName = null;
    target.layoutReceiver = null;
    target.labelReceiverName = null;
    target.layoutCard = null;
    target.labelCard = null;
    target.layoutEmissionInfo = null;
    target.labelEmissionDateTime = null;
    target.labelApprovalDateTime = null;
    target.labelAmount = null;
    target.labelCommissions = null;
    target.labelTotalAmount = null;
    target.labelObservations = null;
    target.labelReference = null;
  }
}
