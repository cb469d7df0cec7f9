/*
 * Presenter contract for the find-person screen: the view hands it a validation body on submit,
 * and it answers through SendMoneyFindPersonMvpView.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.findperson;

import com.telvevan.aplacash.clientes.data.remote.request.ValidateSendMoneyBody;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface SendMoneyFindPersonMvpPresenter<V extends SendMoneyFindPersonMvpView> extends BaseMvpPresenter<V> {

  void onSubmit(ValidateSendMoneyBody validateSendMoneyBody);
}
