/*
 * Drives the new-card top-up. It lists the emisors, tracks the chosen one, reloads its
 * installments and toggles the save-card option by its confidentialData. On submit it stamps the
 * emisor id onto the CardInfo, validates the card fields and the amount, and sends confirmation
 * with a null Card.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.newcard;

import com.telvevan.aplacash.clientes.data.model.Card;
import com.telvevan.aplacash.clientes.data.model.CardInfo;
import com.telvevan.aplacash.clientes.data.model.Emisor;
import com.telvevan.aplacash.clientes.data.model.InterestInstallmentAmount;
import com.telvevan.aplacash.clientes.data.model.Year;
import com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.base.LoadBalanceAplaCardBasePresenter;
import com.telvevan.aplacash.commons.utils.CardUtils;

import java.util.List;

public class LoadBalanceAplaCardNewPresenter<V extends LoadBalanceAplaCardNewMvpView>
        extends LoadBalanceAplaCardBasePresenter<V>
        implements LoadBalanceAplaCardNewMvpPresenter<V> {

    /**
     * Set by onEmisorSelected and read by onSubmit, so an emisor must be chosen before submit.
     */
    private Emisor selectedEmisor;

    public LoadBalanceAplaCardNewPresenter(List<Card> cards, List<Emisor> emisors, List<Year> years, double amount) {
        super(cards, emisors, years, amount);
    }

    @Override
    protected void afterGetCards() {
        getMvpView().showEmisors(emisors);
    }

    @Override
    public void onSubmit(CardInfo cardInfo) {

        // The emisor id travels inside the CardInfo because a null Card is passed to confirmation
        // here.
        cardInfo.setEmisorId(selectedEmisor.getEmisorId());

        if(!isCardInfoValid(cardInfo)) {
            return;
        }

        if(!isAmountValid()) {
            return;
        }

        InterestInstallmentAmount interestInstallmentAmount = new InterestInstallmentAmount(selectedInterestInstallment, this.amount);
        getMvpView().goToLoadBalanceConfirmation(null, interestInstallmentAmount, cardInfo);

    }

    /**
     * Checks stop at the first failure, in form order. An empty number gets the missing-number
     * message rather than the invalid one, because the empty test comes first. Month and year are
     * tested only for null.
     */
    private boolean isCardInfoValid(CardInfo cardInfo) {

        if(cardInfo.getCardNumber().length() == 0) {
            getMvpView().showToast("Por favor indica el número de tarjeta");
            return false;
        }

        // A non-empty number must have exactly CARD_NUMBER_REAL_LENGHT characters after the
        // fragment's getRawCardNumber conversion.
        if(cardInfo.getCardNumber().length() != CardUtils.CARD_NUMBER_REAL_LENGHT) {
            getMvpView().showToast("El número de tarjeta no es válido");
            return false;
        }

        if(cardInfo.getExpMonth() == null) {
            getMvpView().showToast("Por favor indica el mes de vencimiento");
            return false;
        }

        if(cardInfo.getExpYear() == null) {
            getMvpView().showToast("Por favor indica el año de vencimiento");
            return false;
        }

        if(cardInfo.getPin().length() == 0) {
            getMvpView().showToast("Por favor indica el pin");
            return false;
        }

        if(cardInfo.getName().length() == 0) {
            getMvpView().showToast("Por favor indica el nombre del titular");
            return false;
        }

        if(cardInfo.getDni().length() == 0) {
            getMvpView().showToast("Por favor indica el documento del titular");
            return false;
        }

        return true;

    }

    private boolean isAmountValid() {

        // Only an amount of exactly zero is rejected.
        if(amount == 0) {
            getMvpView().showToast("Por favor indica el importe");
            return false;
        }

        return true;

    }

    @Override
    public void onEmisorSelected(Emisor emisor) {

        selectedEmisor = emisor;

        // Cleared before the fetch so an installment chosen under the previous emisor cannot be
        // submitted with the new one.
        initializeInstallment();
        doGetInterestInstallments(selectedEmisor.getEmisorId());

        // Si el emisor permite guardar datos confidenciales, mostrar opción para guardar los datos de la tarjeta
        if(selectedEmisor.getConfidentialData().equals("guardar")) {
            getMvpView().showSaveCardInfoCheck();
        } else {
            getMvpView().hideSaveCardInfoCheck();
        }

    }

    private void initializeInstallment() {
        selectedInterestInstallment = null;
    }


}
