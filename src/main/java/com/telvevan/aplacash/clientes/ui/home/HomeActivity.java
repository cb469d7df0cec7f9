/*
 * Home screen showing the user's name and balance, a grid of action tiles, a promotion card, a
 * loan card, a notifications badge in the toolbar and a navigation drawer; each entry opens
 * another screen. HomePresenter pushes data in through the HomeMvpView methods, and the activity
 * reports lifecycle, menu and timer events back to it. Each time a promotion or loan is shown, a
 * runnable is posted on the Handler, and after five seconds it tells the presenter that the
 * display time has elapsed. Drawer selections are held until the drawer has finished closing.
 */
package com.telvevan.aplacash.clientes.ui.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telvevan.aplacash.clientes.App;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.HomeAction;
import com.telvevan.aplacash.clientes.data.model.Loan;
import com.telvevan.aplacash.clientes.data.model.Promotion;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.ui.account.AccountActivity;
import com.telvevan.aplacash.clientes.ui.cashout.CashoutOptionsActivity;
import com.telvevan.aplacash.clientes.ui.chat.ChatActivity;
import com.telvevan.aplacash.clientes.ui.chat.orders.ChatOrdersActivity;
import com.telvevan.aplacash.clientes.ui.loadbalance.LoadBalanceOptionsActivity;
import com.telvevan.aplacash.clientes.ui.loans.LoansActivity;
import com.telvevan.aplacash.clientes.ui.notifications.NotificationsActivity;
import com.telvevan.aplacash.clientes.ui.payservices.PayServicesActivity;
import com.telvevan.aplacash.clientes.ui.paystores.PayToStoreActivity;
import com.telvevan.aplacash.clientes.ui.promotions.PromotionsActivity;
import com.telvevan.aplacash.clientes.ui.sendmoney.SendMoneyActivity;
import com.telvevan.aplacash.clientes.ui.splash.SplashActivity;
import com.telvevan.aplacash.clientes.ui.transactions.TransactionsActivity;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;

import java.util.List;

public class HomeActivity extends BaseMvpActivity
    implements HomeMvpView,
    HomeActionsAdapter.OnHomeActionClickListener {

  private static final String TAG = "HomeActivity";

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.imageBackground)
  ImageView imageBackground;

  @BindView(R.id.drawerLayout)
  DrawerLayout drawerLayout;

  @BindView(R.id.navView)
  NavigationView navigationView;

  @BindView(R.id.labelName)
  TextView labelName;

  @BindView(R.id.labelBalance)
  TextView labelBalance;

  @BindView(R.id.listHomeActions)
  RecyclerView listHomeActions;

  @BindView(R.id.layoutPromoDetails)
  View layoutPromoDetails;

  @BindView(R.id.labelStoreName)
  TextView labelStoreName;

  @BindView(R.id.labelPromotionDescription)
  TextView labelPromotionDescription;

  @BindView(R.id.emptyViewPromotions)
  View emptyViewPromotions;

  @BindView(R.id.progressPromotions)
  ProgressBar progressPromotions;

  @BindView(R.id.imagePromotionStore)
  ImageView imagePromotionStore;

  @BindView(R.id.layoutLoanDetails)
  View layoutLoanDetails;

  @BindView(R.id.labelLoanMessage)
  TextView labelLoanMessage;

  @BindView(R.id.labelLoanBanner)
  TextView labelLoanBanner;

  @BindView(R.id.imageLoanHeader)
  ImageView imageLoanHeader;

  @BindView(R.id.emptyViewLoans)
  View emptyViewLoans;

  @BindView(R.id.progressLoans)
  ProgressBar progressLoans;

  /**
   * These views sit in the options menu's action layout, not the content view, so they are looked
   * up in initNotificationsMenuItem and stay null until the menu is created.
   */
  FrameLayout badgeCircle;
  TextView badgeCount;

  private HomePresenter<HomeMvpView> presenter;

  private HomeActionsAdapter homeActionsAdapter;

  /**
   * Id of the drawer item picked while the drawer was open, with 0 meaning none pending;
   * handleMenuItemSelected consumes it and resets it.
   */
  private int mLastSelectedMenuItem;

  /**
   * One Handler serves both timers, so onDestroy can remove both runnables from it.
   */
  private Handler handler;
  private Runnable promotionRunnable;
  private Runnable loanRunnable;

  /**
   * 5 × 1000 = 5000 ms that each promotion or loan stays on screen before the presenter is told.
   */
  private final static long PROMOTION_INTERVAL_MILLIS = 5 * 1000;
  private final static long LOAN_INTERVAL_MILLIS = 5 * 1000;

  public static Intent newIntent(Context context, Bundle bundle) {
    Intent intent = new Intent(context, HomeActivity.class);
    intent.putExtras(bundle);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_home);
    // presenter, homeActionsAdapter and handler are created in initVars, which must have run
    // before initViews and presenter.onAttach use them.
    initViews();
    // Attaching after initViews means any callback from the presenter finds the views bound and
    // the adapter installed.
    presenter.onAttach(this);
  }

  @Override
  protected void initVars() {
    presenter = new HomePresenter<>();
    // No empty-state listener is given to the base adapter.
    homeActionsAdapter = new HomeActionsAdapter(this, null);
    handler = new Handler();
    // The runnables are created once and reused, so handler.removeCallbacks in onDestroy matches
    // them by identity.
    promotionRunnable = new Runnable() {
      @Override
      public void run() {
        presenter.onPromotionDisplayTimeElapsed();
      }
    };
    loanRunnable = new Runnable() {
      @Override
      public void run() {
        presenter.onLoanDisplayTimeElapsed();
      }
    };
  }

  @Override
  protected void initViews() {
    ButterKnife.bind(this);
    initToolbar();
    initDrawer();
    initHomeActionsList();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_home, menu);
    initNotificationsMenuItem(menu);
    // The presenter hears about the menu only after the badge views exist, because
    // showNotificationsCount writes to badgeCircle and badgeCount.
    presenter.onMenuCreated();
    return super.onCreateOptionsMenu(menu);
  }

  private void initNotificationsMenuItem(Menu menu) {
    final MenuItem alertMenuItem = menu.findItem(R.id.actionNotifications);
    FrameLayout rootView = (FrameLayout) alertMenuItem.getActionView();

    badgeCircle = (FrameLayout) ButterKnife.findById(rootView, R.id.view_alert_red_circle);
    badgeCount = (TextView) ButterKnife.findById(rootView, R.id.view_alert_count_textview);

    // A menu item with a custom action view does not pass its clicks to onOptionsItemSelected on
    // its own, so the root view forwards them here.
    rootView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onOptionsItemSelected(alertMenuItem);
      }
    });
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    switch (item.getItemId()) {
      case R.id.actionNotifications: {
        navigateToNotifications();
        break;
      }
      case R.id.actionAccount: {
        onAccountClick();
        break;
      }
      case R.id.actionLogout:
        onLogoutClick();
        break;
    }

    // The superclass result is returned whichever item was handled; logout only opens a
    // confirmation dialog at this point.
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onResume() {
    super.onResume();
    presenter.onResume();
  }

  @Override
  protected void onDestroy() {
    // Pending rotation callbacks are removed before detaching, so none reaches the presenter after
    // the activity is gone.
    handler.removeCallbacks(promotionRunnable);
    handler.removeCallbacks(loanRunnable);
    presenter.onDetach();
    super.onDestroy();
  }

  @OnClick(R.id.layoutPromotions)
  public void onPromotionsClick() {
    navigateToPromotions();
  }

  @OnClick(R.id.layoutLoans)
  public void onLoansClick() {
    navigateToLoans();
  }

  @Override
  public void showUserInfo(User userInfo) {
    labelName.setText(userInfo.getFullName());
    labelBalance.setText(userInfo.getFormattedBalance());
  }

  @Override
  public void showUserBalance(String balance) {
    labelBalance.setText(balance);
  }

  @Override
  public void showNotificationsCount(int count) {
    // Same rule as the tile badges: 3 → "3", 15 → "•" and visible, 0 → hidden.
    if (count > 0 && count < 10) {
      badgeCount.setText(String.valueOf(count));
    } else {
      badgeCount.setText("•");
    }
    badgeCircle.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
  }

  @Override
  public void showChatNotificationsCount(int count) {
    // The chat count is shown on the grid tile tagged "CHAT", not on the toolbar badge.
    homeActionsAdapter.updateHomeActionBadge("CHAT", count);
  }

  @Override
  public void showHomeActions(List<HomeAction> actions) {
    homeActionsAdapter.setItems(actions);
    initNavigationMenuItems(actions);
  }

  @Override
  public void showPromotion(Promotion promotion) {
    Glide.with(this)
        .load(promotion.getProfilePictureUrl())
        .apply(new RequestOptions()
            .placeholder(R.color.grey_300)
            .error(R.color.grey_300))
        .into(imagePromotionStore);

    labelPromotionDescription.setText(promotion.getPromotion());
    labelStoreName.setText(promotion.getStoreName());
    layoutPromoDetails.setVisibility(View.VISIBLE);
    // Each call posts one more delayed tick; ticks already pending are not removed here.
    startPromotionInterval();
  }

  private void startPromotionInterval() {
    handler.postDelayed(promotionRunnable, PROMOTION_INTERVAL_MILLIS);
  }

  @Override
  public void showEmptyPromotions() {
    emptyViewPromotions.setVisibility(View.VISIBLE);
  }

  @Override
  public void showPromotionsProgress() {
    progressPromotions.setVisibility(View.VISIBLE);
  }

  @Override
  public void hidePromotionsProgress() {
    progressPromotions.setVisibility(View.GONE);
  }

  @Override
  public void showLoan(Loan loan) {
    // The header image is the same for every loan; only the banner and message texts come from the
    // loan.
    Glide.with(this)
        .load("https://www.loans.example/ws/trunk/prestamo.jpg")
        .apply(new RequestOptions()
            .placeholder(R.color.grey_300)
            .error(R.color.grey_300))
        .into(imageLoanHeader);

    labelLoanBanner.setText(loan.getBanner());
    labelLoanMessage.setText(loan.getMessage());

    layoutLoanDetails.setVisibility(View.VISIBLE);
    // Like promotions, every call queues a new tick without cancelling earlier ones.
    startLoanInterval();
  }

  private void startLoanInterval() {
    handler.postDelayed(loanRunnable, LOAN_INTERVAL_MILLIS);
  }

  @Override
  public void showEmptyLoans() {
    emptyViewLoans.setVisibility(View.VISIBLE);
  }

  @Override
  public void showLoansProgress() {
    progressLoans.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideLoansProgress() {
    progressLoans.setVisibility(View.GONE);
  }

  /**
   * Appends to the drawer menu and does not clear entries already there. Action items go in group
   * 1 under each action's own item id, which handleMenuItemSelected maps back to a screen.
   * Promotions and loans go in group 2, and the version line goes in group 0.
   */
  private void initNavigationMenuItems(List<HomeAction> actions) {
    Menu menu = navigationView.getMenu();
    for (HomeAction action : actions) {
      menu.add(1, action.getItemId(), 0, action.getTitleResId());
    }
    menu.add(2, R.id.menuItemPromotions, 0, R.string.home_action_promotions);
    menu.add(2, R.id.menuItemLoans, 0, R.string.home_action_loans);
    showVersionName(menu);
  }

  private void showVersionName(Menu menu) {
    // menuItemVersion has no case in handleMenuItemSelected, so selecting it only closes the
    // drawer.
    menu.add(0, R.id.menuItemVersion, 0,
        getString(R.string.home_version_with_value, App.getVersionName()));
  }

  @Override
  public void navigateToSplash() {
    startActivity(SplashActivity.newIntent(this, new Bundle()));
    // finish removes the home screen, so Back from the splash screen does not return here.
    finish();
  }

  @Override
  public void onSendMoneyClick() {
    navigateToSendMoney();
  }

  @Override
  public void onPayStoresClick() {
    navigateToPayToStores();
  }

  @Override
  public void onTransactionsClick() {
    navigateToTransactions();
  }

  @Override
  public void onLoadBalanceClick() {
    navigateToLoadBalance();
  }

  @Override
  public void onChatClick() {
    navigateToChat();
  }

  @Override
  public void onPayServicesClick() {
    navigateToPayServices();
  }

  @Override
  public void onCashoutClick() {
    navigateToCashout();
  }

  @Override
  public void onOrdersClick() {
    navigateToChatStores();
  }

  private void initToolbar() {
    toolbar.setTitle("");
    setSupportActionBar(toolbar);
    Glide.with(this).load(R.drawable.lingotes_oro_bw).into(imageBackground);
  }

  private void initDrawer() {
    navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
      @Override
      public boolean onNavigationItemSelected(MenuItem item) {
        // Only the id is recorded here. Opening the screen waits for onDrawerClosed, so the drawer
        // finishes closing first.
        mLastSelectedMenuItem = item.getItemId();
        drawerLayout.closeDrawers();
        return true;
      }
    });

    ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.home_menu, R.string.app_name) {
      @Override
      public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);

        // 0 means the drawer closed without a selection, e.g. by a swipe.
        if (mLastSelectedMenuItem != 0) {
          handleMenuItemSelected(mLastSelectedMenuItem);
        }
      }

      @Override
      public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
      }
    };

    drawerLayout.addDrawerListener(toggle);
    // Matches the toolbar's drawer icon to the drawer's current open or closed state.
    toggle.syncState();
  }

  private void initHomeActionsList() {
    // Two tiles per row.
    GridLayoutManager manager = new GridLayoutManager(this, 2);
    listHomeActions.setLayoutManager(manager);
    listHomeActions.setHasFixedSize(false);
    listHomeActions.setNestedScrollingEnabled(false);
    listHomeActions.setAdapter(homeActionsAdapter);
  }

  private void handleMenuItemSelected(int menuItemId) {
    // Promotions and loans go straight to their click handlers; the remaining ids reuse the tile
    // callbacks, so drawer and grid open the same screens.
    switch (menuItemId) {
      case R.id.menuItemSendMoney:
        onSendMoneyClick();
        break;
      case R.id.menuItemPayStores:
        onPayStoresClick();
        break;
      case R.id.menuItemTransactions:
        onTransactionsClick();
        break;
      case R.id.menuItemLoadBalance:
        onLoadBalanceClick();
        break;
      case R.id.menuItemChat:
        onChatClick();
        break;
      case R.id.menuItemPayServices:
        onPayServicesClick();
        break;
      case R.id.menuItemPromotions:
        onPromotionsClick();
        break;
      case R.id.menuItemLoans:
        onLoansClick();
        break;
      case R.id.menuItemCashout:
        onCashoutClick();
        break;
      case R.id.menuItemOrders:
        onOrdersClick();
        break;
    }

    // Reset so a later close with no new selection does not open the screen again.
    mLastSelectedMenuItem = 0;
  }

  private void onAccountClick() {
    startActivity(AccountActivity.newIntent(this, new Bundle()));
  }

  private void onLogoutClick() {

    // Logout reaches the presenter only through the positive button; the negative button just
    // dismisses the dialog.
    new AlertDialog.Builder(this)
        .setMessage(R.string.common_confirm_logout)
        .setPositiveButton(getString(R.string.common_logout), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            presenter.onLogoutClick();
          }
        })
        .setNegativeButton(getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            return;
          }
        })
        .show();
  }

  private void navigateToNotifications() {
    // The toolbar badge is cleared locally, via a count of 0, before the notifications screen
    // opens.
    clearNotificationsBadge();
    startActivity(NotificationsActivity.newIntent(this, new Bundle()));
  }

  private void clearNotificationsBadge() {
    showNotificationsCount(0);
  }

  private void navigateToSendMoney() {
    startActivity(SendMoneyActivity.newIntent(this, new Bundle()));
  }

  private void navigateToPayToStores() {
    startActivity(PayToStoreActivity.newIntent(this, new Bundle()));
  }

  private void navigateToTransactions() {
    startActivity(TransactionsActivity.newIntent(this, new Bundle()));
  }

  private void navigateToLoadBalance() {
    startActivity(LoadBalanceOptionsActivity.newIntent(this, new Bundle()));
  }

  private void navigateToChat() {
    startActivity(ChatActivity.newIntent(this, new Bundle()));
  }

  private void navigateToPromotions() {
    startActivity(PromotionsActivity.newIntent(this, new Bundle()));
  }

  private void navigateToPayServices() {
    startActivity(PayServicesActivity.newIntent(this, new Bundle()));
  }

  private void navigateToLoans() {
    startActivity(LoansActivity.newIntent(this, new Bundle()));
  }

  private void navigateToCashout() {
    startActivity(CashoutOptionsActivity.newIntent(this, new Bundle()));
  }

  private void navigateToChatStores() {
    startActivity(ChatOrdersActivity.newIntent(this, new Bundle()));
  }

}
