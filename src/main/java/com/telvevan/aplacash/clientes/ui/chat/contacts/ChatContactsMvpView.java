/*
 * Callbacks the presenter uses to show a contact list and to toggle the loading indicator.
 */
package com.telvevan.aplacash.clientes.ui.chat.contacts;

import com.telvevan.aplacash.commons.data.model.ChatContact;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

import java.util.List;

public interface ChatContactsMvpView extends BaseMvpView {

    void showContacts(List<ChatContact> groups);

    void showProgress();

    void hideProgress();
}
