/*
 * Connects the group screen fragment to its layout. The constructor finds the list, progress bar,
 * empty view and swipe layout, assigns them to the fragment's fields, and routes clicks on the
 * new-group button to onNewGroupClick. unbind nulls those fields and detaches the button's click
 * listener, and it may be called only once.
 */
package com.telvevan.aplacash.clientes.ui.chat.groups;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class GroupsFragment_ViewBinding implements Unbinder {
  private GroupsFragment target;

  /**
   * Keeps the new-group button so unbind can remove its click listener.
   */
  private View view2131361882;

  @UiThread
  public GroupsFragment_ViewBinding(final GroupsFragment target, View source) {
    this.target = target;

    View view;
    target.listGroups = Utils.findRequiredViewAsType(source, R.id.listGroups, "field 'listGroups'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btnNewGroup, "method 'onNewGroupClick'");
    view2131361882 = view;
    // DebouncingOnClickListener ignores further clicks until the one it is handling has finished
    // posting, so a double tap does not open the create screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNewGroupClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listGroups = null;
    target.progressBar = null;
    target.emptyView = null;
    target.swipeRefresh = null;

    view2131361882.setOnClickListener(null);
    view2131361882 = null;
  }
}
