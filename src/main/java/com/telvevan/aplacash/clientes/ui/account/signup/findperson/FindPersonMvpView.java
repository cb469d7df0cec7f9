/*
 * Contract the presenter reports to: on top of the base view's methods, it receives the Person
 * chosen after a lookup.
 */
package com.telvevan.aplacash.clientes.ui.account.signup.findperson;

import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface FindPersonMvpView extends BaseMvpView {

    void onFindPersonSuccess(Person person);
}
