/*
 * Lists the user's saved cards and lets the user add or delete them. CardsPresenter loads the
 * cards on attach and pushes them into CardsAdapter, whose empty-state callbacks toggle emptyView.
 * The adapter's row menu reports edit and delete back to this activity. Delete asks for
 * confirmation and the presenter calls the repository, after which onCardDeleted removes the card
 * locally. Returning from AddCardActivity with RESULT_OK makes the presenter reload the whole
 * list.
 */
package com.telvevan.aplacash.clientes.ui.account.cards;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Card;
import com.telvevan.aplacash.clientes.ui.account.cards.createcard.AddCardActivity;
import com.telvevan.aplacash.clientes.ui.common.SimpleDividerItemDecoration;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;
import com.telvevan.aplacash.commons.utils.CardUtils;

import java.util.List;

public class CardsActivity extends BaseMvpActivity implements
        CardsMvpView, CardsAdapter.OnCardClickListener,
        BaseRecyclerAdapter.OnEmptyStateListener {

    public static final int REQUEST_CODE = 100;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.listCards)
    RecyclerView listCards;

    @BindView(R.id.btnAddCard)
    FloatingActionButton btnAddCard;

    @BindView(R.id.progress)
    ProgressBar progressBar;

    @BindView(R.id.emptyView)
    View emptyView;

    /**
     * Neither this nor cardsAdapter is assigned in onCreate, so initVars must already have run
     * before initViews and onAttach use them.
     */
    private CardsPresenter<CardsMvpView> presenter;
    private CardsAdapter cardsAdapter;

    public static Intent newIntent(Context context, Bundle data) {
        Intent intent = new Intent(context, CardsActivity.class);
        intent.putExtras(data);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. The layout must be set before ButterKnife binds views in initViews,
        // and the views must be bound before onAttach starts the fetch, which immediately calls
        // showProgress on progressBar.
        setContentView(R.layout.activity_cards);
        initViews();
        presenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void initVars() {
        presenter = new CardsPresenter<>();
        // The activity acts as both the row-menu listener and the adapter's empty-state listener.
        cardsAdapter = new CardsAdapter(this, this);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        initToolbar();
        initCardsList();
    }

    @OnClick(R.id.btnAddCard)
    public void onAddCardClick() {
        navigateToAddCard();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE); //Return to hide it in the Empty State listener
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showCards(List<Card> cards) {
        // Replaces the adapter's contents with the full list; showing or hiding the empty view is
        // left to the adapter's listener callbacks.
        cardsAdapter.setItems(cards);
    }

    @Override
    public void showCardsError(int messageId) {
        // Resolves the resource id to text so that both overloads end in the same toast.
        showCardsError(getString(messageId));
    }

    @Override
    public void showCardsError(String message) {
        showToast(message);
    }

    @Override
    public void onCardEditClick(Card card) {
        // Edit only shows a toast with the edit label; no editing screen is opened from here.
        showToast(R.string.common_edit);
    }

    @Override
    public void onCardDeleteClick(final Card card) {
        // The message template gets the card's last digits from CardUtils, so the user can see
        // which card will be removed. Only the positive button calls the presenter; the negative
        // button's empty listener just lets the dialog close.
        new AlertDialog.Builder(this)
                .setMessage(String.format(
                        getString(R.string.cards_confirm_delete_card),
                        CardUtils.getLastDigits(card.getNumber())))
                .setPositiveButton(getString(R.string.common_delete),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.deleteCard(card);
                            }
                        })
                .setNegativeButton(getString(R.string.common_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                .show();
    }

    @Override
    public void onCardDeleted(Card card) {
        showToast(R.string.cards_delete_card_success);
        // Called only after the server reports success; the card is dropped from the adapter by id
        // instead of reloading the list.
        cardsAdapter.removeItem(card);
    }

    @Override
    public void onAdapterEmpty() {
        // Called through the adapter's empty-state listener when it holds no cards;
        // onAdapterNotEmpty or showProgress hides the view again.
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdapterNotEmpty() {
        emptyView.setVisibility(View.GONE);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // Tapping the navigation icon behaves like the system back button.
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initCardsList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listCards.setLayoutManager(layoutManager);
        // Tells the RecyclerView that changes to the items never change its own size, so it can
        // skip a full relayout on updates.
        listCards.setHasFixedSize(true);
        listCards.addItemDecoration(new SimpleDividerItemDecoration(this));
        listCards.setAdapter(cardsAdapter);
    }

    private void navigateToAddCard() {
        Bundle data = new Bundle();
        Intent intent = AddCardActivity.newIntent(this, data);
        // The request code 1003 used here must match the check in onActivityResult, or the add
        // result is ignored.
        startActivityForResult(intent, 1003);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for any other request code are left to the base class alone.
        if (requestCode == 1003) {
            handleAddCardResult(resultCode, data);
        }
    }

    private void handleAddCardResult(int resultCode, Intent data) {
        // Any other result, such as a cancelled add, leaves the list untouched; RESULT_OK reloads
        // it through the presenter, which shows progress again.
        if (resultCode == Activity.RESULT_OK) {
            //Card was added successfully
            presenter.refresh();
        }
    }

}
