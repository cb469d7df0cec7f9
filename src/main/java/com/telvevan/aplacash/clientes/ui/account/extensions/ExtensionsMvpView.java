/*
 * Declares what the presenter calls on the extensions screen: showing and hiding progress, and
 * showing the loaded extension list.
 */
package com.telvevan.aplacash.clientes.ui.account.extensions;

import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

import java.util.List;

public interface ExtensionsMvpView extends BaseMvpView {
    void showProgress();
    void hideProgress();
    void showExtensions(List<User> extensions);
}
