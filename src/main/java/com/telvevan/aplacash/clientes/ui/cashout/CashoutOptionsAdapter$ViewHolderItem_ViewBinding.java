/*
 * Links the two label fields of a ViewHolderItem to views inside its row and clears them again. A
 * missing id or a wrong view type fails in the constructor.
 */
package com.telvevan.aplacash.clientes.ui.cashout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class CashoutOptionsAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private CashoutOptionsAdapter.ViewHolderItem target;

  @UiThread
  public CashoutOptionsAdapter$ViewHolderItem_ViewBinding(CashoutOptionsAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    target.labelName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelName'", TextView.class);
    target.labelSurcharge = Utils.findRequiredViewAsType(source, R.id.labelSurcharge, "field 'labelSurcharge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashoutOptionsAdapter.ViewHolderItem target = this.target;
    // Guards against a second unbind; after the first one target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the labels stops the holder from keeping the row's views.
    target.labelName = null;
    target.labelSurcharge = null;
  }
}
