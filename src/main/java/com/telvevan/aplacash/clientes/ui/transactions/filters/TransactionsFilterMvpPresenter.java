/*
 * Receives the raw values from the filter form. interval is the interval spinner's position (0 to
 * 3), not a number of days; the presenter turns these values into the filter.
 */
package com.telvevan.aplacash.clientes.ui.transactions.filters;

import com.telvevan.aplacash.clientes.data.model.OperationRequestStatus;
import com.telvevan.aplacash.clientes.data.model.TransactionType;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface TransactionsFilterMvpPresenter<V extends TransactionsFilterMvpView> extends BaseMvpPresenter<V> {
    void onFilterSet(String keywords, int interval, TransactionType type, OperationRequestStatus status,
                     User user, boolean showCanceled);
}
