/*
 * Contacts screen presenter contract; the activity calls filterContacts with each search text
 * change.
 */
package com.telvevan.aplacash.clientes.ui.common.phonecontacts;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface PhoneContactsMvpPresenter<V extends PhoneContactsMvpView> extends BaseMvpPresenter<V> {
	void filterContacts(String nameFilter);
}
