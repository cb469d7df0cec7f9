/*
 * Supplies the phone check for the shared find-person presenter. A body whose phone number is null
 * or empty gets a toast asking for the number, and the method returns false. Any non-empty text
 * passes, digits or not, because neither length nor format is checked here.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.findperson.phone;

import com.telvevan.aplacash.clientes.data.remote.request.ValidateSendMoneyBody;
import com.telvevan.aplacash.clientes.ui.sendmoney.findperson.SendMoneyFindPersonPresenter;

public class SendMoneyPhonePresenter<V extends SendMoneyPhoneMvpView> extends SendMoneyFindPersonPresenter<V> implements
        SendMoneyPhoneMvpPresenter<V> {

    @Override
    protected boolean isPersonIdentifierValid(ValidateSendMoneyBody validateSendMoneyBody) {
        if (validateSendMoneyBody.getPhoneNumber() == null || validateSendMoneyBody.getPhoneNumber().length() == 0) {
            getMvpView().showToast("Por favor indica el teléfono");
            return false;

        } else {
            return true;

        }
    }

}
