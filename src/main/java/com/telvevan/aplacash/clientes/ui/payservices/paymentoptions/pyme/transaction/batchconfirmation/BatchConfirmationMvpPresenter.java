package com.telvevan.aplacash.clientes.ui.payservices.paymentoptions.pyme.transaction.batchconfirmation;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

/**
 * Adds nothing to the base presenter; the confirmation is shown on attach.
 */
public interface BatchConfirmationMvpPresenter<V extends BatchConfirmationMvpView> extends BaseMvpPresenter<V> {

}
