/*
 * Wires the annotated fields of AccountLimitsActivity to views looked up by id, and clears them
 * again. The one-argument constructor searches the window's decor view, and each lookup requires
 * the view to exist with the expected type. unbind may run only once: it nulls the target first,
 * so a second call throws instead of clearing twice.
 */
package com.telvevan.aplacash.clientes.ui.account.limits;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class AccountLimitsActivity_ViewBinding implements Unbinder {
  private AccountLimitsActivity target;

  @UiThread
  public AccountLimitsActivity_ViewBinding(AccountLimitsActivity target) {
    // Uses the whole window as the lookup root, so setContentView must have run before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountLimitsActivity_ViewBinding(AccountLimitsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.labelSendMoneyLimit = Utils.findRequiredViewAsType(source, R.id.labelSendMoneyLimit, "field 'labelSendMoneyLimit'", TextView.class);
    target.labelBuyCreditLimit = Utils.findRequiredViewAsType(source, R.id.labelBuyCreditLimit, "field 'labelBuyCreditLimit'", TextView.class);
    target.labelPayStoreLimit = Utils.findRequiredViewAsType(source, R.id.labelPayStoreLimit, "field 'labelPayStoreLimit'", TextView.class);
    target.labelCashoutLimit = Utils.findRequiredViewAsType(source, R.id.labelCashoutLimit, "field 'labelCashoutLimit'", TextView.class);
    target.labelBalanceLimit = Utils.findRequiredViewAsType(source, R.id.labelBalanceLimit, "field 'labelBalanceLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountLimitsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the view references so the activity no longer holds its views after unbinding.
    target.toolbar = null;
    target.labelSendMoneyLimit = null;
    target.labelBuyCreditLimit = null;
    target.labelPayStoreLimit = null;
    target.labelCashoutLimit = null;
    target.labelBalanceLimit = null;
  }
}
