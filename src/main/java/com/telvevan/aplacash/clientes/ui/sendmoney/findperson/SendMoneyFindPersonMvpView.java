/*
 * View contract that the presenter calls once the server confirms the recipient of a transfer.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.findperson;

import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface SendMoneyFindPersonMvpView extends BaseMvpView {

  void onPersonFound(Person receiverPerson);
}
