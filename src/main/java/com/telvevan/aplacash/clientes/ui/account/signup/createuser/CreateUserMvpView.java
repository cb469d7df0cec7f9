/*
 * Calls the sign-up presenter makes on its view: start a person search, fill the form, ask for
 * confirmation, report outcomes, or leave.
 */
package com.telvevan.aplacash.clientes.ui.account.signup.createuser;

import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface CreateUserMvpView extends BaseMvpView {

  void requestFindPerson();

  void showPersonInfo(Person person);

  void showCreateUserConfirmDialog();

  void showCreateExtensionConfirmDialog();

  void onExtensionNotCreatedExistingUser();

  void onExtensionCreated();

  void navigateToLogin();
}
