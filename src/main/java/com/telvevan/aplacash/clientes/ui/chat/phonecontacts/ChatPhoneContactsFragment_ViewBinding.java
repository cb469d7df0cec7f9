/*
 * Connects the annotated fields of ChatPhoneContactsFragment to views in its layout and wires the
 * clear-search button to onFilterClick. Each lookup throws if its id is missing or the view has
 * the wrong type, with a message naming the field. The clear button is also kept in
 * clearSearchView, so unbind can remove its click listener after the fragment's fields are set to
 * null.
 */
package com.telvevan.aplacash.clientes.ui.chat.phonecontacts;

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

public class ChatPhoneContactsFragment_ViewBinding implements Unbinder {
  private ChatPhoneContactsFragment target;

  private View clearSearchView;

  @UiThread
  public ChatPhoneContactsFragment_ViewBinding(final ChatPhoneContactsFragment target,
      View source) {
    this.target = target;

    View view;
    target.listPhoneContacts = Utils.findRequiredViewAsType(source, R.id.listPhoneContacts, "field 'listPhoneContacts'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.inputFilter = Utils.findRequiredViewAsType(source, R.id.inputFilter, "field 'inputFilter'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btnClearSearch, "field 'btnClearSearch' and method 'onFilterClick'");
    target.btnClearSearch = view;
    clearSearchView = view;
    // The debouncing listener drops clicks that arrive before the current one has finished, so a
    // quick double tap runs onFilterClick only once.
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
    ChatPhoneContactsFragment target = this.target;
    // unbind may run only once. target is set to null right after this check, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listPhoneContacts = null;
    target.swipeRefresh = null;
    target.progressBar = null;
    target.emptyView = null;
    target.inputFilter = null;
    target.btnClearSearch = null;

    // Removing the listener keeps a late click from calling onFilterClick on a fragment whose view
    // fields are now null.
    clearSearchView.setOnClickListener(null);
    clearSearchView = null;
  }
}
