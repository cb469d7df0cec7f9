/*
 * Callbacks the presenter uses to drive the operation request screen: one draws a loaded request
 * for the current user, the other reports a finished status change with the server's response.
 */
package com.telvevan.aplacash.clientes.ui.transactions.operationrequest;

import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.response.OperationRequestResponse;
import com.telvevan.aplacash.clientes.data.remote.response.SendMoneyResponse;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface OperationRequestMvpView extends BaseMvpView {

    void showTransactionDetail(OperationRequestResponse transaction, User currentUser);

    void onOperationRequestStatusUpdated(
            SendMoneyResponse sendMoneyResponse,
            OperationRequestResponse operationRequest,
            User currentUser);
}
