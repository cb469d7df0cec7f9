/*
 * Adds no methods to the find-person presenter contract; it only gives the email presenter its own
 * type, with any find-person view as V.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.findperson.email;

import com.telvevan.aplacash.clientes.ui.sendmoney.findperson.SendMoneyFindPersonMvpPresenter;
import com.telvevan.aplacash.clientes.ui.sendmoney.findperson.SendMoneyFindPersonMvpView;

public interface SendMoneyEmailMvpPresenter<V extends SendMoneyFindPersonMvpView> extends SendMoneyFindPersonMvpPresenter<V> {

}
