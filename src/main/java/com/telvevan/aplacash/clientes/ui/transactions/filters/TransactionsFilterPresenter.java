/*
 * Holds the filter and its option data from construction. When attached, it pushes both to the
 * view. On submit it writes the form values into that same filter and gives it back to the view.
 * The view's spinner positions and the filter's day counts are converted here in one direction and
 * in the activity in the other.
 */
package com.telvevan.aplacash.clientes.ui.transactions.filters;

import com.telvevan.aplacash.clientes.data.model.OperationRequestStatus;
import com.telvevan.aplacash.clientes.data.model.TransactionType;
import com.telvevan.aplacash.clientes.data.model.TransactionsFilter;
import com.telvevan.aplacash.clientes.data.model.TransactionsFilterData;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

public class TransactionsFilterPresenter<V extends TransactionsFilterMvpView> extends BasePresenter<V>
        implements TransactionsFilterMvpPresenter<V> {

    private TransactionsFilter filter;
    private TransactionsFilterData filterData;

    public TransactionsFilterPresenter(TransactionsFilter filter, TransactionsFilterData data) {
        this.filter = filter;
        this.filterData = data;
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);

        // This runs as soon as the view attaches, so the view's widgets must already be bound.
        getMvpView().showFilterValues(filter, filterData);
    }

    @Override
    public void onFilterSet(String keywords, int interval, TransactionType type, OperationRequestStatus status,
                            User user, boolean showCanceled) {
        // The filter is changed in place, so the object passed in at construction is the one
        // returned.
        filter.setKeywords(keywords);
        // Type and status are stored only as their ids, while the user is stored as the whole
        // object.
        filter.setType(type.getId());
        filter.setStatus(status.getId());
        filter.setShowCanceled(showCanceled);
        filter.setUser(user);
        // Maps the spinner position to days: for example, position 2 gives 30. Any other position
        // leaves the previous interval unchanged.
        switch (interval) {
            case 0:
                filter.setInterval(7);
                break;
            case 1:
                filter.setInterval(15);
                break;
            case 2:
                filter.setInterval(30);
                break;
            case 3:
                filter.setInterval(1000);
                break;
        }

        getMvpView().setFilter(filter);
    }
}
