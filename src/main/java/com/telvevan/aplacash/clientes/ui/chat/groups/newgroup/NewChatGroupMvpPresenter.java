/*
 * Presenter contract for the new group screen, which accepts only the submitted name.
 */
package com.telvevan.aplacash.clientes.ui.chat.groups.newgroup;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface NewChatGroupMvpPresenter<V extends NewChatGroupMvpView> extends BaseMvpPresenter<V> {

    void onSubmit(String groupName);
}
