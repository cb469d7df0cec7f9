package com.telvevan.aplacash.clientes.ui.payservices.paymentoptions.pyme.transaction.batchconfirmation;

import com.telvevan.aplacash.clientes.data.remote.response.ConfirmBatchResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

/**
 * Holds the confirmed batch given at construction and shows it as soon as a view attaches.
 */
public class BatchConfirmationPresenter<V extends BatchConfirmationMvpView> extends BasePresenter<V>
        implements BatchConfirmationMvpPresenter<V> {

    private ConfirmBatchResponse batch;

    public BatchConfirmationPresenter(ConfirmBatchResponse batch) {
        this.batch = batch;
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        getMvpView().showBatchConfirmation(batch);
    }
}
