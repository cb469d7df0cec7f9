/*
 * View contract for the batch confirmation screen; the presenter calls showBatchConfirmation once,
 * right after the view attaches.
 */
package com.telvevan.aplacash.clientes.ui.payservices.paymentoptions.pyme.transaction.batchconfirmation;

import com.telvevan.aplacash.clientes.data.remote.response.ConfirmBatchResponse;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface BatchConfirmationMvpView extends BaseMvpView {

    void showBatchConfirmation(ConfirmBatchResponse batch);
}
