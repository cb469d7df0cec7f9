/*
 * Calls the add-card screen makes on its presenter: onCreateCardClick validates and asks for
 * confirmation, and createCard sends the card.
 */
package com.telvevan.aplacash.clientes.ui.account.cards.createcard;

import com.telvevan.aplacash.clientes.data.remote.request.CreateCardBody;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface AddCardMvpPresenter<V extends AddCardMvpView> extends BaseMvpPresenter<V> {

    void onCreateCardClick(CreateCardBody body);

    void createCard(CreateCardBody body);
}
