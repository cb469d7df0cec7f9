/*
 * Connects ChatContactsFragment's view fields and its filter button to the inflated layout, then
 * undoes it. The constructor looks up each required id under source, casting where a type is
 * given, and routes btnFilter clicks through a debouncing listener to onFilterClick. The button is
 * kept in a field so unbind can detach that listener; unbind nulls every field and may run only
 * once.
 */
package com.telvevan.aplacash.clientes.ui.chat.contacts;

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

public class ChatContactsFragment_ViewBinding implements Unbinder {
  private ChatContactsFragment target;

  private View view7f0a0054;

  @UiThread
  public ChatContactsFragment_ViewBinding(final ChatContactsFragment target, View source) {
    this.target = target;

    View view;
    target.listContacts = Utils.findRequiredViewAsType(source, R.id.listContacts, "field 'listContacts'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    // emptyView is looked up without a type cast because the field is a plain View.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.inputFilter = Utils.findRequiredViewAsType(source, R.id.inputFilter, "field 'inputFilter'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btnFilter, "method 'onFilterClick'");
    view7f0a0054 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // first, so a quick double tap sends one filter request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFilterClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listContacts = null;
    target.progressBar = null;
    target.emptyView = null;
    target.swipeRefresh = null;
    target.inputFilter = null;

    // Removing the listener drops its reference to the fragment captured as target.
    view7f0a0054.setOnClickListener(null);
    view7f0a0054 = null;
  }
}
