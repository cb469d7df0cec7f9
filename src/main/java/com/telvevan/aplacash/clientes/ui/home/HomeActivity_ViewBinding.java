/*
 * Wires the home screen's Butter Knife bindings: the constructor looks up every required view
 * under a root view and assigns it to the matching field of the activity, then attaches click
 * listeners that forward taps on the promotions and loans areas to the activity. unbind reverses
 * all of it, nulling the activity's view fields and detaching the listeners. Each binding instance
 * is good for exactly one bind/unbind cycle, and a second unbind throws.
 */
package com.telvevan.aplacash.clientes.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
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

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; set to null on unbind, which is how a repeated
   * unbind is detected.
   */
  private HomeActivity target;

  /**
   * Held only so unbind can remove its click listener; the activity never receives this view as a
   * field.
   */
  private View viewPromotions;

  private View viewLoans;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's window is
    // found; the layout must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type, and the
    // quoted text names the field or method in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navView, "field 'navigationView'", NavigationView.class);
    target.labelName = Utils.findRequiredViewAsType(source, R.id.labelName, "field 'labelName'", TextView.class);
    target.labelBalance = Utils.findRequiredViewAsType(source, R.id.labelBalance, "field 'labelBalance'", TextView.class);
    target.imageBackground = Utils.findRequiredViewAsType(source, R.id.imageBackground, "field 'imageBackground'", ImageView.class);
    target.listHomeActions = Utils.findRequiredViewAsType(source, R.id.listHomeActions, "field 'listHomeActions'", RecyclerView.class);
    target.layoutPromoDetails = Utils.findRequiredView(source, R.id.layoutPromoDetails, "field 'layoutPromoDetails'");
    target.imagePromotionStore = Utils.findRequiredViewAsType(source, R.id.imagePromotionStore, "field 'imagePromotionStore'", ImageView.class);
    target.labelPromotionDescription = Utils.findRequiredViewAsType(source, R.id.labelPromotionDescription, "field 'labelPromotionDescription'", TextView.class);
    target.labelStoreName = Utils.findRequiredViewAsType(source, R.id.labelStoreName, "field 'labelStoreName'", TextView.class);
    target.progressPromotions = Utils.findRequiredViewAsType(source, R.id.progressPromotions, "field 'progressPromotions'", ProgressBar.class);
    target.emptyViewPromotions = Utils.findRequiredView(source, R.id.emptyViewPromotions, "field 'emptyViewPromotions'");
    target.layoutLoanDetails = Utils.findRequiredView(source, R.id.layoutLoanDetails, "field 'layoutLoanDetails'");
    target.imageLoanHeader = Utils.findRequiredViewAsType(source, R.id.imageLoanHeader, "field 'imageLoanHeader'", ImageView.class);
    target.labelLoanBanner = Utils.findRequiredViewAsType(source, R.id.labelLoanBanner, "field 'labelLoanBanner'", TextView.class);
    target.labelLoanMessage = Utils.findRequiredViewAsType(source, R.id.labelLoanMessage, "field 'labelLoanMessage'", TextView.class);
    target.progressLoans = Utils.findRequiredViewAsType(source, R.id.progressLoans, "field 'progressLoans'", ProgressBar.class);
    target.emptyViewLoans = Utils.findRequiredView(source, R.id.emptyViewLoans, "field 'emptyViewLoans'");
    // The description names the click handler rather than a field, because this view is looked up
    // only to receive a listener.
    view = Utils.findRequiredView(source, R.id.viewPromotions, "method 'onPromotionsClick'");
    viewPromotions = view;
    // Butter Knife's debouncing listener ignores a burst of rapid repeat clicks, so
    // onPromotionsClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPromotionsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewLoans, "method 'onLoansClick'");
    viewLoans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoansClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads into a local, then clears the field before nulling views, so a second unbind always
    // hits the exception.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.labelName = null;
    target.labelBalance = null;
    target.imageBackground = null;
    target.listHomeActions = null;
    target.layoutPromoDetails = null;
    target.imagePromotionStore = null;
    target.labelPromotionDescription = null;
    target.labelStoreName = null;
    target.progressPromotions = null;
    target.emptyViewPromotions = null;
    target.layoutLoanDetails = null;
    target.imageLoanHeader = null;
    target.labelLoanBanner = null;
    target.labelLoanMessage = null;
    target.progressLoans = null;
    target.emptyViewLoans = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping it reachable after unbind.
    viewPromotions.setOnClickListener(null);
    viewPromotions = null;
    viewLoans.setOnClickListener(null);
    viewLoans = null;
  }
}
