/*
 * Lists what the terms presenter can make the screen do: show the user and the terms, go home or
 * to splash, or close.
 */
package com.telvevan.aplacash.clientes.ui.login.terms;

import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface AcceptTermsMvpView extends BaseMvpView {

    void showUserInfo(User user);

    void showTermsAndConditions(String termsAndConditions);

    void navigateToHome();

    void navigateToSplash();

    void close();

}
