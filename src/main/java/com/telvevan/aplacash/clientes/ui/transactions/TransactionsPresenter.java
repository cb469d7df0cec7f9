/*
 * Drives a transactions screen. Attaching a view loads the current user, then runs a chain of
 * three requests: transaction types, operation request statuses and extensions. Each request fills
 * the same TransactionsFilterData, and the next starts only after the previous succeeds. Once the
 * chain completes, "all" defaults and the current user are inserted, and the first transaction
 * query is sent with the built filter. Returned transactions are split into pages in memory, and
 * the page buttons only move an index and redisplay. Confirming a status change posts an update
 * and then reloads both the list and the balance.
 */
package com.telvevan.aplacash.clientes.ui.transactions;

import android.util.Log;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.ExtensionRepository;
import com.telvevan.aplacash.clientes.data.SessionManager;
import com.telvevan.aplacash.clientes.data.TransactionRepository;
import com.telvevan.aplacash.clientes.data.UserRepository;
import com.telvevan.aplacash.clientes.data.model.OperationRequestStatus;
import com.telvevan.aplacash.clientes.data.model.Transaction;
import com.telvevan.aplacash.clientes.data.model.TransactionType;
import com.telvevan.aplacash.clientes.data.model.TransactionsFilter;
import com.telvevan.aplacash.clientes.data.model.TransactionsFilterData;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.response.BalanceResponse;
import com.telvevan.aplacash.clientes.data.remote.response.SendMoneyResponse;
import com.telvevan.aplacash.clientes.data.remote.response.TransactionsResponse;
import com.telvevan.aplacash.commons.data.remote.response.BaseResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;
import com.telvevan.aplacash.commons.utils.StringUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class TransactionsPresenter<V extends TransactionsMvpView> extends BasePresenter<V>
        implements TransactionsMvpPresenter<V> {

    public static final String TAG = "TransactionsPresenter";
    /**
     * Interval put on the filter only when the filter data first finishes loading; filters chosen
     * later in onFilterSet keep their own interval.
     */
    public static final int INITIAL_TRANSACTIONS_INTERVAL = 7;

    private TransactionRepository transactionRepository;
    private ExtensionRepository extensionRepository;
    private UserRepository userRepository;
    private SessionManager sessionManager;

    private User currentUser;
    /**
     * The query sent to getTransactions. It is replaced as a whole object by onFilterSet.
     */
    private TransactionsFilter filter;
    /**
     * Stays null until the whole filter-data chain succeeds, so onFilterClick before then passes
     * null to the view.
     */
    private TransactionsFilterData filterData;
    private List<Transaction> transactions;
    /**
     * Chunks of transactions, each at most itemsPerPage long. They are rebuilt from scratch on
     * every successful response.
     */
    private List<List<Transaction>> transactionsPages;
    /**
     * Zero-based index into transactionsPages. The view is shown this value plus one.
     */
    private int currentTransactionsPage;

    public TransactionsPresenter() {
        super();
        transactionRepository = TransactionRepository.getInstance();
        extensionRepository = ExtensionRepository.getInstance();
        userRepository = UserRepository.getInstance();
        sessionManager = SessionManager.getInstance();
        filter = new TransactionsFilter();
        // Restores the show-canceled choice that onFilterSet stores in the session, so a new
        // presenter starts with the last choice.
        filter.setShowCanceled(sessionManager.isShowCanceledTransactionsFilterActive());
        transactions = new ArrayList<>();
        transactionsPages = new ArrayList<>();
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // Every attach restarts the whole load chain, including the filter-data requests.
        doGetCurrentUser();
    }

    private void doGetCurrentUser() {
        getCompositeDisposable().add(userRepository.getCurrentUser()
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(@NonNull User user) {
                        currentUser = user;
                        getMvpView().setUser(currentUser);
                        // The filter chain starts only after currentUser is set, because
                        // onGetFiltersFinished inserts that user into the lists.
                        doGetFilterData();
                    }
                }, new Consumer<Throwable>() {
                    // Errors loading the current user are reported as a filter-data error, since
                    // the filters and transactions cannot be loaded without the user.
                    @Override
                    public void accept(@NonNull Throwable throwable) {
                        getMvpView().onGetFilterDataError();
                    }
                }));
    }

    private void doGetFilterData() {
        // A fresh data object is passed down the chain. It is stored in filterData only after all
        // three requests have succeeded.
        doGetTransactionTypes(new TransactionsFilterData());
    }

    /**
     * First step of the chain. An unsuccessful response shows the server message and stops the
     * chain, so no transactions are loaded.
     */
    private void doGetTransactionTypes(final TransactionsFilterData transactionsFilterData) {
        getCompositeDisposable().add(transactionRepository.getTransactionTypes()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        getMvpView().showLoading(R.string.transactions_filters_data_loading);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        getMvpView().hideLoading();
                    }
                })
                .subscribe(new Consumer<BaseResponse<List<TransactionType>>>() {
                    @Override
                    public void accept(BaseResponse<List<TransactionType>> response) {
                        if (response.isSuccessful()) {
                            transactionsFilterData.setTransactionTypes(response.getData());
                            // Calling the next step from the success branch makes the three
                            // requests run one after another. Each step shows and hides its own
                            // loading indicator.
                            doGetOperationRequestStatuses(transactionsFilterData);
                        } else {
                            getMvpView().showToast(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        getMvpView().onGetFilterDataError();
                    }
                }));
    }

    /**
     * Second step of the chain. It follows the same stop-on-failure rule as the transaction types
     * step.
     */
    private void doGetOperationRequestStatuses(final TransactionsFilterData transactionsFilterData) {
        getCompositeDisposable().add(transactionRepository.getOperationRequestStatuses()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        getMvpView().showLoading(R.string.transactions_filters_data_loading);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        getMvpView().hideLoading();
                    }
                })
                .subscribe(new Consumer<BaseResponse<List<OperationRequestStatus>>>() {
                    @Override
                    public void accept(BaseResponse<List<OperationRequestStatus>> response) {
                        if (response.isSuccessful()) {
                            transactionsFilterData.setOperationRequestStatuses(response.getData());
                            doGetExtensions(transactionsFilterData);
                        } else {
                            getMvpView().showToast(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        getMvpView().onGetFilterDataError();
                    }
                }));
    }

    /**
     * Last step of the chain. The extensions call returns a plain list with no success flag, so
     * any emitted list counts as success.
     */
    private void doGetExtensions(final TransactionsFilterData transactionsFilterData) {
        getCompositeDisposable().add(extensionRepository.getExtensions()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        getMvpView().showLoading(R.string.transactions_filters_data_loading);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        getMvpView().hideLoading();
                    }
                })
                .subscribe(new Consumer<List<User>>() {
                    @Override
                    public void accept(List<User> extensions) {
                        transactionsFilterData.setUserExtensions(extensions);
                        onGetFiltersFinished(transactionsFilterData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        getMvpView().onGetFilterDataError();
                    }
                }));
    }

    /**
     * Inserts at index 0 of the lists received from the repositories, so those lists must be
     * mutable and non-null.
     */
    private void onGetFiltersFinished(TransactionsFilterData transactionsFilterData) {
        filterData = transactionsFilterData;
        filter.setInterval(INITIAL_TRANSACTIONS_INTERVAL);

        // Each filter list gets a leading "all" option, selected by default
        TransactionType allTransactions = new TransactionType(-1, "Todos");
        OperationRequestStatus allOperations = new OperationRequestStatus(-1, "Todos");

        // The -1 entry goes first in the list, and its id becomes the selected type, so the
        // initial query uses -1 for type.
        filterData.getTransactionTypes().add(0, allTransactions);
        filter.setType(allTransactions.getId());

        // The statuses list gets the same -1 treatment, and the initial status filter is -1.
        filterData.getOperationRequestStatuses().add(0, allOperations);
        filter.setStatus(allOperations.getId());

        // The current user becomes both the first extension option and the default user filter.
        filterData.getUserExtensions().add(0, currentUser);
        filter.setUser(currentUser);

        showFilters();
        // The first transaction load happens only here, after every filter field has been set.
        doGetTransactions();
    }

    @Override
    public void refreshTransactions() {
        doGetTransactions();
        doGetBalance();
    }

    private void doGetTransactions() {
        getCompositeDisposable().add(transactionRepository.getTransactions(filter)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) {
                        getMvpView().showProgress();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        getMvpView().hideProgress();
                    }
                })
                .subscribe(new Consumer<TransactionsResponse>() {
                    @Override
                    public void accept(@NonNull TransactionsResponse transactionsResponse) {
                        handleTransactionsResponse(transactionsResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) {
                        // On failure an empty list is shown with the old page index and page
                        // count, and the page buttons are left as they were.
                        throwable.printStackTrace();
                        getMvpView().showTransactions(new ArrayList<Transaction>(),
                                currentTransactionsPage, transactionsPages.size());
                        getMvpView().showToast(R.string.transactions_list_error);
                    }
                }));
    }

    private void handleTransactionsResponse(TransactionsResponse response) {
        if (response.isSuccessful()) {
            // The order matters: pages must be rebuilt before showTransactions reads them, and the
            // button visibility depends on the new index.
            initTransactions(response);
            showTransactions();
            initPageButtonsVisibility();
        } else {
            getMvpView().showToast(response.getMessage());
        }
    }

    private void initTransactions(TransactionsResponse response) {
        transactions = response.getTransactions();
        transactionsPages = new ArrayList<>();
        // Ceiling division gives the page count. For example, 23 transactions at 10 per page gives
        // ceil(2.3) = 3 pages, and 0 transactions gives 0 pages.
        int pagesLength = (int) Math.ceil(transactions.size() / (double) response.getItemsPerPage());

        // Creates every page list first, so the fill loop below can use get(i) directly.
        for (int i = 0; i < pagesLength; i++) {
            transactionsPages.add(new ArrayList<Transaction>());
        }

        // Page i takes indices itemsPerPage*i through itemsPerPage*i + itemsPerPage - 1. The break
        // stops at the end of the list, so with 23 items and 10 per page the last page holds
        // indices 20 to 22.
        for (int i = 0; i < pagesLength; i++) {
            for (int j = 0; j < response.getItemsPerPage(); j++) {
                int index = response.getItemsPerPage() * i + j;
                if (index == transactions.size())
                    break;
                transactionsPages.get(i).add(transactions.get(index));
            }
        }

        // Every new load, including one after a filter change, returns to the first page.
        currentTransactionsPage = 0;
    }

    private void showTransactions() {
        // With pages, the view gets the current page, its 1-based number and the total. With none,
        // it gets the whole (empty) list and 0 of 0.
        if (transactionsPages.size() > 0)
            getMvpView().showTransactions(transactionsPages.get(currentTransactionsPage),
                    currentTransactionsPage + 1,
                    transactionsPages.size());
        else
            getMvpView().showTransactions(transactions,
                    0, 0);
    }

    @Override
    public void onFilterClick() {
        // Passes the live filter and filterData objects, not copies.
        getMvpView().navigateToFilters(filter, filterData);
    }

    @Override
    public void onFilterSet(TransactionsFilter filter) {
        this.filter = filter;
        // Persists only the show-canceled flag; the other filter fields are not saved to the
        // session.
        sessionManager.setShowCanceledTransactionsFilterActive(filter.isShowCanceled());
        showFilters();
        doGetTransactions();
    }

    private void showFilters() {
        getMvpView().showFilters(filter);
    }

    /**
     * No bounds check here. The index stays valid only because initPageButtonsVisibility hides the
     * next button on the last page.
     */
    @Override
    public void onNextPageClick() {
        currentTransactionsPage++;
        showTransactions();
        initPageButtonsVisibility();
    }

    @Override
    public void onPreviousPageClick() {
        // Relies on the previous button being hidden on page 0, in the same way as the next-page
        // handler.
        currentTransactionsPage--;
        showTransactions();
        initPageButtonsVisibility();
    }

    @Override
    public void onLastPageClick() {
        // Last valid index. For example, 3 pages gives index 2.
        currentTransactionsPage = transactionsPages.size() - 1;
        showTransactions();
        initPageButtonsVisibility();
    }

    @Override
    public void onFirstPageClick() {
        currentTransactionsPage = 0;
        showTransactions();
        initPageButtonsVisibility();
    }

    /**
     * A failure is only logged, and the balance shown earlier stays on screen.
     */
    private void doGetBalance() {
        getCompositeDisposable().add(userRepository.getBalance()
                .subscribe(new Consumer<BalanceResponse>() {
                    @Override
                    public void accept(@NonNull BalanceResponse balanceResponse) {
                        // The raw balance is logged before formatting.
                        // StringUtils.toCurrencyFormat produces the string the view shows.
                        Log.d(TAG, "onSuccess() - Balance: " + balanceResponse.getBalance());
                        getMvpView().showBalance(StringUtils.toCurrencyFormat(
                                balanceResponse.getBalance(), true));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) {
                        Log.d(TAG, "onError()");
                    }
                }));
    }

    private void initPageButtonsVisibility() {
        // The check uses the flat list size, not the page count. showPageButtons is called first,
        // then the previous button is hidden on page 0 and the next button on the last page. A
        // single page therefore hides both.
        if (transactions.size() > 0) {
            getMvpView().showPageButtons();
            if (currentTransactionsPage == 0)
                getMvpView().hidePreviousPageButton();
            if (currentTransactionsPage == transactionsPages.size() - 1)
                getMvpView().hideNextPageButton();
        } else {
            // Empty results hide the page indicators instead of the page buttons.
            getMvpView().hidePageIndicators();
        }
    }

    @Override
    public void confirmTransactionStatus(final Transaction transaction) {
        // The status sent is whatever the given transaction currently holds. The same value later
        // chooses the success message.
        getCompositeDisposable().add(transactionRepository.updateOperationRequestStatus(
                        transaction.getOperationRequestId(), transaction.getOperationRequestStatusId())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) {
                        // Passes null as the loading message, unlike the filter steps, which pass
                        // a string resource.
                        getMvpView().showLoading(null);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        getMvpView().hideLoading();
                    }
                })
                .subscribe(new Consumer<SendMoneyResponse>() {
                    @Override
                    public void accept(@NonNull SendMoneyResponse sendMoneyResponse) {
                        handleConfirmTransactionStatusResponse(sendMoneyResponse, transaction);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) {
                        onConfirmTransactionStatusError(
                                R.string.transactions_confirm_transaction_status_error);
                    }
                }));
    }

    private void handleConfirmTransactionStatusResponse(SendMoneyResponse response,
                                                        Transaction transaction) {
        if (response.isSuccessful()) {
            int msgResource;
            // APPROVED and REJECTED each get their own message. Any other status id falls through
            // to the cancel message.
            switch (transaction.getOperationRequestStatusId()) {
                case Transaction.APPROVED:
                    msgResource = R.string.transactions_confirm_approve_success;
                    break;
                case Transaction.REJECTED:
                    msgResource = R.string.transactions_confirm_reject_success;
                    break;
                default:
                    msgResource = R.string.transactions_confirm_cancel_success;
                    break;
            }
            getMvpView().showToast(msgResource);
            // Reloads the list and balance so the changed status and any balance change appear.
            refreshTransactions();
        } else {
            // An unsuccessful response shows the server's message text, while a thrown error shows
            // a fixed string resource.
            onConfirmTransactionStatusError(response.getMessage());
        }
    }

    /**
     * Overload for message text taken from the server response.
     */
    private void onConfirmTransactionStatusError(String message) {
        getMvpView().showToast(message);
    }

    /**
     * Overload for a string resource id, used when the request itself fails.
     */
    private void onConfirmTransactionStatusError(int resource) {
        getMvpView().showToast(resource);
    }
}
