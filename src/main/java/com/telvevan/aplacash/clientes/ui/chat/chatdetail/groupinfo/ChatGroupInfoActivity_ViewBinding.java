/*
 * Connects ChatGroupInfoActivity's annotated view fields to the views in its layout and clears
 * them again on unbind. Each lookup fails at once if a required view is missing or has the wrong
 * type.
 */
package com.telvevan.aplacash.clientes.ui.chat.chatdetail.groupinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class ChatGroupInfoActivity_ViewBinding implements Unbinder {
  private ChatGroupInfoActivity target;

  @UiThread
  public ChatGroupInfoActivity_ViewBinding(ChatGroupInfoActivity target) {
    // With no view given, the activity window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatGroupInfoActivity_ViewBinding(ChatGroupInfoActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view cannot be cast, and the quoted
    // field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listMembers = Utils.findRequiredViewAsType(source, R.id.listMembers, "field 'listMembers'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.btnAddMember = Utils.findRequiredView(source, R.id.btnAddMember, "field 'btnAddMember'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatGroupInfoActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views.
    target.toolbar = null;
    target.listMembers = null;
    target.emptyView = null;
    target.swipeRefresh = null;
    target.btnAddMember = null;
  }
}
