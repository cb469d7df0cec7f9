/*
 * View callback the presenter uses once the group is created.
 */
package com.telvevan.aplacash.clientes.ui.chat.groups.newgroup;

import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

public interface NewChatGroupMvpView extends BaseMvpView {

    void onGroupCreated();
}
