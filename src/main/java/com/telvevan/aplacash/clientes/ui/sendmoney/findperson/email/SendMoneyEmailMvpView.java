/*
 * Adds no methods; it gives the email fragment its own view type within the find-person contract.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.findperson.email;

import com.telvevan.aplacash.clientes.ui.sendmoney.findperson.SendMoneyFindPersonMvpView;

public interface SendMoneyEmailMvpView extends SendMoneyFindPersonMvpView {
}
