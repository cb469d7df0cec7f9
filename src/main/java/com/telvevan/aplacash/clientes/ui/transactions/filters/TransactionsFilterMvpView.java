/*
 * Callbacks the presenter makes on the screen: showFilterValues fills the form when the presenter
 * attaches, and setFilter returns the finished filter.
 */
package com.telvevan.aplacash.clientes.ui.transactions.filters;

import com.telvevan.aplacash.clientes.data.model.TransactionsFilter;
import com.telvevan.aplacash.clientes.data.model.TransactionsFilterData;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface TransactionsFilterMvpView extends BaseMvpView {

    void setFilter(TransactionsFilter filter);

    void showFilterValues(TransactionsFilter filter, TransactionsFilterData filterData);
}
