/*
 * Calls the change-email presenter makes on its screen: prefill the email, report a failed user
 * lookup, go to splash.
 */
package com.telvevan.aplacash.clientes.ui.account.edit.email;

import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface EditEmailMvpView extends BaseMvpView {
    void showCurrentEmail(String email);
    void onFindPersonError();
    void navigateToSplash();
}
