/*
 * View contract through which the presenter hands over the receipt shown on the pending screen.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.confirmation.pending;

import com.telvevan.aplacash.clientes.data.model.SendMoneyReceiptInfo;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface SendMoneyPendingMvpView extends BaseMvpView {
    void showPendingInfo(SendMoneyReceiptInfo sendMoneyReceiptInfo);
}
