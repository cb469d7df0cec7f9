/*
 * Defines the actions the transactions screen asks its presenter to take: refresh the list, open
 * and apply filters, confirm a transaction's status and move to the first, previous, next or last
 * page. V is limited to TransactionsMvpView.
 */
package com.telvevan.aplacash.clientes.ui.transactions;

import com.telvevan.aplacash.clientes.data.model.Transaction;
import com.telvevan.aplacash.clientes.data.model.TransactionsFilter;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface TransactionsMvpPresenter<V extends TransactionsMvpView>
        extends BaseMvpPresenter<V> {

    void refreshTransactions();
    void onFilterClick();
    void onFilterSet(TransactionsFilter filter);
    void confirmTransactionStatus(Transaction transaction);
    void onFirstPageClick();
    void onPreviousPageClick();
    void onNextPageClick();
    void onLastPageClick();

}
