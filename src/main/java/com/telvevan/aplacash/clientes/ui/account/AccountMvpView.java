/*
 * Methods the account presenter calls to fill in user details, show optional account rows and hand
 * over the new avatar URL after an upload.
 */
package com.telvevan.aplacash.clientes.ui.account;

import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface AccountMvpView extends BaseMvpView {
    void showUserInfo(User user);
    void showEditAccountOption();
    void showAdminCardsOption();
    void showSeeLimitsOption();
    void showAdminExtensionsOption();
    void onAvatarUpdated(String newAvatarUrl);
}
