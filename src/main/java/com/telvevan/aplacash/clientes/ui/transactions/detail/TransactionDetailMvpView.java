/*
 * Callbacks the transaction detail presenter uses: one for a successful detail response and one
 * for the current user.
 */
package com.telvevan.aplacash.clientes.ui.transactions.detail;

import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.response.TransactionDetailResponse;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface TransactionDetailMvpView extends BaseMvpView {
    void showTransactionDetail(TransactionDetailResponse response);

    void showUserInfo(User user);
}
