/*
 * Connects the three text views of a message row to the fields of
 * ChatMessagesAdapter.ViewHolderItem when a holder is created, and clears those fields again on
 * unbind.
 */
package com.telvevan.aplacash.clientes.ui.chat.chatdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;
import com.vanniktech.emoji.EmojiTextView;

public class ChatMessagesAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private ChatMessagesAdapter.ViewHolderItem target;

  @UiThread
  public ChatMessagesAdapter$ViewHolderItem_ViewBinding(ChatMessagesAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the row has no view with that id or
    // the view is of another type. Both row layouts must therefore contain all three ids with
    // these view types.
    target.labelAlias = Utils.findRequiredViewAsType(source, R.id.labelAlias, "field 'labelAlias'", TextView.class);
    target.labelDate = Utils.findRequiredViewAsType(source, R.id.labelDate, "field 'labelDate'", TextView.class);
    target.labelBody = Utils.findRequiredViewAsType(source, R.id.labelBody, "field 'labelBody'", EmojiTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessagesAdapter.ViewHolderItem target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.labelAlias = null;
    target.labelDate = null;
    target.labelBody = null;
  }
}
