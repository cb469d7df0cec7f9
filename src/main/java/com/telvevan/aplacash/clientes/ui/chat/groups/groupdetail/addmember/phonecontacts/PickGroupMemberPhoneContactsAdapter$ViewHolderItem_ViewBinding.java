/*
 * Connects one contact row's views to the ViewHolderItem fields: the name label, the phone label
 * and the add button. It finds each one by id in the given row view, and unbind clears them all
 * again.
 */
package com.telvevan.aplacash.clientes.ui.chat.groups.groupdetail.addmember.phonecontacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class PickGroupMemberPhoneContactsAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private PickGroupMemberPhoneContactsAdapter.ViewHolderItem target;

  @UiThread
  public PickGroupMemberPhoneContactsAdapter$ViewHolderItem_ViewBinding(PickGroupMemberPhoneContactsAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.labelName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelName'", TextView.class);
    target.labelPhoneNumber = Utils.findRequiredViewAsType(source, R.id.labelPhoneNumber, "field 'labelPhoneNumber'", TextView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickGroupMemberPhoneContactsAdapter.ViewHolderItem target = this.target;
    // A second unbind call fails here, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelName = null;
    target.labelPhoneNumber = null;
    target.btnAdd = null;
  }
}
