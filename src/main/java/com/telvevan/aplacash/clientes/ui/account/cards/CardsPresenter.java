/*
 * Loads and deletes the user's cards through CardRepository and reports each step to a
 * CardsMvpView. Loading starts on attach and again on refresh. List loads use showProgress and
 * hideProgress, while deletes use the base loading indicator. Each request joins the composite
 * disposable, and its doFinally leaves the view alone once that composite is disposed. A response
 * marked unsuccessful shows the server's message, while HTTP or I/O failures show a fixed string
 * resource.
 */
package com.telvevan.aplacash.clientes.ui.account.cards;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.CardRepository;
import com.telvevan.aplacash.clientes.data.model.Card;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.EmisorsYearsCardsResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.List;

import retrofit2.HttpException;

public class CardsPresenter<V extends CardsMvpView> extends BasePresenter<V> implements CardsMvpPresenter<V> {

    private CardRepository cardRepository;

    /**
     * The latest list from a successful response; it is assigned only in handleCardsResponse and
     * read only when showing the cards.
     */
    private List<Card> cards;

    public CardsPresenter() {
        cardRepository = CardRepository.getInstance();
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // Attaching always fetches, so a newly attached view gets fresh data rather than an
        // earlier list.
        doGetCards();
    }

    @Override
    public void refresh() {
        doGetCards();
    }

    private void doGetCards() {
        getCompositeDisposable().add(cardRepository.getCards()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        getMvpView().showProgress();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                        // doFinally also runs when the chain is disposed, which happens when the
                        // composite is disposed; returning here avoids touching the view after the
                        // presenter's subscriptions were cleared.
                        if (getCompositeDisposable().isDisposed())
                            return;

                        getMvpView().hideProgress();
                    }
                })
                .subscribe(new Consumer<EmisorsYearsCardsResponse>() {
                    @Override
                    public void accept(@NonNull EmisorsYearsCardsResponse response) throws Exception {
                        handleCardsResponse(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Every error gives the same message.
                        onGetCardsError(R.string.cards_error_get_cards);
                    }
                }));
    }

    private void handleCardsResponse(EmisorsYearsCardsResponse response) {
        // A response can arrive without a transport error and still report failure; in that case
        // the server's own message is shown instead of a resource string.
        if (response.isSuccessful()) {
            this.cards = response.getCards();
            onGetCardsSuccess();
        } else {
            onGetCardsError(response.getMessage());
        }
    }

    private void onGetCardsSuccess() {
        getMvpView().showCards(cards);
    }

    private void onGetCardsError(int messageId) {
        getMvpView().showCardsError(messageId);
    }

    private void onGetCardsError(String message) {
        getMvpView().showCardsError(message);
    }

    @Override
    public void deleteCard(final Card card) {
        // The card is captured so that the success path hands the same instance to the view, which
        // removes it by id.
        getCompositeDisposable().add(cardRepository.deleteCard(card)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Uses the base view's loading indicator with a delete-specific message,
                        // separate from the list's progress bar.
                        getMvpView().showLoading(R.string.cards_loading_delete_card);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                        if (getCompositeDisposable().isDisposed())
                            return;

                        getMvpView().hideLoading();
                    }
                })
                .subscribe(new Consumer<BasicResponse>() {
                    @Override
                    public void accept(@NonNull BasicResponse response) throws Exception {
                        handleDeleteCardResponse(card, response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Same mapping as for loading: every failure shares one message.
                        onDeleteCardError(R.string.cards_delete_card_error);
                    }
                }));
    }

    private void handleDeleteCardResponse(Card card, BasicResponse response) {
        // Only a successful response reaches onCardDeleted; a rejected delete leaves the list as
        // it was and toasts the server's message.
        if (response.isSuccessful()) {
            onDeleteCardSuccess(card);
        } else {
            onDeleteCardError(response.getMessage());
        }
    }

    private void onDeleteCardSuccess(Card card) {
        getMvpView().onCardDeleted(card);
    }

    private void onDeleteCardError(int messageId) {
        getMvpView().showToast(messageId);
    }

    private void onDeleteCardError(String message) {
        getMvpView().showToast(message);
    }
}
