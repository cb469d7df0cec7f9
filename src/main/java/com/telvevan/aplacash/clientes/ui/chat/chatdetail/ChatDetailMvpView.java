/*
 * Declares the callbacks a presenter uses to drive the chat detail screen. They cover header and
 * chat-type setup, full or single-message display, list and send progress, and the results of
 * sending and leaving a group. They also navigate to group info, money sending, store payment and
 * store details. Error callbacks may close the screen, as onMessagesError does in the activity.
 */
package com.telvevan.aplacash.clientes.ui.chat.chatdetail;

import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.clientes.data.model.Store;
import com.telvevan.aplacash.commons.data.model.Message;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

import java.util.List;

public interface ChatDetailMvpView extends BaseMvpView {

    void showReceiverInfo(String receiverName, String receiverProfilePhoto);

    void showIndividualChatWithAffiliate();

    void showIndividualChatWithStore();

    void showGroupChat(boolean isMember);

    void showMessages(List<Message> messages);

    void onMessagesError();

    void showProgressList();

    void hideProgressList();

    void showProgressSend();

    void hideProgressSend();

    void addMessage(Message message);

    void onMessageSent();

    void onMessageNotSent();

    void onExitGroupSuccess();

    void navigateToGroupInfo(Integer chatGroupId);

    void navigateToSendMoney(Person person);

    void navigateToPayToStore(Store selectedStore);

    void navigateToStoreInfo(Integer storeId);
}
