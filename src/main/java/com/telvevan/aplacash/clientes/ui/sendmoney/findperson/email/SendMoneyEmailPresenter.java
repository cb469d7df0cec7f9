/*
 * Supplies the email check for the shared find-person presenter. A body whose email is null or
 * empty gets a toast asking for the address, and the method returns false. Any non-empty text
 * returns true, because no format check is made: "a" passes just as a full address does.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.findperson.email;

import com.telvevan.aplacash.clientes.data.remote.request.ValidateSendMoneyBody;
import com.telvevan.aplacash.clientes.ui.sendmoney.findperson.SendMoneyFindPersonPresenter;

public class SendMoneyEmailPresenter<V extends SendMoneyEmailMvpView> extends SendMoneyFindPersonPresenter<V> implements SendMoneyEmailMvpPresenter<V> {

    @Override
    protected boolean isPersonIdentifierValid(ValidateSendMoneyBody validateSendMoneyBody) {
        if (validateSendMoneyBody.getEmail() == null || validateSendMoneyBody.getEmail().length() == 0) {
            getMvpView().showToast("Por favor indica el correo electrónico");
            return false;

        } else {
            return true;

        }
    }
}
