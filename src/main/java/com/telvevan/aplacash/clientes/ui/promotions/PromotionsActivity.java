/*
 * Shows a searchable list of promotions and handles taps in one of two modes, chosen by whether
 * the launching intent carries a store user id. initVars builds the adapter and a
 * PromotionsPresenter from that id. onCreate then binds the views and attaches the presenter,
 * which loads data and calls back through the PromotionsMvpView methods. Every edit in the search
 * field goes to the presenter, which pushes the filtered list back into the adapter. The adapter's
 * empty-state callbacks toggle the empty view.
 */
package com.telvevan.aplacash.clientes.ui.promotions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.App;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Promotion;
import com.telvevan.aplacash.clientes.ui.promotions.detail.PromotionDetailActivity;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

import java.util.List;

public class PromotionsActivity extends BaseMvpActivity implements PromotionsAdapter.OnPromotionClickListener,
        BaseRecyclerAdapter.OnEmptyStateListener, PromotionsMvpView {

    public static final String TAG = "PromotionsActivity";

    /**
     * Public request code for callers that start this screen for a result; nothing in this class
     * reads it.
     */
    public static final int REQUEST_CODE = 4001;

    /**
     * When this extra is present, the screen works in pick mode and returns a tapped promotion
     * instead of opening it.
     */
    public static final String ARG_STORE_USER_ID = "ARG_STORE_USER_ID";
    public static final String ARG_PROMOTION = "ARG_PROMOTION";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.listPromotions)
    RecyclerView listPromotions;

    @BindView(R.id.emptyView)
    View emptyView;

    @BindView(R.id.progress)
    ProgressBar progressBar;

    @BindView(R.id.inputFilter)
    AppCompatEditText inputFilter;
    @BindView(R.id.btnClearSearch)
    View btnClearSearch;

    private PromotionsAdapter promotionsAdapter;

    private PromotionsMvpPresenter<PromotionsMvpView> presenter;

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PromotionsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotions);
        // initViews needs promotionsAdapter and the text watcher needs presenter, and both are
        // assigned in initVars, which this class never calls itself, so initVars must already have
        // run by this point.
        initViews();
        // Attaching last means the presenter's load, which shows progress and later fills the
        // list, starts only after every bound view is ready.
        presenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void initVars() {
        Bundle args = getIntent().getExtras();
        Integer idStore = null;
        if (args != null) {
            // The id is read back as a Serializable and cast, so the caller must store it as an
            // Integer; a missing bundle or key leaves idStore null, which selects the
            // all-promotions mode.
            idStore = (Integer) args.getSerializable(ARG_STORE_USER_ID);
        }

        promotionsAdapter = new PromotionsAdapter(this, this);
        presenter = new PromotionsPresenter<>(idStore);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        initToolbar();
        initPromotionsList();
        initContactsFilter();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initPromotionsList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        listPromotions.setLayoutManager(linearLayoutManager);
        listPromotions.setAdapter(promotionsAdapter);
    }

    private void initContactsFilter() {
        inputFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while there is text: typing "ba" shows it, and
                // deleting both letters hides it again.
                if (s.length() == 0) {
                    btnClearSearch.setVisibility(View.GONE);
                } else {
                    btnClearSearch.setVisibility(View.VISIBLE);
                }
                // This runs on every change, including the empty string set by onFilterClick, so
                // clearing the field re-filters with an empty query and restores the full list.
                presenter.filterPromotions(s.toString());
            }
        });
    }

    @OnClick(R.id.btnClearSearch)
    public void onFilterClick() {
        // Clearing the text is enough to reset the list, because the watcher in initContactsFilter
        // reacts to it; no direct presenter call is needed.
        App.closeKeyboard(this);
        inputFilter.setText("");
    }

    @Override
    public void onPromotionClick(Promotion promotion) {
        presenter.onPromotionClick(promotion);
    }

    /**
     * Called through the OnEmptyStateListener handed to the adapter in initVars.
     */
    @Override
    public void onAdapterEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdapterNotEmpty() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showPromotions(List<Promotion> promotions) {
        // The presenter calls this with the full list after a load, with each filter result, and
        // with an empty list on failure.
        promotionsAdapter.setItems(promotions);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void goToPromotionDetail(Promotion promotion) {
        navigateToPromotionDetail(promotion);
    }

    /**
     * Pick mode: the tapped promotion goes back as a Parcelable under ARG_PROMOTION, and finish
     * closes the screen so the caller receives it.
     */
    @Override
    public void returnPromotionAsResult(Promotion promotion) {
        Bundle resultData = new Bundle();
        resultData.putParcelable(ARG_PROMOTION, promotion);
        setOkResultWithData(resultData);
        finish();
    }

    private void navigateToPromotionDetail(Promotion promotion) {
        Bundle args = new Bundle();
        // The detail screen receives only the id, under a literal key, not the whole Parcelable
        // promotion.
        args.putSerializable("ARG_PROMOTION_ID", promotion.getId());

        startActivity(PromotionDetailActivity.newIntent(this, args));
    }
}
