/*
 * Adds no methods; it gives the phone fragment its own view type within the find-person contract.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.findperson.phone;

import com.telvevan.aplacash.clientes.ui.sendmoney.findperson.SendMoneyFindPersonMvpView;

public interface SendMoneyPhoneMvpView extends SendMoneyFindPersonMvpView {

}
