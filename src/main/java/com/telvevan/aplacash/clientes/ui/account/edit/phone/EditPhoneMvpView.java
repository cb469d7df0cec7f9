/*
 * Callbacks the phone presenter uses: fill the fields, leave when loading fails, and go to the
 * splash screen after a successful change.
 */
package com.telvevan.aplacash.clientes.ui.account.edit.phone;

import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface EditPhoneMvpView extends BaseMvpView {

    void showCurrentPhone(Person person);

    void onFindPersonError();

    void navigateToSplash();
}
