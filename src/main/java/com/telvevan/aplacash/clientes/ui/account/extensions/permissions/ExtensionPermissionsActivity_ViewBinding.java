/*
 * Connects an ExtensionPermissionsActivity to its layout. The constructor looks up each annotated
 * view by id, stores it in the activity's fields and wires the submit button to onSubmitClick.
 * unbind reverses both steps.
 */
package com.telvevan.aplacash.clientes.ui.account.extensions.permissions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class ExtensionPermissionsActivity_ViewBinding implements Unbinder {
  private ExtensionPermissionsActivity target;

  /**
   * Holds the submit button view so unbind can remove the click listener it was given.
   */
  private View view2131361897;

  @UiThread
  public ExtensionPermissionsActivity_ViewBinding(ExtensionPermissionsActivity target) {
    // With only an activity, views are searched from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtensionPermissionsActivity_ViewBinding(final ExtensionPermissionsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has a different type.
    // Layout ids and field types must therefore stay in step.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.labelName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelName'", TextView.class);
    target.labelEmail = Utils.findRequiredViewAsType(source, R.id.labelEmail, "field 'labelEmail'", TextView.class);
    target.checkBuyCredit = Utils.findRequiredViewAsType(source, R.id.checkBuyCredit, "field 'checkBuyCredit'", AppCompatCheckBox.class);
    target.checkChat = Utils.findRequiredViewAsType(source, R.id.checkChat, "field 'checkChat'", AppCompatCheckBox.class);
    target.checkPayStores = Utils.findRequiredViewAsType(source, R.id.checkPayStores, "field 'checkPayStores'", AppCompatCheckBox.class);
    target.checkReceiveCash = Utils.findRequiredViewAsType(source, R.id.checkReceiveCash, "field 'checkReceiveCash'", AppCompatCheckBox.class);
    target.checkManageAccount = Utils.findRequiredViewAsType(source, R.id.checkManageAccount, "field 'checkManageAccount'", AppCompatCheckBox.class);
    target.checkSendMoney = Utils.findRequiredViewAsType(source, R.id.checkSendMoney, "field 'checkSendMoney'", AppCompatCheckBox.class);
    target.checkTransactions = Utils.findRequiredViewAsType(source, R.id.checkTransactions, "field 'checkTransactions'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onSubmitClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    view2131361897 = view;
    // Clicks go through a debouncing listener that drops taps arriving right after one just
    // handled, which limits duplicate password dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtensionPermissionsActivity target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer refers to the activity; the fields below are reset
    // through the local copy.
    this.target = null;

    target.toolbar = null;
    target.labelName = null;
    target.labelEmail = null;
    target.checkBuyCredit = null;
    target.checkChat = null;
    target.checkPayStores = null;
    target.checkReceiveCash = null;
    target.checkManageAccount = null;
    target.checkSendMoney = null;
    target.checkTransactions = null;
    target.btnSubmit = null;

    // Removing the listener stops a late click from calling onSubmitClick on an unbound activity.
    view2131361897.setOnClickListener(null);
    view2131361897 = null;
  }
}
