/*
 * Adds no methods; it gives the DNI fragment its own view type within the find-person contract.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.findperson.dni;

import com.telvevan.aplacash.clientes.ui.sendmoney.findperson.SendMoneyFindPersonMvpView;

public interface SendMoneyDniMvpView extends SendMoneyFindPersonMvpView {

}
