/*
 * Binds the picker fragment's views by id into its fields and wires the clear-search button to
 * onFilterClick through a debouncing click listener; unbind undoes both.
 */
package com.telvevan.aplacash.clientes.ui.chat.groups.groupdetail.addmember.phonecontacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class PickContactGroupMemberFragment_ViewBinding implements Unbinder {
  private PickContactGroupMemberFragment target;

  /**
   * Keeps the clear-search button separately, so unbind can remove its click listener after the
   * fragment's own field has been nulled.
   */
  private View view2131361869;

  @UiThread
  public PickContactGroupMemberFragment_ViewBinding(
      final PickContactGroupMemberFragment target, View source) {
    this.target = target;

    View view;
    target.listPhoneContacts = Utils.findRequiredViewAsType(source, R.id.listPhoneContacts, "field 'listPhoneContacts'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.inputFilter = Utils.findRequiredViewAsType(source, R.id.inputFilter, "field 'inputFilter'", AppCompatEditText.class);
    // The description names both the field and the method, so an error for a missing view mentions
    // both uses.
    view = Utils.findRequiredView(source, R.id.btnClearSearch, "field 'btnClearSearch' and method 'onFilterClick'");
    target.btnClearSearch = view;
    view2131361869 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // current one, so a fast double tap runs onFilterClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PickContactGroupMemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listPhoneContacts = null;
    target.swipeRefresh = null;
    target.progressBar = null;
    target.emptyView = null;
    target.inputFilter = null;
    target.btnClearSearch = null;

    // Removing the listener drops the anonymous class, and with it the reference to the fragment
    // it captured.
    view2131361869.setOnClickListener(null);
    view2131361869 = null;
  }
}
