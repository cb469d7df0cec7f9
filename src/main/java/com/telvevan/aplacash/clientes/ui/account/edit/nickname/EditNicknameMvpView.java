/*
 * Callbacks the nickname presenter uses to fill the field with the loaded person, or to leave the
 * screen when loading fails.
 */
package com.telvevan.aplacash.clientes.ui.account.edit.nickname;

import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface EditNicknameMvpView extends BaseMvpView {

    void showCurrentNickname(Person person);

    void onFindPersonError();
}
