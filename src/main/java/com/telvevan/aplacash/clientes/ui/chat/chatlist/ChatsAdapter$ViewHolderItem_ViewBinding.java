/*
 * Fills the eight view fields of ChatsAdapter.ViewHolderItem from a row view and clears them
 * again. The constructor looks up each view by id in the row passed as source, and throws if one
 * is missing or has the wrong type. unbind nulls every field and may be called only once. No click
 * bindings are made here; the holder sets its own listeners in bindViews.
 */
package com.telvevan.aplacash.clientes.ui.chat.chatlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;
import com.vanniktech.emoji.EmojiTextView;

public class ChatsAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private ChatsAdapter.ViewHolderItem target;

  @UiThread
  public ChatsAdapter$ViewHolderItem_ViewBinding(ChatsAdapter.ViewHolderItem target, View source) {
    this.target = target;

    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.imageAvatar, "field 'imageAvatar'", ImageView.class);
    target.imageGroupIndicator = Utils.findRequiredViewAsType(source, R.id.imageGroupIndicator, "field 'imageGroupIndicator'", ImageView.class);
    target.labelAlias = Utils.findRequiredViewAsType(source, R.id.labelAlias, "field 'labelAlias'", TextView.class);
    target.labelDate = Utils.findRequiredViewAsType(source, R.id.labelDate, "field 'labelDate'", TextView.class);
    // The layout must use an EmojiTextView here, not a plain TextView, or the typed lookup throws.
    target.labelLastMessage = Utils.findRequiredViewAsType(source, R.id.labelLastMessage, "field 'labelLastMessage'", EmojiTextView.class);
    // Fetched as a plain View, since the adapter only changes its visibility.
    target.viewNewMessagesBadge = Utils.findRequiredView(source, R.id.viewNewMessagesBadge, "field 'viewNewMessagesBadge'");
    target.labelNewMessagesCount = Utils.findRequiredViewAsType(source, R.id.labelNewMessagesCount, "field 'labelNewMessagesCount'", TextView.class);
    target.btnMenu = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatsAdapter.ViewHolderItem target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAvatar = null;
    target.imageGroupIndicator = null;
    target.labelAlias = null;
    target.labelDate = null;
    target.labelLastMessage = null;
    target.viewNewMessagesBadge = null;
    target.labelNewMessagesCount = null;
    target.btnMenu = null;
  }
}
