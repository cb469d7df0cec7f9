/*
 * Presenter side of the contact picker: the fragment sends it the filter text from the search box
 * and single contact clicks, and it replies through PickContactGroupMemberMvpView.
 */
package com.telvevan.aplacash.clientes.ui.chat.groups.groupdetail.addmember.phonecontacts;

import com.telvevan.aplacash.commons.data.model.PhoneContact;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface PickContactGroupMemberMvpPresenter<V extends PickContactGroupMemberMvpView> extends BaseMvpPresenter<V> {

    void filterContacts(String query);

    void onContactClick(PhoneContact phoneContact);
}
