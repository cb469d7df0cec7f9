/*
 * Lists loans and opens a request screen for the one tapped. onCreate inflates the layout, binds
 * views and attaches the presenter. The presenter then loads the loans and drives showProgress,
 * hideProgress and showLoans. The adapter fills the list and calls back onAdapterEmpty or
 * onAdapterNotEmpty to toggle the empty view, and onLoanClick when a row is tapped.
 */
package com.telvevan.aplacash.clientes.ui.loans;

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

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Loan;
import com.telvevan.aplacash.clientes.ui.common.SimpleDividerItemDecoration;
import com.telvevan.aplacash.clientes.ui.loans.request.LoanRequestActivity;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

import java.util.List;

public class LoansActivity extends BaseMvpActivity implements LoansMvpView, LoansAdapter.OnLoanClickListener, BaseRecyclerAdapter.OnEmptyStateListener {

    public static final String TAG = LoansActivity.class.getSimpleName();

    ///// MVP Presenter
    private LoansMvpPresenter<LoansMvpView> presenter;

    ///// Adapters
    private LoansAdapter loansAdapter;

    ///// Views from ButterKnife
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.listLoans)
    RecyclerView listLoans;

    @BindView(R.id.emptyView)
    View emptyView;

    @BindView(R.id.progress)
    ProgressBar progressBar;

    public static Intent newIntent(Context context, Bundle extras) {
        Intent intent = new Intent(context, LoansActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews because ButterKnife.bind needs the views in
        // place. Views must be bound before presenter.onAttach, since the presenter calls
        // showProgress as soon as it subscribes.
        setContentView(R.layout.activity_loans);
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
        presenter = new LoansPresenter<>();
        // The activity serves the adapter as both its click listener and its empty-state listener.
        loansAdapter = new LoansAdapter(this, this);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        initToolbar();
        initLoansList();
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

    private void initLoansList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        listLoans.setLayoutManager(linearLayoutManager);
        // setHasFixedSize(true) tells the RecyclerView that item changes never alter its own size,
        // letting it skip a full relayout.
        listLoans.setHasFixedSize(true);
        listLoans.addItemDecoration(new SimpleDividerItemDecoration(this));
        listLoans.setAdapter(loansAdapter);
    }

    @Override
    public void showLoans(List<Loan> loans) {
        loansAdapter.setItems(loans);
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
    public void onLoanClick(Loan loan) {
        navigateToLoanRequest(loan);
    }

    private void navigateToLoanRequest(Loan loan) {
        Bundle extras = new Bundle();
        // Only the loan's notification id is passed on, stored as a Serializable under the literal
        // key ARG_NOTIFICATION_ID.
        extras.putSerializable("ARG_NOTIFICATION_ID", loan.getNotificationId());
        startActivity(LoanRequestActivity.newIntent(this, extras));
    }

    @Override
    public void onAdapterEmpty() {
        // Driven by the adapter's empty-state callbacks rather than by the presenter.
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdapterNotEmpty() {
        emptyView.setVisibility(View.GONE);
    }
}
