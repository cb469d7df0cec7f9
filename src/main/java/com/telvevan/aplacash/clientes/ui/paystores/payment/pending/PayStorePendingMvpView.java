/*
 * View contract that the pending presenter drives: a single callback that delivers the receipt to
 * render.
 */
package com.telvevan.aplacash.clientes.ui.paystores.payment.pending;

import com.telvevan.aplacash.clientes.data.model.PayStoreReceiptInfo;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface PayStorePendingMvpView extends BaseMvpView {
    void showPendingInfo(PayStoreReceiptInfo receiptInfo);

}
