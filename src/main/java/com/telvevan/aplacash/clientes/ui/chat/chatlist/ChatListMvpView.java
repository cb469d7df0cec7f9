/*
 * Lists the callbacks the chat list presenter makes on its screen: show a loaded list, toggle the
 * loading indicator, and drop a deleted chat.
 */
package com.telvevan.aplacash.clientes.ui.chat.chatlist;

import com.telvevan.aplacash.commons.data.model.Chat;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

import java.util.List;

public interface ChatListMvpView extends BaseMvpView {

    void showChats(List<Chat> chats);

    void showProgress();

    void hideProgress();

    void onChatDeleted(Chat chat);

}
