/*
 * Fills the name, phone number and Invite button fields of a ViewHolderItem from its row view. If
 * a required id is missing or the view has the wrong type, it throws with a message that names the
 * field. unbind clears those fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.telvevan.aplacash.clientes.ui.chat.phonecontacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class ChatPhoneContactsAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private ChatPhoneContactsAdapter.ViewHolderItem target;

  @UiThread
  public ChatPhoneContactsAdapter$ViewHolderItem_ViewBinding(
      ChatPhoneContactsAdapter.ViewHolderItem target, View source) {
    this.target = target;

    target.labelName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelName'", TextView.class);
    target.labelPhoneNumber = Utils.findRequiredViewAsType(source, R.id.labelPhoneNumber, "field 'labelPhoneNumber'", TextView.class);
    target.btnInvite = Utils.findRequiredViewAsType(source, R.id.btnInvite, "field 'btnInvite'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatPhoneContactsAdapter.ViewHolderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are cleared is what makes a second unbind call detectable.
    this.target = null;

    target.labelName = null;
    target.labelPhoneNumber = null;
    target.btnInvite = null;
  }
}
