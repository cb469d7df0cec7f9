/*
 * Connects TransactionsActivity's annotated fields to views found under a root view and routes
 * five button clicks to the activity's handlers. The constructor must run on the UI thread after
 * the layout is set, because every lookup is required to succeed. The button views are also stored
 * here, so unbind can detach their listeners after it has cleared the activity's fields. unbind
 * may be called only once.
 */
package com.telvevan.aplacash.clientes.ui.transactions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

/**
 * Binds the toolbar, balance, filter summary, list and paging views of TransactionsActivity and
 * wires the filter and paging buttons; unbind clears every reference and listener.
 */
public class TransactionsActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so the cleared fields can be reached. Set to null first, which lets a second
   * unbind fail.
   */
  private TransactionsActivity target;

  /**
   * Private copies of the clickable views. unbind still needs them to remove listeners after the
   * matching target fields are null.
   */
  private View btnFilterView;
  private View btnFirstPageView;
  private View btnPreviousPageView;
  private View btnNextPageView;
  private View btnLastPageView;

  @UiThread
  public TransactionsActivity_ViewBinding(TransactionsActivity target) {
    // When no root is given, the window's decor view is searched, and it holds the whole content
    // layout set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionsActivity_ViewBinding(final TransactionsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once with an error that names the field in the description text,
    // when the id is missing or has a different type. A layout lacking any of these views stops
    // the screen at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.labelBalance = Utils.findRequiredViewAsType(source, R.id.labelBalance, "field 'labelBalance'", TextView.class);
    target.labelFilters = Utils.findRequiredViewAsType(source, R.id.labelFilters, "field 'labelFilters'", TextView.class);
    // btnFilter is both a field and a click target, so the description names both. One view
    // reference serves the field, the stored copy and the listener.
    view = Utils.findRequiredView(source, R.id.btnFilter, "field 'btnFilter' and method 'onFilterClick'");
    target.btnFilter = view;
    btnFilterView = view;
    // The debouncing listener drops a second click that comes before the first has been handled. A
    // double tap therefore calls the presenter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick();
      }
    });
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.listTransactions = Utils.findRequiredViewAsType(source, R.id.listTransactions, "field 'listTransactions'", RecyclerView.class);
    // emptyView and layoutPages are only shown or hidden, so they stay plain Views and are not
    // cast.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.layoutPages = Utils.findRequiredView(source, R.id.layoutPages, "field 'layoutPages'");
    view = Utils.findRequiredView(source, R.id.btnFirstPage, "field 'btnFirstPage' and method 'onFirstPageClick'");
    target.btnFirstPage = view;
    btnFirstPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirstPageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPreviousPage, "field 'btnPreviousPage' and method 'onPreviousPageClick'");
    target.btnPreviousPage = view;
    btnPreviousPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviousPageClick();
      }
    });
    // labelPage is bound between the previous and next buttons. Only the bound field matters, not
    // this order.
    target.labelPage = Utils.findRequiredViewAsType(source, R.id.labelPage, "field 'labelPage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNextPage, "field 'btnNextPage' and method 'onNextPageClick'");
    target.btnNextPage = view;
    btnNextPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextPageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLastPage, "field 'btnLastPage' and method 'onLastPageClick'");
    target.btnLastPage = view;
    btnLastPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLastPageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionsActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-null stored views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.labelBalance = null;
    target.labelFilters = null;
    target.btnFilter = null;
    target.swipeRefresh = null;
    target.listTransactions = null;
    target.emptyView = null;
    target.layoutPages = null;
    target.btnFirstPage = null;
    target.btnPreviousPage = null;
    target.labelPage = null;
    target.btnNextPage = null;
    target.btnLastPage = null;

    // Removing the listeners ends the anonymous classes' hold on the activity through the captured
    // target.
    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
    btnFirstPageView.setOnClickListener(null);
    btnFirstPageView = null;
    btnPreviousPageView.setOnClickListener(null);
    btnPreviousPageView = null;
    btnNextPageView.setOnClickListener(null);
    btnNextPageView = null;
    btnLastPageView.setOnClickListener(null);
    btnLastPageView = null;
  }
}
