/*
 * Calls the contact picker's presenter makes on the fragment: replace the shown contact list,
 * start or stop the progress spinner, and update the row of one contact.
 */
package com.telvevan.aplacash.clientes.ui.chat.groups.groupdetail.addmember.phonecontacts;

import com.telvevan.aplacash.commons.data.model.PhoneContact;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

import java.util.List;

public interface PickContactGroupMemberMvpView extends BaseMvpView {

    void showContacts(List<PhoneContact> phoneContacts);

    void showProgress();

    void hideProgress();

    void enableAddButtonForContact(PhoneContact phoneContact);
}
