/*
 * Actions the phone contacts view can request: narrow the list by name, verify a tapped contact,
 * or invite a contact.
 */
package com.telvevan.aplacash.clientes.ui.chat.phonecontacts;

import com.telvevan.aplacash.commons.data.model.PhoneContact;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface ChatPhoneContactsMvpPresenter<V extends ChatPhoneContactsMvpView> extends BaseMvpPresenter<V> {
    void filterContacts(String filter);

    void onContactClick(PhoneContact contact);

    void onContactInviteClick(PhoneContact contact);
}
