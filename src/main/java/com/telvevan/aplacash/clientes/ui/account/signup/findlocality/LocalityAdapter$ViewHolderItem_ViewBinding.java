/*
 * Fills the three label fields of a LocalityAdapter.ViewHolderItem from its item view, throwing if
 * any id is missing or not a TextView, and nulls them again in unbind.
 */
package com.telvevan.aplacash.clientes.ui.account.signup.findlocality;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class LocalityAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private LocalityAdapter.ViewHolderItem target;

  @UiThread
  public LocalityAdapter$ViewHolderItem_ViewBinding(LocalityAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    target.labelPostalCode = Utils.findRequiredViewAsType(source, R.id.labelPostalCode, "field 'labelPostalCode'", TextView.class);
    target.labelLocality = Utils.findRequiredViewAsType(source, R.id.labelLocality, "field 'labelLocality'", TextView.class);
    target.labelProvince = Utils.findRequiredViewAsType(source, R.id.labelProvince, "field 'labelProvince'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalityAdapter.ViewHolderItem target = this.target;
    // A second unbind finds target null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelPostalCode = null;
    target.labelLocality = null;
    target.labelProvince = null;
  }
}
