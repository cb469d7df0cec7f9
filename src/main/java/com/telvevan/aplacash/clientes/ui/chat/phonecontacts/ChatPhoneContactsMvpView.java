/*
 * Callbacks the phone contacts presenter uses to update its screen: what the list shows, the
 * loading spinner, opening a chat, switching a row to invite mode, and confirming an invitation.
 */
package com.telvevan.aplacash.clientes.ui.chat.phonecontacts;

import com.telvevan.aplacash.commons.data.model.ChatContact;
import com.telvevan.aplacash.commons.data.model.PhoneContact;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

import java.util.List;

public interface ChatPhoneContactsMvpView extends BaseMvpView {
    void showContacts(List<PhoneContact> contactList);

    void showProgress();

    void hideProgress();

    void openChat(ChatContact contact);

    void enableInviteButtonForContact(PhoneContact contact);

    void onInvitePhoneNumberSuccess(PhoneContact contact);
}
