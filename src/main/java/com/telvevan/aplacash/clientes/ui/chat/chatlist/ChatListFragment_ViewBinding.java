/*
 * Connects ChatListFragment's view fields and filter button to the inflated layout, and undoes
 * this on unbind. The constructor looks up each required view by id and assigns it to the
 * fragment's fields. It then wraps the btnFilter click in a debouncing listener that calls
 * onFilterClick. unbind clears those fields and that listener, and it may run only once.
 */
package com.telvevan.aplacash.clientes.ui.chat.chatlist;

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

public class ChatListFragment_ViewBinding implements Unbinder {
  private ChatListFragment target;

  private View view2131361876;

  @UiThread
  public ChatListFragment_ViewBinding(final ChatListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type; the quoted text names
    // the field in that error.
    target.listChats = Utils.findRequiredViewAsType(source, R.id.listChats, "field 'listChats'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.inputFilter = Utils.findRequiredViewAsType(source, R.id.inputFilter, "field 'inputFilter'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btnFilter, "method 'onFilterClick'");
    // The button is kept so that unbind can detach its listener later.
    view2131361876 = view;
    // A debouncing listener drops extra taps until the main thread has moved on, so a quick double
    // tap does not start two filter loads.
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
    ChatListFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listChats = null;
    target.progressBar = null;
    target.emptyView = null;
    target.swipeRefresh = null;
    target.inputFilter = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    view2131361876.setOnClickListener(null);
    view2131361876 = null;
  }
}
