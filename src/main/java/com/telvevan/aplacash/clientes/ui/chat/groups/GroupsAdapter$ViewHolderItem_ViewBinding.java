/*
 * Wires one group list row's holder to its row view. The constructor finds the avatar image, the
 * name and date labels and the menu button, and stores them in the holder's fields. unbind clears
 * those fields again.
 */
package com.telvevan.aplacash.clientes.ui.chat.groups;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class GroupsAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private GroupsAdapter.ViewHolderItem target;

  @UiThread
  public GroupsAdapter$ViewHolderItem_ViewBinding(GroupsAdapter.ViewHolderItem target, View source) {
    this.target = target;

    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.imageAvatar, "field 'imageAvatar'", ImageView.class);
    target.labelName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelName'", TextView.class);
    target.labelDate = Utils.findRequiredViewAsType(source, R.id.labelDate, "field 'labelDate'", TextView.class);
    target.btnMenu = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupsAdapter.ViewHolderItem target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAvatar = null;
    target.labelName = null;
    target.labelDate = null;
    target.btnMenu = null;
  }
}
