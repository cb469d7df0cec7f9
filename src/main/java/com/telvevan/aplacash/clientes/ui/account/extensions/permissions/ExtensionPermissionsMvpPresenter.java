/*
 * Contract the permissions screen calls into: besides the base lifecycle, it submits the chosen
 * permissions together with the password the user typed.
 */
package com.telvevan.aplacash.clientes.ui.account.extensions.permissions;

import com.telvevan.aplacash.clientes.data.model.ExtensionPermissions;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface ExtensionPermissionsMvpPresenter<V extends ExtensionPermissionsMvpView>
        extends BaseMvpPresenter<V> {
    void onSubmit(ExtensionPermissions permissions, String password);
}
