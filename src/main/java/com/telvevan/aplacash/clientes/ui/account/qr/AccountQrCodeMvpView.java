/*
 * View contract for the QR screen: receives the encoded QR content.
 */
package com.telvevan.aplacash.clientes.ui.account.qr;

import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface AccountQrCodeMvpView extends BaseMvpView {

  void showQrCode(String content);
}
