/*
 * Wires the three views of a contact row into a ViewHolderItem and later clears them. The
 * constructor looks each id up under the given source view and stores it in the holder's fields;
 * unbind nulls those fields and the stored target, so it can run only once per binding.
 */
package com.telvevan.aplacash.clientes.ui.chat.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class ChatContactsAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private ChatContactsAdapter.ViewHolderItem target;

  @UiThread
  public ChatContactsAdapter$ViewHolderItem_ViewBinding(ChatContactsAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.imageAvatar, "field 'imageAvatar'", ImageView.class);
    target.labelAlias = Utils.findRequiredViewAsType(source, R.id.labelAlias, "field 'labelAlias'", TextView.class);
    target.labelType = Utils.findRequiredViewAsType(source, R.id.labelType, "field 'labelType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatContactsAdapter.ViewHolderItem target = this.target;
    // A second unbind finds target already null and throws, rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAvatar = null;
    target.labelAlias = null;
    target.labelType = null;
  }
}
