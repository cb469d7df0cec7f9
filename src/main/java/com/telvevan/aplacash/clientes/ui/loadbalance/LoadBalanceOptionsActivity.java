/*
 * Shows the list of ways to add balance and opens the screen for the option the user taps. The
 * activity binds its views and gives the RecyclerView an adapter. It then attaches a presenter,
 * which loads the options and drives the progress bar, the list and the empty view through the
 * view-interface callbacks. A row tap goes from the adapter to onLoadOptionClick and on to the
 * presenter, which calls back either showGenericOptionInfo or one of the navigateTo methods. The
 * activity itself only renders state and starts the next activity.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevan.aplacash.clientes.App;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.LoadBalanceOption;
import com.telvevan.aplacash.clientes.ui.common.SimpleDividerItemDecoration;
import com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.LoadBalanceAplaCardActivity;
import com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacashcashiers.AplaCashCashiersActivity;
import com.telvevan.aplacash.clientes.ui.loadbalance.options.decidir.LbDecidirActivity;
import com.telvevan.aplacash.clientes.ui.loadbalance.options.mercadopago.LbMercadoPagoActivity;
import com.telvevan.aplacash.clientes.ui.loadbalance.options.rapipago.LbRapipagoActivity;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * One object takes three roles: it receives row taps and empty or non-empty notices from the
 * adapter, and callbacks from the presenter.
 */
public class LoadBalanceOptionsActivity extends BaseMvpActivity implements LoadBalanceOptionsAdapter.OnLoadOptionClickListener,
        BaseRecyclerAdapter.OnEmptyStateListener, LoadBalanceOptionsMvpView {

    public static final String TAG = "LoadBalanceOptionsActivity";

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.listLoadBalanceOptions) RecyclerView listLoadBalanceOptions;
    @BindView(R.id.progress) ProgressBar progressBar;
    /**
     * Shown when the adapter reports no items; showProgress hides it again so it does not sit over
     * a load in progress.
     */
    @BindView(R.id.emptyView) View emptyView;

    private LoadBalanceOptionsAdapter loadBalanceOptionsAdapter;
    private LoadBalanceOptionsMvpPresenter<LoadBalanceOptionsMvpView> presenter;


    /**
     * Copies every entry of extras into an explicit intent for this activity.
     */
    public static Intent newIntent(Context context, Bundle extras) {
        Intent intent = new Intent(context, LoadBalanceOptionsActivity.class);
        intent.putExtras(extras);
        return intent;
    }


    // Activity's lifecycle methods -----------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_balance_options);

        // Views must be bound before onAttach, because attaching starts the load and the
        // subscription calls showProgress on progressBar right away and later fills the adapter.
        // Both calls also need the adapter and presenter created in initVars, which this class
        // does not call itself.
        initViews();
        presenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }


    // Own methods ----------------------------------------------------------------------------------------------------

    @Override
    protected void initVars() {
        // The activity is both the row-click listener and the empty-state listener for the
        // adapter.
        loadBalanceOptionsAdapter = new LoadBalanceOptionsAdapter(this, this);
        // A new presenter is made for each activity instance, and its constructor takes the shared
        // LoadBalanceRepository instance.
        presenter = new LoadBalanceOptionsPresenter<>();
    }

    @Override
    protected void initViews() {
        // Fills the @BindView fields from the layout set just before, and the toolbar and list
        // setup below read those fields, so binding has to come first.
        ButterKnife.bind(this);

        initToolbar();
        initPaymentOptionsList();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves exactly like the system back button.
                onBackPressed();
            }
        });
    }

    private void initPaymentOptionsList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listLoadBalanceOptions.setLayoutManager(layoutManager);
        // A fixed size lets the RecyclerView skip measuring itself again when the adapter contents
        // change.
        listLoadBalanceOptions.setHasFixedSize(true);
        listLoadBalanceOptions.addItemDecoration(new SimpleDividerItemDecoration(this));
        listLoadBalanceOptions.setAdapter(loadBalanceOptionsAdapter);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showLoadBalanceOptions(List<LoadBalanceOption> items) {
        // Receives the full list, including the empty list the presenter sends when loading fails.
        loadBalanceOptionsAdapter.setItems(items);
    }

    @Override
    public void showGenericOptionInfo(LoadBalanceOption item) {
        showLoadOptionDescriptionDialog(item);
    }

    /**
     * Used for options whose screen code is "generica", which have no screen of their own, so the
     * name and description appear in a dialog with a single accept button.
     */
    private void showLoadOptionDescriptionDialog(final LoadBalanceOption item) {
        new AlertDialog.Builder(this)
                .setTitle(item.getName())
                .setMessage(item.getDescription())
                .setPositiveButton(getString(R.string.common_accept), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Accepting also closes any open soft keyboard, and the dialog closes
                        // itself on the button press.
                        App.closeKeyboard(LoadBalanceOptionsActivity.this);
                    }
                })
                .show();
    }

    @Override
    public void navigateToAplaCashCashiers() {
        Bundle extras = new Bundle();
        startActivity(AplaCashCashiersActivity.newIntent(this, extras));
    }

    @Override
    public void navigateToAplaCard() {
        startActivity(LoadBalanceAplaCardActivity.newIntent(this, new Bundle()));
    }

    @Override
    public void navigateToMercadoPago() {
        startActivity(LbMercadoPagoActivity.newIntent(this, new Bundle()));
    }

    @Override
    public void navigateToDecidir(LoadBalanceOption item) {
        Bundle extras = new Bundle();
        // Only the decidir screen receives the chosen option, as a Parcelable under this key; the
        // other destinations start with empty extras.
        extras.putParcelable("ARG_LOAD_BALANCE_OPTION", item);
        startActivity(LbDecidirActivity.newIntent(this, extras));
    }

    @Override
    public void navigateToRapipago() {
        startActivity(LbRapipagoActivity.newIntent(this, new Bundle()));
    }

    @Override
    public void onAdapterEmpty() {
        // The adapter callbacks switch the empty view separately from the progress bar.
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdapterNotEmpty() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadOptionClick(LoadBalanceOption item) {
        // Where a tap leads is decided by the presenter from the option's screen code.
        presenter.onLoadBalanceOptionClick(item);
    }
}
