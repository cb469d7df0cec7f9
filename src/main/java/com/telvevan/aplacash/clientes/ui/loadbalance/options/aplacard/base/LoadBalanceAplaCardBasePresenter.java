/*
 * Keeps the screen's state (amount, cards, issuers, years, installments and the chosen
 * installment) and turns it into view updates. On attach it pushes the years and then hands
 * control to the subclass's afterGetCards. Fetching installments for a card preselects the first
 * one. Every change of amount or installment goes through calculateAmountToPay, which picks the
 * showTotalAmounts overload to use.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.base;

import com.telvevan.aplacash.clientes.data.CardRepository;
import com.telvevan.aplacash.clientes.data.model.Card;
import com.telvevan.aplacash.clientes.data.model.CardInfo;
import com.telvevan.aplacash.clientes.data.model.Emisor;
import com.telvevan.aplacash.clientes.data.model.InterestInstallment;
import com.telvevan.aplacash.clientes.data.model.InterestInstallmentAmount;
import com.telvevan.aplacash.clientes.data.model.Year;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

import java.util.List;

public abstract class LoadBalanceAplaCardBasePresenter<V extends LoadBalanceAplaCardBaseMvpView> extends BasePresenter<V> implements LoadBalanceAplaCardBaseMvpPresenter<V> {
    public final static String TAG = LoadBalanceAplaCardBasePresenter.class.getSimpleName();

    /**
     * State shared with subclasses; emisors is what getEmisorFromCard searches.
     */
    protected List<Emisor> emisors;
    protected List<Year> years;
    protected double amount = 0;
    protected List<Card> cards;
    protected List<InterestInstallment> interestInstallments;
    /**
     * Null means no installment plan applies, and the totals then show the plain amount.
     */
    protected InterestInstallment selectedInterestInstallment;
    protected CardRepository cardRepository;

    public LoadBalanceAplaCardBasePresenter(List<Card> cards, List<Emisor> emisors, List<Year> years, double amount) {
        cardRepository = CardRepository.getInstance();
        this.cards = cards;
        this.emisors = emisors;
        this.years = years;
        this.amount = amount;
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // Years go to the view before afterGetCards, so the expiry spinners are filled before the
        // subclass starts its card handling.
        getMvpView().showYears(years);
        afterGetCards();
    }

    protected abstract void afterGetCards();

    /**
     * The request joins the composite disposable, so it ends with the presenter's subscriptions;
     * loading is shown when it subscribes and hidden in doFinally, on both success and error.
     */
    protected void doGetInterestInstallments(int cardId) {
        getCompositeDisposable().add(cardRepository.getInterestInstallments(cardId)
                .doOnSubscribe(disposable -> getMvpView().showLoading(null))
                .doFinally(() -> {
                    // Once the composite is disposed the view may be gone, so hideLoading is
                    // skipped.
                    if (getCompositeDisposable().isDisposed())
                        return;

                    getMvpView().hideLoading();
                })
                .subscribe(this::handleInterestInstallmentsResponse, throwable -> {
                    // On error no installment applies: hide the installments and show the plain amount.
                    selectedInterestInstallment = null;
                    getMvpView().hideLayoutInstallments();
                    calculateAmountToPay();
                }));
    }

    private void handleInterestInstallmentsResponse(List<InterestInstallment> interestInstallments) {
        this.interestInstallments = interestInstallments;
        // A non-empty list preselects its first item, which matches the spinner's initial position
        // 0; an empty list just hides the block.
        if (this.interestInstallments.size() > 0) {
            selectedInterestInstallment = interestInstallments.get(0);
            getMvpView().showInterestInstallments(interestInstallments);

        } else getMvpView().hideLayoutInstallments();

        calculateAmountToPay();
    }

    @Override
    public void onAmountChanged(Double value) {
        // value is a boxed Double; the fragment sends 0 when the text does not parse.
        amount = value;
        calculateAmountToPay();
    }

    @Override
    public abstract void onSubmit(CardInfo cardInfoToSave);

    @Override
    public void onInterestInstallmentSelected(InterestInstallment selectedInterestInstallment) {
        this.selectedInterestInstallment = selectedInterestInstallment;
        calculateAmountToPay();
    }

    /**
     * Example: with no installment and amount 100, showTotalAmounts(100.0) fills the base and
     * total labels with the same value; with an installment, InterestInstallmentAmount builds the
     * base, per-installment and total figures from that installment and 100.
     */
    private void calculateAmountToPay() {
        if (selectedInterestInstallment == null)
            getMvpView().showTotalAmounts(amount);
        else {
            InterestInstallmentAmount interestInstallmentAmount = new InterestInstallmentAmount(selectedInterestInstallment, amount);
            getMvpView().showTotalAmounts(interestInstallmentAmount);
        }
    }

    /**
     * Linear search comparing the card's issuer id with each Emisor's id by equals; it returns the
     * first match, or null when no issuer matches.
     */
    protected Emisor getEmisorFromCard(Card card) {
        for(Emisor emisor : emisors) {
            if (card.getEmisorId().equals(emisor.getEmisorId()))
                return emisor;
        }

        return null;
    }
}
