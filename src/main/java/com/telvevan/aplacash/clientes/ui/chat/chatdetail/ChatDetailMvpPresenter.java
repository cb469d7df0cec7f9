/*
 * Declares the user actions the chat detail screen forwards: sending text, menu readiness,
 * refresh, store and group info, leaving a group, and paying.
 */
package com.telvevan.aplacash.clientes.ui.chat.chatdetail;

import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface ChatDetailMvpPresenter<V extends ChatDetailMvpView> extends BaseMvpPresenter<V> {

    void onSendMessage(String text);

    void onMenuCreated();

    void onInfoStoreClick();

    void onRefresh();

    void onInfoGroupClick();

    void onExitGroup();

    void onPayClick();
}
