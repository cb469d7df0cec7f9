/*
 * View contract the stored-card presenter drives: fill the card list, toggle the card-details
 * block and reflect the chosen card.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.existingcards;

import com.telvevan.aplacash.clientes.data.model.Card;
import com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.base.LoadBalanceAplaCardBaseMvpView;

import java.util.List;

public interface LoadBalanceAplaCardExistingMvpView extends LoadBalanceAplaCardBaseMvpView {

    void showCards(List<Card> cards);

    void showCardInfoLayout();
    void hideCardInfoLayout();

    void showSelectedCardInfo(Card selectedCard);

}
