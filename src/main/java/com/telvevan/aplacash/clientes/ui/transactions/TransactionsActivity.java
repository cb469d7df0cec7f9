/*
 * Screen that shows a paged list of account movements, the balance and a summary of the active
 * filter, and hands each user action to the presenter. The presenter drives the screen through the
 * view callbacks, which fill the list, the balance, the filter summary and the page bar. Clicks,
 * swipe refreshes, confirmation answers and results from the filter and operation-request screens
 * go back to it as presenter calls. The adapter is given the current user and reports row clicks
 * and empty or non-empty changes back to this activity. Filtering, refreshing and paging stay off
 * until the presenter supplies a filter and page state.
 */
package com.telvevan.aplacash.clientes.ui.transactions;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Transaction;
import com.telvevan.aplacash.clientes.data.model.TransactionsFilter;
import com.telvevan.aplacash.clientes.data.model.TransactionsFilterData;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.response.SendMoneyResponse;
import com.telvevan.aplacash.clientes.ui.common.SimpleDividerItemDecoration;
import com.telvevan.aplacash.clientes.ui.transactions.detail.TransactionDetailActivity;
import com.telvevan.aplacash.clientes.ui.transactions.filters.TransactionsFilterActivity;
import com.telvevan.aplacash.clientes.ui.transactions.operationrequest.OperationRequestActivity;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.ui.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * Lists the user's movements page by page, with the balance and the filter in use. A row opens
 * its operation request or its movement detail; pending operation requests can be approved,
 * rejected or cancelled from the row after a yes/no confirmation.
 */
public class TransactionsActivity extends BaseMvpActivity implements TransactionsMvpView,
        TransactionsAdapter.OnTransactionClickListener, BaseRecyclerAdapter.OnEmptyStateListener {

    public static final String TAG = "TransactionsActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.labelBalance)
    TextView labelBalance;
    @BindView(R.id.labelFilters)
    TextView labelFilters;
    @BindView(R.id.btnFilter)
    View btnFilter;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.listTransactions)
    RecyclerView listTransactions;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.layoutPages)
    View layoutPages;
    @BindView(R.id.btnFirstPage)
    View btnFirstPage;
    @BindView(R.id.btnPreviousPage)
    View btnPreviousPage;
    @BindView(R.id.labelPage)
    TextView labelPage;
    @BindView(R.id.btnNextPage)
    View btnNextPage;
    @BindView(R.id.btnLastPage)
    View btnLastPage;

    /**
     * Created in initVars. It is attached in onCreate and detached in onDestroy, and every view
     * event is forwarded to it between those two calls.
     */
    private TransactionsMvpPresenter<TransactionsMvpView> presenter;
    private TransactionsAdapter transactionsAdapter;

    public static Intent newIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, TransactionsActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactions);
        // initViews needs the adapter and presenter that initVars has already built, because it
        // hands the adapter to the RecyclerView straight away.
        initViews();
        // Attaching loads the user and the filter data, then the first list.
        presenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the base teardown runs, so it is no longer attached to
        // a view that is being destroyed.
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void initVars() {
        // This activity is passed twice, once as the row click listener and once as the
        // empty-state listener, so both kinds of adapter callback arrive here.
        transactionsAdapter = new TransactionsAdapter(this, this);
        presenter = new TransactionsPresenter<>();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        initToolbar();
        initTransactionsList();
        initSwipeRefresh();
        // Filtering and refreshing need the filter the presenter builds once the filter data is
        // loaded; showFilters enables them.
        btnFilter.setEnabled(false);
        swipeRefresh.setEnabled(false);
        // The page bar stays GONE until showPageButtons is called; a single-page result can keep
        // it hidden through hidePageIndicators.
        layoutPages.setVisibility(View.GONE);
    }

    private void initToolbar() {
        toolbar.setTitle(R.string.transactions_screen_title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initTransactionsList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listTransactions.setLayoutManager(layoutManager);
        listTransactions.addItemDecoration(new SimpleDividerItemDecoration(this));
        listTransactions.setAdapter(transactionsAdapter);
    }

    private void initSwipeRefresh() {
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull from the user only asks the presenter to reload. The spinner is stopped
                // later, when hideProgress is called.
                presenter.refreshTransactions();
            }
        });
    }

    @OnClick(R.id.btnFilter)
    public void onFilterClick() {
        presenter.onFilterClick();
    }

    @OnClick(R.id.btnFirstPage)
    public void onFirstPageClick() {
        presenter.onFirstPageClick();
    }

    @OnClick(R.id.btnPreviousPage)
    public void onPreviousPageClick() {
        presenter.onPreviousPageClick();
    }

    @OnClick(R.id.btnNextPage)
    public void onNextPageClick() {
        presenter.onNextPageClick();
    }

    @OnClick(R.id.btnLastPage)
    public void onLastPageClick() {
        presenter.onLastPageClick();
    }

    //region TransactionsMvpView

    @Override
    public void showProgress() {
        // The swipe spinner also serves as the loading indicator for loads the user did not start
        // by pulling.
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void setUser(User user) {
        // The adapter compares the user's person id with each row to decide which actions it
        // offers. The stored balance is shown until a refresh brings the server's one.
        transactionsAdapter.setCurrentUser(user);
        // The balance stays until showBalance replaces it.
        labelBalance.setText(user.getFormattedBalance());
    }

    @Override
    public void showBalance(String balance) {
        labelBalance.setText(balance);
    }

    @Override
    public void showTransactions(List<Transaction> transactions, int currentPage, int totalPages) {
        // Each call replaces the whole adapter content with the new page. It does not append.
        transactionsAdapter.setItems(transactions);
        // The current and total page numbers fill the string's two placeholders; for example, page
        // 2 of 5 passes 2 and 5.
        labelPage.setText(getString(R.string.transactions_page_indicator, currentPage, totalPages));
        // Jumps back to the top, so a new page does not open at the scroll offset of the previous
        // one.
        listTransactions.scrollToPosition(0);
    }

    @Override
    public void showFilters(TransactionsFilter filter) {
        // Same position-to-days mapping as the filter screen's interval spinner.
        String[] intervals = getResources().getStringArray(R.array.transactions_intervals);
        // An interval other than 7, 15, 30 or 1000 matches no case and leaves this empty, so the
        // summary shows no interval text.
        String interval = "";
        switch (filter.getInterval()) {
            case 7:
                interval = intervals[0];
                break;
            case 15:
                interval = intervals[1];
                break;
            case 30:
                interval = intervals[2];
                break;
            case 1000:
                interval = intervals[3];
                break;
        }
        // A filter with no user puts an empty name into the summary.
        String user = filter.getUser() != null ? filter.getUser().getFullName() : "";
        labelFilters.setText(getString(R.string.transactions_filters_summary, interval, user));

        btnFilter.setEnabled(true);
        swipeRefresh.setEnabled(true);
    }

    @Override
    public void onGetFilterDataError() {
        // Without the filter data no list can be asked for, so the screen closes.
        showToast(R.string.transactions_filters_data_error);
        finish();
    }

    @Override
    public void navigateToFilters(TransactionsFilter filter, TransactionsFilterData filterData) {
        Bundle args = new Bundle();
        // The current filter and the loaded filter data are sent so the filter screen opens from
        // the present state. Its answer comes back through onActivityResult with the same request
        // code.
        args.putParcelable(TransactionsFilterActivity.ARG_FILTER, filter);
        args.putParcelable(TransactionsFilterActivity.ARG_FILTER_DATA, filterData);
        startActivityForResult(TransactionsFilterActivity.newIntent(this, args),
                TransactionsFilterActivity.REQUEST_CODE);
    }

    @Override
    public void onTransactionStatusConfirmed(SendMoneyResponse response, Transaction transaction) {
        // The presenter reports a confirmed status with a toast and reloads the list and the
        // balance itself.
    }

    @Override
    public void showPageButtons() {
        // Only this method sets the buttons back to VISIBLE; the hide methods only make them
        // INVISIBLE. Without this reset, buttons hidden on an edge page would stay hidden on later
        // pages.
        layoutPages.setVisibility(View.VISIBLE);
        btnFirstPage.setVisibility(View.VISIBLE);
        btnPreviousPage.setVisibility(View.VISIBLE);
        btnNextPage.setVisibility(View.VISIBLE);
        btnLastPage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePreviousPageButton() {
        // INVISIBLE keeps the page indicator in place.
        btnFirstPage.setVisibility(View.INVISIBLE);
        btnPreviousPage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideNextPageButton() {
        // Hides the forward pair together, so on the last page neither next nor last can be
        // pressed.
        btnNextPage.setVisibility(View.INVISIBLE);
        btnLastPage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hidePageIndicators() {
        // GONE removes the whole bar, page label included, unlike the per-button hides.
        layoutPages.setVisibility(View.GONE);
    }

    //endregion

    //region TransactionsAdapter.OnTransactionClickListener

    @Override
    public void onTransactionClick(Transaction transaction) {
        // A movement that belongs to an operation request opens the request, where it can be
        // followed and decided; any other movement opens its detail.
        if (transaction.getOperationRequestId() != null && transaction.getOperationRequestId() != 0) {
            // The null check above lets the Integer unbox safely to the int parameter.
            navigateToOperationRequest(transaction.getOperationRequestId());
        } else if (transaction.getTransactionCcId() != null) {
            // Reached when the request id is null or 0. A row that has neither id does nothing
            // when clicked.
            navigateToTransactionDetail(transaction.getTransactionCcId());
        }
    }

    @Override
    public void onTransactionApproveClick(Transaction transaction) {
        // Each of the three row actions shares one dialog path and differs only in the message and
        // the target status constant.
        showConfirmationDialog(R.string.transactions_approve_confirmation, transaction, Transaction.APPROVED);
    }

    @Override
    public void onTransactionRejectClick(Transaction transaction) {
        showConfirmationDialog(R.string.transactions_reject_confirmation, transaction, Transaction.REJECTED);
    }

    @Override
    public void onTransactionCancelClick(Transaction transaction) {
        showConfirmationDialog(R.string.transactions_cancel_confirmation, transaction, Transaction.CANCELED);
    }

    //endregion

    /**
     * Status ids: 2 = approve, 3 = reject, 4 = cancel. The request is only sent after yes; the row
     * itself is left as it is, the list is reloaded after a confirmed change.
     */
    private void showConfirmationDialog(@StringRes int messageResId, final Transaction transaction,
                                        final int operationRequestStatusId) {
        new AlertDialog.Builder(this)
                .setMessage(messageResId)
                .setPositiveButton(getString(R.string.common_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A new Transaction carries only the request id and the chosen status, so
                        // the presenter gets just those two fields set and not the row's other
                        // data.
                        Transaction request = new Transaction();
                        request.setOperationRequestId(transaction.getOperationRequestId());
                        request.setOperationRequestStatusId(operationRequestStatusId);
                        presenter.confirmTransactionStatus(request);
                    }
                })
                .setNegativeButton(getString(R.string.common_no), new DialogInterface.OnClickListener() {
                    // The answer is no, so no request is made. Pressing a dialog button closes the
                    // dialog on its own.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // nothing
                    }
                })
                .show();
    }

    private void navigateToTransactionDetail(int transactionCcId) {
        Bundle args = new Bundle();
        args.putInt(TransactionDetailActivity.ARG_TRANSACTION_CC_ID, transactionCcId);
        // Plain startActivity, because nothing done on the detail screen needs this list to react.
        startActivity(TransactionDetailActivity.newIntent(this, args));
    }

    private void navigateToOperationRequest(int operationRequestId) {
        Bundle args = new Bundle();
        args.putInt(OperationRequestActivity.ARG_OPERATION_REQUEST_ID, operationRequestId);
        // The request screen answers RESULT_OK when it changed the request's status.
        startActivityForResult(OperationRequestActivity.newIntent(this, args),
                OperationRequestActivity.REQUEST_CODE);
    }

    @Override
    public void onAdapterEmpty() {
        // The adapter reports the empty state each time its items change. An empty page shows this
        // view over the list.
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdapterNotEmpty() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code fall through with no action.
        switch (requestCode) {
            case TransactionsFilterActivity.REQUEST_CODE:
                handleFilterResult(resultCode, data);
                break;
            case OperationRequestActivity.REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // Any other result, such as leaving the request screen without a change, keeps
                    // the current page and balance.
                    presenter.refreshTransactions();
                }
                break;
        }
    }

    private void handleFilterResult(int resultCode, Intent data) {
        // Closing the filter screen without applying keeps the current filter.
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            // The filter is read back under the same key that navigateToFilters used to send it.
            TransactionsFilter filter = data.getExtras().getParcelable(TransactionsFilterActivity.ARG_FILTER);
            if (filter != null) {
                // A result without a filter parcel is ignored, just like a cancelled result.
                presenter.onFilterSet(filter);
            }
        }
    }
}
