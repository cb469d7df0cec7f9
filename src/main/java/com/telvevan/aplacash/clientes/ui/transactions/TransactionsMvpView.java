/*
 * Defines what the presenter may tell the transactions screen to show: progress, the user and
 * balance, a page of transactions with total count and page count, and the active filter. It also
 * covers moving to the filter screen with its data, reporting a filter-data error, passing back a
 * confirmed status change with its SendMoneyResponse, and showing or hiding page buttons and
 * indicators.
 */
package com.telvevan.aplacash.clientes.ui.transactions;

import com.telvevan.aplacash.clientes.data.model.Transaction;
import com.telvevan.aplacash.clientes.data.model.TransactionsFilter;
import com.telvevan.aplacash.clientes.data.model.TransactionsFilterData;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.response.SendMoneyResponse;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

import java.util.List;

public interface TransactionsMvpView extends BaseMvpView {

    void showProgress();
    void hideProgress();
    void setUser(User user);
    void showBalance(String balance);
    void showTransactions(List<Transaction> transactions, int totalTransactions, int totalPages);
    void showFilters(TransactionsFilter filter);
    void onGetFilterDataError();
    void navigateToFilters(TransactionsFilter filter, TransactionsFilterData filterData);
    void onTransactionStatusConfirmed(SendMoneyResponse response, Transaction transaction);
    void showPageButtons();
    void hidePreviousPageButton();
    void hideNextPageButton();
    void hidePageIndicators();

}
