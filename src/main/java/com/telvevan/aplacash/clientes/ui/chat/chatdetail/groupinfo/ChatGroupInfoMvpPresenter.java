/*
 * Presenter contract for the group info screen, with nothing added to the base.
 */
package com.telvevan.aplacash.clientes.ui.chat.chatdetail.groupinfo;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface ChatGroupInfoMvpPresenter<V extends ChatGroupInfoMvpView> extends BaseMvpPresenter<V> {
}
