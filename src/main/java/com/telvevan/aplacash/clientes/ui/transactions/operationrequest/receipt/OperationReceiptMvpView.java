/*
 * View contract for the receipt screen: one callback that shows a completed SendMoneyResponse.
 */
package com.telvevan.aplacash.clientes.ui.transactions.operationrequest.receipt;

import com.telvevan.aplacash.clientes.data.remote.response.SendMoneyResponse;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface OperationReceiptMvpView extends BaseMvpView {

    void showReceipt(SendMoneyResponse receipt);
}
