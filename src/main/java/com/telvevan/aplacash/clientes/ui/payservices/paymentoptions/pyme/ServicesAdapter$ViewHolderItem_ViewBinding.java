/*
 * Fills the labelDescription field of a ServicesAdapter row holder from the row view with
 * ButterKnife and nulls it on unbind.
 */
package com.telvevan.aplacash.clientes.ui.payservices.paymentoptions.pyme;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

/**
 * Binds the row's description label to the item layout and clears it again.
 */
public class ServicesAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private ServicesAdapter.ViewHolderItem target;

  @UiThread
  public ServicesAdapter$ViewHolderItem_ViewBinding(ServicesAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    // Throws if the row layout lacks a TextView with the id labelDescription.
    target.labelDescription = Utils.findRequiredViewAsType(source, R.id.labelDescription, "field 'labelDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicesAdapter.ViewHolderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind throws instead of clearing again.
    this.target = null;

    target.labelDescription = null;
  }
}
