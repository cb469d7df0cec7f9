/*
 * Connects ChatDetailActivity's view fields to the views inside a source root and routes two
 * button clicks back to the activity. The constructor looks up each view by id, failing fast when
 * one is missing or has the wrong type, and installs debouncing click listeners for the send and
 * emoji buttons. unbind reverses all of it exactly once: it nulls every field in the activity,
 * detaches the two listeners and drops its own reference to the activity.
 */
package com.telvevan.aplacash.clientes.ui.chat.chatdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;
import com.vanniktech.emoji.EmojiEditText;

public class ChatDetailActivity_ViewBinding implements Unbinder {
  private ChatDetailActivity target;

  private View btnSendView;
  private View btnShowEmojisView;

  @UiThread
  public ChatDetailActivity_ViewBinding(ChatDetailActivity target) {
    // Without an explicit root, lookups search the whole window decor view, so the content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatDetailActivity_ViewBinding(final ChatDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent from the source or the view has a different class.
    // The description string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.imageAvatar, "field 'imageAvatar'", ImageView.class);
    target.labelTitle = Utils.findRequiredViewAsType(source, R.id.labelTitle, "field 'labelTitle'", TextView.class);
    target.labelSubtitle = Utils.findRequiredViewAsType(source, R.id.labelSubtitle, "field 'labelSubtitle'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.listMessages = Utils.findRequiredViewAsType(source, R.id.listMessages, "field 'listMessages'", RecyclerView.class);
    target.progressList = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressList'", ProgressBar.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.viewInfo = Utils.findRequiredView(source, R.id.viewInfo, "field 'viewInfo'");
    target.labelInfo = Utils.findRequiredViewAsType(source, R.id.labelInfo, "field 'labelInfo'", TextView.class);
    target.viewSendMessage = Utils.findRequiredView(source, R.id.viewSendMessage, "field 'viewSendMessage'");
    target.inputMessage = Utils.findRequiredViewAsType(source, R.id.inputMessage, "field 'inputMessage'", EmojiEditText.class);
    target.progressSend = Utils.findRequiredViewAsType(source, R.id.progressSend, "field 'progressSend'", ProgressBar.class);
    // btnSend is both a field and a click target, so its view is also kept in btnSendView for
    // unbind to detach the listener.
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onSendClick'");
    target.btnSend = view;
    btnSendView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a rapid double tap calls onSendClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShowEmojis, "field 'btnShowEmojis' and method 'onShowEmojisClick'");
    // The button is found as a plain View to attach the listener, then cast separately, so a wrong
    // type still produces an error naming the field.
    target.btnShowEmojis = Utils.castView(view, R.id.btnShowEmojis, "field 'btnShowEmojis'", ImageView.class);
    btnShowEmojisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShowEmojisClick();
      }
    });
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatDetailActivity target = this.target;
    // Because target is cleared on the first call, a second unbind fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imageAvatar = null;
    target.labelTitle = null;
    target.labelSubtitle = null;
    target.swipeRefreshLayout = null;
    target.listMessages = null;
    target.progressList = null;
    target.emptyView = null;
    target.viewInfo = null;
    target.labelInfo = null;
    target.viewSendMessage = null;
    target.inputMessage = null;
    target.progressSend = null;
    target.btnSend = null;
    target.btnShowEmojis = null;
    target.rootView = null;

    // Removing the listeners drops each view's reference to the anonymous classes, which hold the
    // activity.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnShowEmojisView.setOnClickListener(null);
    btnShowEmojisView = null;
  }
}
