/*
 * Adds to the base presenter contract a single call that requests a new status id for the shown
 * request.
 */
package com.telvevan.aplacash.clientes.ui.transactions.operationrequest;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface OperationRequestMvpPresenter<V extends OperationRequestMvpView> extends BaseMvpPresenter<V> {

    void updateOperationRequestStatus(int operationRequestStatusId);
}
