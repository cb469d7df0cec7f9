/*
 * Finds a ViewHolderItem's four labels and its location button inside the row view by id and
 * stores them in the holder's fields; unbind clears them again. The labels must be TextViews,
 * while the button may be any view. A missing or mistyped view makes the constructor fail.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacashcashiers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class AplaCashCashiersAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private AplaCashCashiersAdapter.ViewHolderItem target;

  @UiThread
  public AplaCashCashiersAdapter$ViewHolderItem_ViewBinding(AplaCashCashiersAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    target.labelAddress = Utils.findRequiredViewAsType(source, R.id.labelAddress, "field 'labelAddress'", TextView.class);
    target.labelSchedule = Utils.findRequiredViewAsType(source, R.id.labelSchedule, "field 'labelSchedule'", TextView.class);
    target.labelPhoneNumber = Utils.findRequiredViewAsType(source, R.id.labelPhoneNumber, "field 'labelPhoneNumber'", TextView.class);
    target.labelEmail = Utils.findRequiredViewAsType(source, R.id.labelEmail, "field 'labelEmail'", TextView.class);
    target.btnShowLocation = Utils.findRequiredView(source, R.id.btnShowLocation, "field 'btnShowLocation'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AplaCashCashiersAdapter.ViewHolderItem target = this.target;
    // Calling unbind a second time throws rather than clearing a holder that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelAddress = null;
    target.labelSchedule = null;
    target.labelPhoneNumber = null;
    target.labelEmail = null;
    target.btnShowLocation = null;
  }
}
