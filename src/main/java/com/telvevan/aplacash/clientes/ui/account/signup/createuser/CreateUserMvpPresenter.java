/*
 * Actions the sign-up view reports to its presenter: a found person, a submit with confirmation
 * texts, the two dialog confirmations and a locality choice.
 */
package com.telvevan.aplacash.clientes.ui.account.signup.createuser;

import com.telvevan.aplacash.clientes.data.model.Locality;
import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

interface CreateUserMvpPresenter<V extends CreateUserMvpView> extends BaseMvpPresenter<V> {

  void onPersonFound(Person person);

  void onCreateUserClick(Person person, String confirmEmail, String confirmPassword);

  void onCreateUserConfirm();

  void onCreateExtensionConfirm();

  void onLocalitySelected(Locality locality);
}
