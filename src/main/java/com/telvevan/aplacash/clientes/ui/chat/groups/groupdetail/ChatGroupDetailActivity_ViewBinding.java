/*
 * Looks up the views of ChatGroupDetailActivity by id in a source view and stores them in its
 * fields; the one-argument constructor uses the window's decor view as that source. Any missing id
 * fails at once with the description string naming the binding. Clicks on the add-member button go
 * through a debouncing listener to onAddMemberClick. unbind may run only once: it clears the
 * target first, then the fields and the button listener.
 */
package com.telvevan.aplacash.clientes.ui.chat.groups.groupdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

/**
 * Binds the toolbar, member list, empty view, refresh layout and add button of
 * ChatGroupDetailActivity and wires the add button; unbind clears every reference and listener.
 */
public class ChatGroupDetailActivity_ViewBinding implements Unbinder {
  private ChatGroupDetailActivity target;

  /**
   * Kept apart from the activity's btnAddMember field so unbind can still detach the listener
   * after that field is nulled.
   */
  private View btnAddMemberView;

  @UiThread
  public ChatGroupDetailActivity_ViewBinding(ChatGroupDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatGroupDetailActivity_ViewBinding(final ChatGroupDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listMembers = Utils.findRequiredViewAsType(source, R.id.listMembers, "field 'listMembers'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // The description names both the field and the method, so the error for a missing id tells
    // which binding needs it.
    view = Utils.findRequiredView(source, R.id.btnAddMember, "field 'btnAddMember' and method 'onAddMemberClick'");
    target.btnAddMember = view;
    btnAddMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddMemberClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatGroupDetailActivity target = this.target;
    // Clearing the target before anything else makes unbind one-shot: a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listMembers = null;
    target.emptyView = null;
    target.swipeRefresh = null;
    target.btnAddMember = null;

    // Removing the listener drops the anonymous listener, which holds the activity through the
    // captured target.
    btnAddMemberView.setOnClickListener(null);
    btnAddMemberView = null;
  }
}
