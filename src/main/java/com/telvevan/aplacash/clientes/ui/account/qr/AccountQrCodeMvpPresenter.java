/*
 * Presenter contract for the QR screen; adds nothing to the base.
 */
package com.telvevan.aplacash.clientes.ui.account.qr;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface AccountQrCodeMvpPresenter<V extends AccountQrCodeMvpView> extends BaseMvpPresenter<V> {

}
