/*
 * Adds no methods to the find-person presenter contract; it only gives the DNI presenter its own
 * type, with any find-person view as V.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.findperson.dni;

import com.telvevan.aplacash.clientes.ui.sendmoney.findperson.SendMoneyFindPersonMvpPresenter;
import com.telvevan.aplacash.clientes.ui.sendmoney.findperson.SendMoneyFindPersonMvpView;

public interface SendMoneyDniMvpPresenter<V extends SendMoneyFindPersonMvpView> extends SendMoneyFindPersonMvpPresenter<V> {

}
