/*
 * Fills and clears the two TextView fields of a load-option row from the row's view. Each id is
 * required and checked as a TextView, so a row layout without labelName or labelSurcharge fails
 * when the holder is bound. Unbinding a second time throws, because the first call clears the
 * target reference.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class LoadBalanceOptionsAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private LoadBalanceOptionsAdapter.ViewHolderItem target;

  @UiThread
  public LoadBalanceOptionsAdapter$ViewHolderItem_ViewBinding(LoadBalanceOptionsAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    target.labelName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelName'", TextView.class);
    target.labelSurcharge = Utils.findRequiredViewAsType(source, R.id.labelSurcharge, "field 'labelSurcharge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadBalanceOptionsAdapter.ViewHolderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelName = null;
    target.labelSurcharge = null;
  }
}
