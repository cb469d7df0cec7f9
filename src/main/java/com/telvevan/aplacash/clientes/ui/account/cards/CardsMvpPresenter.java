/*
 * Operations the cards screen can ask of its presenter: reload the list, or delete one card.
 */
package com.telvevan.aplacash.clientes.ui.account.cards;

import com.telvevan.aplacash.clientes.data.model.Card;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface CardsMvpPresenter<V extends CardsMvpView> extends BaseMvpPresenter<V>{

    void refresh();

    void deleteCard(Card card);
}
