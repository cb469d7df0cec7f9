/*
 * View contract for the amount form: it shows the recipient and balance and moves on to
 * confirmation with the validated body.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.confirmation.form;

import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.clientes.data.remote.request.SendMoneyBody;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface SendMoneyPersonFormMvpView extends BaseMvpView
{
    void showPersonInfo(Person person);
    void showBalance(double balance);
    void navigateToSendMoneyConfirmation(Person person, SendMoneyBody body);
}
