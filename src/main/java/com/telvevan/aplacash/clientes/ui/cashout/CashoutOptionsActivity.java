/*
 * Shows the list of cashout options and sends the user to the screen each option names. The
 * activity is the view for CashoutOptionsPresenter: attaching the presenter starts the fetch, and
 * the presenter answers through showProgress, hideProgress and showCashoutOptions. A tap on a row
 * goes from the adapter to this activity, then to the presenter, which calls back
 * showGenericOptionInfo or one of the navigate methods. The empty view is hidden while loading,
 * and after that the adapter's empty-state callbacks show or hide it.
 */
package com.telvevan.aplacash.clientes.ui.cashout;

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
import com.telvevan.aplacash.clientes.data.model.CashoutOption;
import com.telvevan.aplacash.clientes.ui.cashout.rapipago.CashoutRapipagoActivity;
import com.telvevan.aplacash.clientes.ui.common.SimpleDividerItemDecoration;
import com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacashcashiers.AplaCashCashiersActivity;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

import java.util.List;

public class CashoutOptionsActivity extends BaseMvpActivity implements CashoutOptionsAdapter.OnCashoutOptionClickListener,
        BaseRecyclerAdapter.OnEmptyStateListener, CashoutOptionsMvpView {

    /**
     * Simple identifier for this activity.
     **/
    public static final String TAG = "CashoutOptionsActivity";


    /**
     * These are filled by ButterKnife.bind in initViews and stay null until then.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.listLoadBalanceOptions) RecyclerView listLoadBalanceOptions;
    @BindView(R.id.progress) ProgressBar progressBar;
    @BindView(R.id.emptyView) View emptyView;

    /**
     * Created in initVars, which onCreate does not call itself, so both must exist before
     * initViews and presenter.onAttach run.
     */
    private CashoutOptionsAdapter cashoutOptionsAdapter;
    private CashoutOptionsMvpPresenter<CashoutOptionsMvpView> presenter;


    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CashoutOptionsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews, because binding looks the views up in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_balance_options);

        initViews();

        // Attach comes last because the presenter starts loading at once and calls showProgress,
        // which needs the bound views.
        presenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void initVars() {
        // The activity passes itself twice, once to get row clicks and once to get the adapter's
        // empty and non-empty callbacks.
        cashoutOptionsAdapter = new CashoutOptionsAdapter(this, this);
        presenter = new CashoutOptionsPresenter<>();
    }

    @Override
    protected void initViews() {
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
                onBackPressed();
            }
        });
    }

    /**
     * A vertical list with a divider between rows, backed by the shared adapter.
     */
    private void initPaymentOptionsList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        listLoadBalanceOptions.setLayoutManager(linearLayoutManager);
        // This tells the RecyclerView that changes to its items don't change its own size.
        listLoadBalanceOptions.setHasFixedSize(true);
        listLoadBalanceOptions.addItemDecoration(new SimpleDividerItemDecoration(this));
        listLoadBalanceOptions.setAdapter(cashoutOptionsAdapter);
    }


    @Override
    public void showProgress() {
        // The empty view is hidden during loading so that the old empty state doesn't show under
        // the spinner.
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        // The empty view is not restored here; onAdapterEmpty and onAdapterNotEmpty decide it once
        // items are set.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showCashoutOptions(List<CashoutOption> cashoutOptions) {
        cashoutOptionsAdapter.setItems(cashoutOptions);
    }

    @Override
    public void showGenericOptionInfo(CashoutOption cashoutOption) {
        showLoadOptionDescriptionDialog(cashoutOption);
    }


    /**
     * The dialog shows the option's name and description. The accept button only closes the
     * keyboard, and the dialog itself closes through the button's default dismiss.
     */
    private void showLoadOptionDescriptionDialog(CashoutOption cashoutOption) {
        new AlertDialog.Builder(this)
                .setTitle(cashoutOption.getName())
                .setMessage(cashoutOption.getDescription())
                .setPositiveButton(getString(R.string.common_accept), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        App.closeKeyboard(CashoutOptionsActivity.this);
                    }
                })
                .show();
    }


    @Override
    public void onCashoutOptionClick(CashoutOption cashoutOption) {
        // Routing is left to the presenter, which turns the option's screen key into a call back
        // on this view.
        presenter.onCashoutOptionClick(cashoutOption);
    }


    @Override
    public void onAdapterEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdapterNotEmpty() {
        emptyView.setVisibility(View.GONE);
    }


    @Override
    public void navigateToAplaCashCashiers() {
        // Each target screen gets an empty bundle. This activity is not finished, so Back returns
        // to the list.
        startActivity(AplaCashCashiersActivity.newIntent(CashoutOptionsActivity.this, new Bundle()));
    }

    @Override
    public void navigateToRapipago() {
        startActivity(CashoutRapipagoActivity.newIntent(CashoutOptionsActivity.this, new Bundle()));
    }


}
