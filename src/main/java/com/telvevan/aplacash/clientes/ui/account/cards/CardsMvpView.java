/*
 * What the cards presenter can tell its view: toggle list progress, show the cards or a load
 * error, and confirm a deletion.
 */
package com.telvevan.aplacash.clientes.ui.account.cards;

import com.telvevan.aplacash.clientes.data.model.Card;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

import java.util.List;

public interface CardsMvpView extends BaseMvpView {

    void showProgress();
    void hideProgress();

    void showCards(List<Card> cards);
    void showCardsError(int messageId);
    void showCardsError(String message);

    void onCardDeleted(Card card);

}
