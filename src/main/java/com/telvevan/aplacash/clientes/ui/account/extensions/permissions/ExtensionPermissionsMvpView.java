/*
 * Callbacks the presenter uses to fill the permissions screen with the extension's identity and
 * the permission flags currently stored for it.
 */
package com.telvevan.aplacash.clientes.ui.account.extensions.permissions;

import com.telvevan.aplacash.clientes.data.model.ExtensionPermissions;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface ExtensionPermissionsMvpView extends BaseMvpView {
    void showUserInfo(User user);
    void showCheckedPermissions(ExtensionPermissions permissions);
}
