/*
 * Operations the summary presenter uses to show recipient, balance, commission and total, and to
 * report commission errors as either a string resource id or text. They also ask for a password or
 * a confirmation and report the finished send request.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.confirmation.summary;

import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.clientes.data.model.SendMoneyReceiptInfo;
import com.telvevan.aplacash.clientes.data.remote.request.SendMoneyBody;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface SendMoneySummaryMvpView extends BaseMvpView {
    void showSendMoneyInfo(Person person, SendMoneyBody sendMoneyBody);
    void showBalance(double balance);
    void onGetCommissionError(int messageResId);
    void onGetCommissionError(String message);
    void showCommission(double commission);
    void showTotalAmount(double totalAmount);
    void showPasswordDialog();
    void showConfirmationDialog();
    void onSendMoneyRequested(SendMoneyReceiptInfo sendMoneyReceiptInfo);
}
