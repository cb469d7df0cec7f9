/*
 * Callbacks the presenter makes on the add-card screen: fill the issuer and year choices, ask to
 * confirm a card, and report that it was created.
 */
package com.telvevan.aplacash.clientes.ui.account.cards.createcard;

import com.telvevan.aplacash.clientes.data.model.Emisor;
import com.telvevan.aplacash.clientes.data.model.Year;
import com.telvevan.aplacash.clientes.data.remote.request.CreateCardBody;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

import java.util.List;

public interface AddCardMvpView extends BaseMvpView {

    void showEmisorsAndYears(List<Emisor> emisors, List<Year> years);

    void showCreateCardConfirmDialog(CreateCardBody body);

    void showCardCreated();
}
