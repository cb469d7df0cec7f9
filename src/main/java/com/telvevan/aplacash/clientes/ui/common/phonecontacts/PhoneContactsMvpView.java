/*
 * Calls the contacts presenter makes on its view: toggle the progress bar and replace the shown
 * contact list.
 */
package com.telvevan.aplacash.clientes.ui.common.phonecontacts;

import com.telvevan.aplacash.commons.data.model.PhoneContact;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

import java.util.List;

public interface PhoneContactsMvpView extends BaseMvpView {

	void showProgress();

	void hideProgress();

	void showContacts(List<PhoneContact> contacts);

}
