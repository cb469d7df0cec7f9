/*
 * Declares what the extensions screen asks of its presenter: deleting an extension with the user's
 * password, and reloading the list.
 */
package com.telvevan.aplacash.clientes.ui.account.extensions;

import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface ExtensionsMvpPresenter<V extends ExtensionsMvpView> extends BaseMvpPresenter<V> {
    void deleteExtension(User extension, String password);
    void refresh();
}
