/*
 * Lists what the presenter can ask of the screen: fill the expiry spinners, show or hide the
 * installment block, show totals with or without an installment, report card loading failures by
 * resource id or by text, toggle the save-card checkbox, and move on to confirmation with the
 * chosen card, amounts and card info.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.base;

import com.telvevan.aplacash.clientes.data.model.Card;
import com.telvevan.aplacash.clientes.data.model.CardInfo;
import com.telvevan.aplacash.clientes.data.model.InterestInstallment;
import com.telvevan.aplacash.clientes.data.model.InterestInstallmentAmount;
import com.telvevan.aplacash.clientes.data.model.Year;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

import java.util.List;

public interface LoadBalanceAplaCardBaseMvpView extends BaseMvpView {
    void showYears(List<Year> years);

    void showInterestInstallments(List<InterestInstallment> interestInstallments);

    void hideLayoutInstallments();

    void showTotalAmounts(InterestInstallmentAmount interestInstallmentAmount);

    void showTotalAmounts(double amount);

    void goToLoadBalanceConfirmation(Card card, InterestInstallmentAmount interestInstallmentAmount, CardInfo cardInfoToSave);

    void showCardsError(int errorMsgId);

    void showCardsError(String message);

    void showSaveCardInfoCheck();

    void hideSaveCardInfoCheck();
}
