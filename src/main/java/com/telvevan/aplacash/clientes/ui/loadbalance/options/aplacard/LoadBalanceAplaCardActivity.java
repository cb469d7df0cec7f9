/*
 * Runs the card top-up flow: it first starts an amount screen for a result, then asks the
 * presenter to fetch cards, issuers and years, builds both card fragments from them, and shows
 * whichever one the tab bar selects. The presenter drives navigation through the MvpView methods,
 * while the fragments report a chosen card through goToConfirmation, which opens the confirmation
 * screen. The amount is the shared state: it must be set before setCardsEmisorsYears passes it
 * into both fragments, and it survives recreation through the saved bundle. A card error or a
 * cancelled amount closes the screen.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Card;
import com.telvevan.aplacash.clientes.data.model.CardInfo;
import com.telvevan.aplacash.clientes.data.model.Emisor;
import com.telvevan.aplacash.clientes.data.model.InterestInstallmentAmount;
import com.telvevan.aplacash.clientes.data.model.Year;
import com.telvevan.aplacash.clientes.ui.common.AmountActivity;
import com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.base.LoadBalanceAplaCardBaseFragment;
import com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.confirmation.LoadBalanceAplaCardConfirmationActivity;
import com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.existingcards.LoadBalanceAplaCardExistingFragment;
import com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.newcard.LoadBalanceAplaCardNewFragment;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;

import java.util.List;

public class LoadBalanceAplaCardActivity extends BaseMvpActivity
    implements LoadBalanceAplaCardMvpView, LoadBalanceAplaCardBaseFragment.OnInteractionListener {
  public static final String TAG = LoadBalanceAplaCardActivity.class.getSimpleName();

  @BindView (R.id.toolbar) Toolbar toolbar;
  @BindView (R.id.tabLayout) TabLayout tabLayout;

  /**
   * Assigned only in initVars, and onCreate calls onAttach on it, so initVars must have run before
   * that point.
   */
  private LoadBalanceAplaCardPresenter<LoadBalanceAplaCardMvpView> presenter;
  /**
   * Both fragments stay null until setCardsEmisorsYears runs, and the mount methods hand them
   * straight to the fragment transaction, so navigation must come after the card lists arrive.
   */
  private LoadBalanceAplaCardNewFragment loadBalanceAplaCardNewFragment;
  private LoadBalanceAplaCardExistingFragment loadBalanceAplaCardExistingFragment;

  /**
   * Amount returned by the amount screen; zero means none has come back yet, which is why
   * onSaveInstanceState leaves it out.
   */
  private double amount;

  public LoadBalanceAplaCardActivity() {
  }

  public static Intent newIntent(Context context, Bundle params) {
    Intent intent = new Intent(context, LoadBalanceAplaCardActivity.class);
    intent.putExtras(params);

    return intent;
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_buy_credit);
    initViews();
    presenter.onAttach(this);
    // The amount is requested first; cards are only fetched after it comes back.
    if (savedInstanceState == null) {
      this.navigateToRequestAmount();
    } else if (savedInstanceState.containsKey(AmountActivity.ARG_AMOUNT)) {
      // Recreated after the amount came back: the cards are fetched again for the same amount.
      this.amount = savedInstanceState.getDouble(AmountActivity.ARG_AMOUNT);
      this.presenter.onAmountSelected();
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // With no amount yet the key is omitted, so on recreation onCreate takes neither branch: it
    // neither requests the amount again nor fetches cards.
    if (this.amount > 0) {
      outState.putDouble(AmountActivity.ARG_AMOUNT, this.amount);
    }
  }

  @Override
  protected void onDestroy() {
    presenter.onDetach();
    super.onDestroy();
  }

  protected void initVars() {
    this.presenter = new LoadBalanceAplaCardPresenter<>();
  }

  protected void initViews() {
    ButterKnife.bind(this);
    this.initToolbar();
    this.initTabLayout();
  }

  private void initToolbar() {
    this.setSupportActionBar(this.toolbar);
    this.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
    this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        LoadBalanceAplaCardActivity.this.onBackPressed();
      }
    });
  }

  private void initTabLayout() {

    // Only the new-card tab exists at first; the existing-cards tab is inserted later by
    // enableAndSelectExistingCardsMode, and only when there are saved cards.
    this.tabLayout.addTab(this.tabLayout.newTab()
        .setText(this.getString(R.string.load_balance_mode_new_card))
        .setTag(LoadBalanceAplaCardNewFragment.TAG));

    // The listener is attached after the first tab is added, so TabLayout's automatic selection of
    // that first tab mounts nothing before the fragments exist. Tags rather than positions pick
    // the mode, because inserting the existing-cards tab at 0 shifts the positions.
    this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      public void onTabSelected(TabLayout.Tab tab) {
        String tag = (String) tab.getTag();
        if (tag != null && tag.equals(LoadBalanceAplaCardNewFragment.TAG)) {
          presenter.onNewCardModeSelected();
        }

        if (tag != null && tag.equals(LoadBalanceAplaCardExistingFragment.TAG)) {
          presenter.onExistingCardsModeSelected();
        }
      }

      public void onTabUnselected(TabLayout.Tab tab) {
      }

      public void onTabReselected(TabLayout.Tab tab) {
      }
    });
  }

  private void mountLoadBalanceExistingCardFragment() {
    Log.d(TAG, "mountLoadBalanceExistingCardFragment()");
    this.navigateHorizontalReplaceToFragment(this.loadBalanceAplaCardExistingFragment, R.id.content,
        this.getString(R.string.load_balance_screen_title),
        LoadBalanceAplaCardExistingFragment.TAG);
  }

  private void mountLoadBalanceNewCardFragment() {
    Log.d(TAG, "mountLoadBalanceNewCardFragment()");
    this.navigateHorizontalReplaceToFragment(this.loadBalanceAplaCardNewFragment, R.id.content,
        this.getString(R.string.load_balance_screen_title), LoadBalanceAplaCardNewFragment.TAG);
  }

  private void navigateToRequestAmount() {
    Bundle bundle = new Bundle();
    Intent intent = AmountActivity.newIntent(this, bundle);
    // Request code 8000 is matched in onActivityResult, which routes the result to
    // handleAmountResult.
    this.startActivityForResult(intent, 8000);
  }

  /**
   * Called by a fragment through OnInteractionListener once a card and an installment option have
   * been chosen.
   */
  public void goToConfirmation(Card card,
                               InterestInstallmentAmount interestInstallmentAmount, CardInfo cardInfo) {
    this.navigateToLoadBalanceConfirmation(card, interestInstallmentAmount, cardInfo);
  }

  private void navigateToLoadBalanceConfirmation(Card card,
                                                 InterestInstallmentAmount interestInstallmentAmount, CardInfo cardInfo) {
    Bundle bundle = new Bundle();
    bundle.putParcelable(LoadBalanceAplaCardConfirmationActivity.ARG_CARD, card);
    bundle.putParcelable(LoadBalanceAplaCardConfirmationActivity.ARG_INTEREST_INSTALLMENT_AMOUNT, interestInstallmentAmount);
    bundle.putParcelable(LoadBalanceAplaCardConfirmationActivity.ARG_CARD_INFO, cardInfo);
    this.startActivityForResult(LoadBalanceAplaCardConfirmationActivity.newIntent(this, bundle),
        LoadBalanceAplaCardConfirmationActivity.REQUEST_CODE);
  }

  public void navigateToLoadBalanceExistingCards() {
    this.mountLoadBalanceExistingCardFragment();
  }

  public void navigateToLoadBalanceNewCard() {
    this.mountLoadBalanceNewCardFragment();
  }

  /**
   * Both error overloads end the screen, since neither mode can be shown without the card lists.
   */
  public void showCardsError(int errorResId) {
    this.showToast(errorResId);
    this.finish();
  }

  public void showCardsError(String error) {
    this.showToast(error);
    this.finish();
  }

  public void enableAndSelectExistingCardsMode() {
    // Inserted at position 0 with selected set to true, which fires onTabSelected and so mounts
    // the existing-cards fragment through the presenter.
    this.tabLayout.addTab(this.tabLayout.newTab()
        .setText(this.getString(R.string.load_balance_mode_existing_cards))
        .setTag(LoadBalanceAplaCardExistingFragment.TAG), 0, true);
  }

  public void setCardsEmisorsYears(List<Card> cards, List<Emisor> emisors, List<Year> years) {
    // Both fragments get the same lists and the current amount, so this must run after amount is
    // set; that holds because cards are fetched only once the amount is known.
    this.loadBalanceAplaCardNewFragment =
        LoadBalanceAplaCardNewFragment.newInstance(cards, emisors, years, this.amount);
    this.loadBalanceAplaCardExistingFragment =
        LoadBalanceAplaCardExistingFragment.newInstance(cards, emisors, years, this.amount);
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case LoadBalanceAplaCardConfirmationActivity.REQUEST_CODE:
        this.handleBuyConfirmationResult(resultCode, data);
        break;
      case 8000:
        this.handleAmountResult(resultCode, data);
    }

  }

  private void handleAmountResult(int resultCode, Intent data) {
    // Any result other than RESULT_OK, including back, closes this screen since there is no amount
    // to load.
    if (resultCode == RESULT_OK) {
      // The amount is stored before onAmountSelected, so the fragments built from the fetched
      // cards receive it.
      this.amount = data.getExtras().getDouble("ARG_AMOUNT");
      this.presenter.onAmountSelected();
    } else {
      this.finish();
    }

  }

  private void handleBuyConfirmationResult(int resultCode, Intent data) {
    // Any other result, such as backing out of confirmation, keeps this screen open so that
    // another card can be chosen.
    if (resultCode == RESULT_OK) {
      this.finish();
    }

  }
}
