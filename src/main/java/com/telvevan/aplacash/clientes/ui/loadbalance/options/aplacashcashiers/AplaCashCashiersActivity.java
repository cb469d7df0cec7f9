/*
 * Shows the list of cash points loaded by the presenter and opens a map for the one the user taps.
 * onCreate binds the views and then attaches the presenter, which starts the fetch and calls back
 * through showProgress, hideProgress and showAplaCashCashiers, the last handing the list to the
 * adapter. The adapter reports whether it holds items through onAdapterEmpty and
 * onAdapterNotEmpty, which toggle emptyView. It reports location taps through
 * onCashierLocationClick, which packs the cashier's coordinates, a title and its address into a
 * bundle for MapActivity.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacashcashiers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.AplaCashCashier;
import com.telvevan.aplacash.clientes.ui.common.SimpleDividerItemDecoration;
import com.telvevan.aplacash.clientes.ui.common.map.MapActivity;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

import java.util.List;

public class AplaCashCashiersActivity extends BaseMvpActivity
        implements AplaCashCashiersAdapter.OnCashierClickListener, BaseRecyclerAdapter.OnEmptyStateListener,
        AplaCashCashiersMvpView {

    public static final String TAG = AplaCashCashiersActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.listAplaCashCashiers)
    RecyclerView listAplaCashCashiers;

    @BindView(R.id.progress)
    ProgressBar progressBar;

    @BindView(R.id.emptyView)
    View emptyView;

    private AplaCashCashiersMvpPresenter<AplaCashCashiersMvpView> presenter;
    private AplaCashCashiersAdapter cashiersAdapter;

    /**
     * Copies every entry of extras onto the intent; nothing in this class reads them back.
     */
    public static Intent newIntent(Context context, Bundle extras) {
        Intent intent = new Intent(context, AplaCashCashiersActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aplacash_cashiers);
        // Views have to be bound before onAttach, because the presenter's fetch calls showProgress
        // as soon as it subscribes, and that touches progressBar and emptyView.
        initViews();
        presenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    /**
     * This is the only place presenter and cashiersAdapter are assigned, so it has to have run
     * before initViews sets the adapter and before presenter.onAttach is called.
     */
    @Override
    protected void initVars() {
        // The activity serves as both the tap listener and the empty-state listener, so adapter
        // events arrive in onCashierLocationClick, onAdapterEmpty and onAdapterNotEmpty.
        cashiersAdapter = new AplaCashCashiersAdapter(this, this);
        presenter = new AplaCashCashiersPresenter<>();
    }

    @Override
    protected void initViews() {
        // Fills the @BindView fields; every later access to toolbar, the list, progressBar or
        // emptyView depends on this having run.
        ButterKnife.bind(this);
        initToolbar();
        initCashiersList();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow behaves exactly like the system back action.
                onBackPressed();
            }
        });
    }

    private void initCashiersList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listAplaCashCashiers.setLayoutManager(layoutManager);
        // Tells RecyclerView that its own size does not depend on how many items the adapter
        // holds.
        listAplaCashCashiers.setHasFixedSize(true);
        listAplaCashCashiers.addItemDecoration(new SimpleDividerItemDecoration(this));
        listAplaCashCashiers.setAdapter(cashiersAdapter);
    }

    @Override
    public void onCashierLocationClick(AplaCashCashier cashier) {
        navigateToMap(cashier);
    }

    /**
     * Navigates to map screen with coordinates and relative info
     */
    private void navigateToMap(AplaCashCashier s2dLoadBalancingPoint) {
        // The LatLng goes in as a Parcelable under ARG_LOCATION, beside a fixed title string and
        // the cashier's full address as ARG_INFO.
        LatLng coordinate = new LatLng(
                s2dLoadBalancingPoint.getCoordLatitude(),
                s2dLoadBalancingPoint.getCoordLongitude());

        Bundle args = new Bundle();
        args.putParcelable("ARG_LOCATION", coordinate);
        args.putString("ARG_SCREEN_TITLE",
                getString(R.string.load_balance_aplacash_cashiers_location_title));
        args.putString("ARG_INFO", s2dLoadBalancingPoint.getFullAddress());
        startActivity(MapActivity.newIntent(this, args));
    }

    /**
     * Empty state follows the adapter's content, not the load result directly; a failed load
     * reaches this point as an empty list.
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
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        // Hides the empty view while loading so it doesn't show together with the spinner.
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        // Leaves emptyView as it is; its visibility is decided by the adapter callbacks.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showAplaCashCashiers(List<AplaCashCashier> cashiers) {
        // Replaces the adapter's items with the loaded list; after a failed load this list is
        // empty.
        cashiersAdapter.setItems(cashiers);
    }
}
