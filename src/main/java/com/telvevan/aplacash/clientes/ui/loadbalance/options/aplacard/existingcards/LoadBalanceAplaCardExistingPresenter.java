/*
 * Drives the stored-card top-up. It tracks the chosen card, reloads installments for that card's
 * emisor, and shows detail inputs only when saveData is "n". On submit it checks those inputs in
 * that case only, then the amount, and forwards everything to confirmation.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.existingcards;

import com.telvevan.aplacash.clientes.data.model.Card;
import com.telvevan.aplacash.clientes.data.model.CardInfo;
import com.telvevan.aplacash.clientes.data.model.Emisor;
import com.telvevan.aplacash.clientes.data.model.InterestInstallmentAmount;
import com.telvevan.aplacash.clientes.data.model.Year;
import com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.base.LoadBalanceAplaCardBasePresenter;

import java.util.List;

public class LoadBalanceAplaCardExistingPresenter<V extends LoadBalanceAplaCardExistingMvpView>
        extends LoadBalanceAplaCardBasePresenter<V>
        implements LoadBalanceAplaCardExistingMvpPresenter<V> {

    /**
     * Set by onCardSelected and read by onSubmit and showCardInfoLayoutIfNeeded, so a card must be
     * chosen before submit.
     */
    private Card selectedCard;

    public LoadBalanceAplaCardExistingPresenter(List<Card> cards, List<Emisor> emisors, List<Year> years, double amount) {
        super(cards, emisors, years, amount);
    }

    @Override
    protected void afterGetCards() {
        getMvpView().showCards(cards);
    }

    @Override
    public void onSubmit(CardInfo cardInfo) {

        // Inputs are checked only when saveData is "n", the same case in which
        // showCardInfoLayoutIfNeeded shows the input block.
        if(selectedCard.getSaveData().equals("n")) {
            if(!isCardInfoValid(cardInfo)) {
                return;
            }
        }

        if(!isAmountValid()) {
            return;
        }

        // selectedInterestInstallment is reset to null on every card selection, so this uses
        // whatever has been set since then, which may still be null.
        InterestInstallmentAmount interestInstallmentAmount = new InterestInstallmentAmount(selectedInterestInstallment, this.amount);
        getMvpView().goToLoadBalanceConfirmation(selectedCard, interestInstallmentAmount, cardInfo);

    }

    /**
     * Checks stop at the first empty field, so only one toast shows; for example, an empty pin is
     * reported before an empty name.
     */
    private boolean isCardInfoValid(CardInfo cardInfo) {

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
    public void onCardSelected(Card card) {

        selectedCard = card;

        // Reset before the fetch so an installment chosen for the previous card's emisor cannot be
        // submitted with this one.
        initializeInstallment();
        doGetInterestInstallments(selectedCard.getEmisorId());

        showCardInfoLayoutIfNeeded();

    }

    private void initializeInstallment() {
        selectedInterestInstallment = null;
    }

    private void showCardInfoLayoutIfNeeded() {

        // getEmisorFromCard may yield null; the null check below then hides the save option.
        Emisor emisor = getEmisorFromCard(selectedCard);

        if(selectedCard.getSaveData().equals("n")) {

            getMvpView().showCardInfoLayout();

            // Si el emisor permite guardar datos confidenciales, mostrar opción para guardar los datos de la tarjeta
            if(emisor != null && emisor.getConfidentialData().equals("guardar")) {
                getMvpView().showSaveCardInfoCheck();
            } else {
                getMvpView().hideSaveCardInfoCheck();
            }

        } else {
            getMvpView().hideCardInfoLayout();
        }

        getMvpView().showSelectedCardInfo(selectedCard);

    }

}
