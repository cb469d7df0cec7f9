/*
 * Wires the child views of one transaction row into a TransactionsAdapter.ViewHolderItem and later
 * releases them. The constructor looks up each view by id in the row view and stores it in the
 * matching holder field, so it must run before the holder reads those fields. unbind clears every
 * field and may run only once for each binding.
 */
package com.telvevan.aplacash.clientes.ui.transactions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class TransactionsAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; it is null once unbind has run.
   */
  private TransactionsAdapter.ViewHolderItem target;

  @UiThread
  public TransactionsAdapter$ViewHolderItem_ViewBinding(TransactionsAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, and the
    // quoted field name appears in the message, so a layout without any of these ids fails here
    // rather than at first use.
    target.labelDate = Utils.findRequiredViewAsType(source, R.id.labelDate, "field 'labelDate'", TextView.class);
    target.labelType = Utils.findRequiredViewAsType(source, R.id.labelType, "field 'labelType'", TextView.class);
    target.labelDescription = Utils.findRequiredViewAsType(source, R.id.labelDescription, "field 'labelDescription'", TextView.class);
    target.labelAmount = Utils.findRequiredViewAsType(source, R.id.labelAmount, "field 'labelAmount'", TextView.class);
    target.labelBalance = Utils.findRequiredViewAsType(source, R.id.labelBalance, "field 'labelBalance'", TextView.class);
    target.labelStatus = Utils.findRequiredViewAsType(source, R.id.labelStatus, "field 'labelStatus'", TextView.class);
    // layoutActions is only shown or hidden, so a plain View lookup with no type check is enough.
    target.layoutActions = Utils.findRequiredView(source, R.id.layoutActions, "field 'layoutActions'");
    target.btnApprove = Utils.findRequiredViewAsType(source, R.id.btnApprove, "field 'btnApprove'", Button.class);
    target.btnReject = Utils.findRequiredViewAsType(source, R.id.btnReject, "field 'btnReject'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind meets the null check and throws
    // instead of clearing again.
    TransactionsAdapter.ViewHolderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null lets the holder drop its row views once the binding is released.
    target.labelDate = null;
    target.labelType = null;
    target.labelDescription = null;
    target.labelAmount = null;
    target.labelBalance = null;
    target.labelStatus = null;
    target.layoutActions = null;
    target.btnApprove = null;
    target.btnReject = null;
    target.btnCancel = null;
  }
}
