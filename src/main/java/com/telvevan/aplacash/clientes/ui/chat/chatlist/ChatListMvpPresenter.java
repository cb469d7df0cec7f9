/*
 * Lists the actions the chat list screen can ask of its presenter: reload, reload with an alias
 * filter, and delete one chat.
 */
package com.telvevan.aplacash.clientes.ui.chat.chatlist;

import com.telvevan.aplacash.commons.data.model.Chat;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface ChatListMvpPresenter<V extends ChatListMvpView> extends BaseMvpPresenter<V> {
    
    void onRefresh();

    void filterChats(String aliasFilter);

    void onDeleteChat(Chat chat);

}
