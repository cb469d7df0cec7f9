/*
 * Fills the row holder's avatar, labels and menu button from an inflated member row and nulls them
 * on unbind. A row layout that lacks any of these ids, or holds a view of the wrong type, fails at
 * construction.
 */
package com.telvevan.aplacash.clientes.ui.chat.chatdetail.groupinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class ChatGroupInfoMembersAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private ChatGroupInfoMembersAdapter.ViewHolderItem target;

  @UiThread
  public ChatGroupInfoMembersAdapter$ViewHolderItem_ViewBinding(ChatGroupInfoMembersAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    // Each lookup searches within the row view passed in as source, not the whole screen.
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.imageAvatar, "field 'imageAvatar'", ImageView.class);
    target.labelAlias = Utils.findRequiredViewAsType(source, R.id.labelAlias, "field 'labelAlias'", TextView.class);
    target.labelType = Utils.findRequiredViewAsType(source, R.id.labelType, "field 'labelType'", TextView.class);
    target.labelAdmin = Utils.findRequiredViewAsType(source, R.id.labelAdmin, "field 'labelAdmin'", TextView.class);
    target.btnMenu = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatGroupInfoMembersAdapter.ViewHolderItem target = this.target;
    // Unbind can run only once per binding, because later calls find target null and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases the holder's hold on the row's views.
    target.imageAvatar = null;
    target.labelAlias = null;
    target.labelType = null;
    target.labelAdmin = null;
    target.btnMenu = null;
  }
}
