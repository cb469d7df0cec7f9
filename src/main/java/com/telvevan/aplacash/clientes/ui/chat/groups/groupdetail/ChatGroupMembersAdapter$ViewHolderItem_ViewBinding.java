/*
 * Butter Knife style binding for a ChatGroupMembersAdapter row: given the row holder and its
 * inflated view, it finds the avatar image, alias, type and admin labels and the menu button by id
 * and stores them in the holder's fields, and unbind clears them again.
 */
package com.telvevan.aplacash.clientes.ui.chat.groups.groupdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class ChatGroupMembersAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private ChatGroupMembersAdapter.ViewHolderItem target;

  @UiThread
  public ChatGroupMembersAdapter$ViewHolderItem_ViewBinding(
      ChatGroupMembersAdapter.ViewHolderItem target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted name is used in that error message.
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.imageAvatar, "field 'imageAvatar'", ImageView.class);
    target.labelAlias = Utils.findRequiredViewAsType(source, R.id.labelAlias, "field 'labelAlias'", TextView.class);
    target.labelType = Utils.findRequiredViewAsType(source, R.id.labelType, "field 'labelType'", TextView.class);
    target.labelAdmin = Utils.findRequiredViewAsType(source, R.id.labelAdmin, "field 'labelAdmin'", TextView.class);
    target.btnMenu = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatGroupMembersAdapter.ViewHolderItem target = this.target;
    // A second unbind fails here, because the first one sets target to null before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAvatar = null;
    target.labelAlias = null;
    target.labelType = null;
    target.labelAdmin = null;
    target.btnMenu = null;
  }
}
