/*
 * Supplies the DNI check for the shared find-person presenter. A body whose DNI is null or empty
 * is rejected with a toast asking for the document, and the method returns false. Any other value
 * passes, even a single character, since the fragment has already trimmed it.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.findperson.dni;

import com.telvevan.aplacash.clientes.data.remote.request.ValidateSendMoneyBody;
import com.telvevan.aplacash.clientes.ui.sendmoney.findperson.SendMoneyFindPersonPresenter;

public class SendMoneyDniPresenter<V extends SendMoneyDniMvpView> extends SendMoneyFindPersonPresenter<V> implements SendMoneyDniMvpPresenter<V> {

    @Override
    protected boolean isPersonIdentifierValid(ValidateSendMoneyBody validateSendMoneyBody) {
        if (validateSendMoneyBody.getDni() == null || validateSendMoneyBody.getDni().length() == 0) {
            getMvpView().showToast("Por favor indica el documento");
            return false;

        } else {
            return true;

        }
    }

}
