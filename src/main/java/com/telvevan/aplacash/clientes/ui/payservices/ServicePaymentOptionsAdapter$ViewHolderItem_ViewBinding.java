/*
 * Sets and clears the name and surcharge labels of a ServicePaymentOptionsAdapter row holder from
 * a row view. The constructor throws when either id is missing from the row or is not a TextView.
 * unbind nulls both fields and the target.
 */
package com.telvevan.aplacash.clientes.ui.payservices;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class ServicePaymentOptionsAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private ServicePaymentOptionsAdapter.ViewHolderItem target;

  @UiThread
  public ServicePaymentOptionsAdapter$ViewHolderItem_ViewBinding(ServicePaymentOptionsAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    target.labelName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelName'", TextView.class);
    target.labelSurcharge = Utils.findRequiredViewAsType(source, R.id.labelSurcharge, "field 'labelSurcharge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicePaymentOptionsAdapter.ViewHolderItem target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelName = null;
    target.labelSurcharge = null;
  }
}
