/*
 * Drives the chat detail screen: the constructor copies the opened chat's data into one Chat that
 * every later request reuses, attaching a view loads the message list, and creating the menu fills
 * the header with the receiver's alias, avatar and chat kind. Loading, sending, leaving a group
 * and paying each run one repository request. Each request shows a progress indicator on
 * subscribe, hides it in doFinally, and passes the result to a handler that updates the view.
 * Every subscription is added to the base presenter's composite disposable.
 */
package com.telvevan.aplacash.clientes.ui.chat.chatdetail;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.ChatRepository;
import com.telvevan.aplacash.clientes.data.UserRepository;
import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.clientes.data.model.Store;
import com.telvevan.aplacash.clientes.data.remote.request.FindPersonBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.FindPersonResponse;
import com.telvevan.aplacash.commons.data.model.Chat;
import com.telvevan.aplacash.commons.data.model.Message;
import com.telvevan.aplacash.commons.data.model.OpenChatData;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;
import com.telvevan.aplacash.commons.utils.Constants;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

public class ChatDetailPresenter<V extends ChatDetailMvpView> extends BasePresenter<V> implements ChatDetailMvpPresenter<V> {

    private ChatRepository chatRepository;
    private UserRepository userRepository;
    /**
     * Set only in initChat, from the constructor; whether its receiver group id is set is what
     * marks the chat as a group chat rather than an individual one in every later branch.
     */
    private Chat chat;
    /**
     * Sent with every message request and starts null; updateLastMessageId is the only code that
     * writes it.
     */
    private Integer lastMessageId;

    public ChatDetailPresenter(OpenChatData openChatData) {
        this.chatRepository = ChatRepository.getInstance();
        this.userRepository = UserRepository.getInstance();
        initChat(openChatData);
    }

    /**
     * Copies the fields the screen needs and sets exactly one of the two receiver ids from the
     * same opened id. A group chat therefore has only a receiver group id, and a user chat has
     * only a receiver user id.
     */
    private void initChat(OpenChatData openChatData) {
        chat = new Chat();
        chat.setId(openChatData.getId());
        chat.setAlias(openChatData.getAlias());
        chat.setIsMemberInGroup(openChatData.getIsMemberInGroup());
        chat.setUserTypeId(openChatData.getUserTypeId());
        chat.setAvatarUrl(openChatData.getAvatarUrl());

        // Only this exact action string selects a group chat; any other action value is treated as
        // a chat with one user.
        if (openChatData.getAction().equals("id_chat_grupo_destinatario")){
            chat.setReceiverGroupId(openChatData.getId());
        } else {
            chat.setReceiverUserId(openChatData.getId());
        }
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // Messages are requested only after the view is attached, because the progress callback
        // calls getMvpView() as soon as the request is subscribed.
        doGetMessages();
    }

    /**
     * Picks the header variant. Group chats pass the membership flag to showGroupChat. Individual
     * chats split on the contact's user type: the affiliate type gets the affiliate layout and
     * every other type the store layout.
     */
    private void showReceiverInfo() {
        getMvpView().showReceiverInfo(chat.getAlias(), chat.getAvatarUrl());
        if (chat.getReceiverGroupId() != null) {
            getMvpView().showGroupChat(chat.isMemberInGroup());
        } else {
            if (chat.getUserTypeId().equals(Constants.ContactUserTypeId.AFFILIATE)) {
                getMvpView().showIndividualChatWithAffiliate();
            } else {
                getMvpView().showIndividualChatWithStore();
            }
        }
    }

    /**
     * Fetches messages for the chat, passing lastMessageId along, and hands the whole list to the
     * view in one call. The list progress appears on subscribe, and doFinally hides it after
     * success, error or disposal.
     */
    private void doGetMessages() {
        getCompositeDisposable()
                .add(chatRepository.getChatMessages(chat, lastMessageId)
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                getMvpView().showProgressList();
                            }
                        })
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                getMvpView().hideProgressList();
                            }
                        })
                        .subscribe(new Consumer<List<Message>>() {
                            @Override
                            public void accept(List<Message> messages) throws Exception {
                                onMessagesSuccess(messages);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                onMessagesError();
                            }
                        }));
    }

    private void onMessagesSuccess(List<Message> messages) {
        getMvpView().showMessages(messages);
    }

    /**
     * Keeps the id of the first message in the list; an empty list returns early, leaving the
     * stored id as it was instead of failing on get(0).
     */
    private void updateLastMessageId(List<Message> messages) {
        if (messages.size() == 0) {
            return;
        }
        lastMessageId = messages.get(0).getId();
    }

    private void onMessagesError() {
        getMvpView().onMessagesError();
    }

    @Override
    public void onMenuCreated() {
        // The header can only be filled once the menu exists, so receiver info is shown here
        // rather than on attach.
        showReceiverInfo();
    }

    @Override
    public void onSendMessage(String body) {
        // Bodies that are empty or only whitespace, such as "   ", are dropped before any request;
        // a non-blank body is sent untrimmed.
        if (body.trim().length() == 0) {
            return;
        }
        sendMessage(body);
    }

    @Override
    public void onRefresh() {
        // A refresh reuses the initial load path, so it shows and hides the same list progress.
        refreshMessages();
    }

    @Override
    public void onExitGroup() {
        // Leaves the group named by the receiver group id, calling showLoading(null) for the
        // duration of the request. On a response, onExitGroupResponse decides what the view does.
        getCompositeDisposable()
                .add(chatRepository.exitGroup(chat.getReceiverGroupId())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                getMvpView().showLoading(null);
                            }
                        })
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                getMvpView().hideLoading();
                            }
                        })
                        .subscribe(new Consumer<BasicResponse>() {
                            @Override
                            public void accept(BasicResponse exitGroupResponse) throws Exception {
                                onExitGroupResponse(exitGroupResponse);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // TODO: handle error
                            }
                        }));
    }

    @Override
    public void onInfoGroupClick() {
        getMvpView().navigateToGroupInfo(chat.getReceiverGroupId());
    }

    @Override
    public void onPayClick() {
        // Paying starts with a lookup of the contact by the chat id; navigation happens only if
        // that lookup succeeds.
        findPerson(chat.getId());
    }

    @Override
    public void onInfoStoreClick() {
        // Uses the chat id itself as the store id.
        getMvpView().navigateToStoreInfo(chat.getId());
    }

    private void onExitGroupResponse(BasicResponse response) {
        // An unsuccessful response shows the server's own message, and the user stays in the
        // group screen.
        if (response.isSuccessful()) {
            getMvpView().onExitGroupSuccess();
        } else {
            getMvpView().showToast(response.getMessage());
        }
    }

    /**
     * Sends the body for this chat with the send progress shown for the request's lifetime. A
     * thrown error goes to onMessageNotSent, while a response marked unsuccessful shows the
     * server's message instead.
     */
    private void sendMessage(String body) {
        getCompositeDisposable()
                .add(chatRepository.sendMessage(body, chat)
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                getMvpView().showProgressSend();
                            }
                        })
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                getMvpView().hideProgressSend();
                            }
                        })
                        .subscribe(new Consumer<BasicResponse>() {
                            @Override
                            public void accept(BasicResponse response) throws Exception {
                                onSendMessageResponse(response);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                onSendMessageError();
                            }
                        }));
    }

    private void onSendMessageResponse(BasicResponse response) {
        if (response.isSuccessful()) {
            getMvpView().onMessageSent();
            // After a successful send the whole list is fetched again, so the new message comes
            // from the server's data rather than being added locally.
            refreshMessages();
        } else {
            getMvpView().showToast(response.getMessage());
        }
    }

    private void refreshMessages() {
        doGetMessages();
    }

    private void onSendMessageError() {
        getMvpView().onMessageNotSent();
    }

    /**
     * Builds the lookup body from the chat's user type and the given id. The loading text also
     * depends on user type: the affiliate type gets the send-money text and any other type the
     * store text.
     */
    private void findPerson(Integer id) {
        FindPersonBody body = new FindPersonBody();
        body.setUserTypeId(chat.getUserTypeId());
        body.setIdUsuario(id);
        getCompositeDisposable()
                .add(userRepository.findPerson(body)
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            if (chat.getUserTypeId().equals(Constants.ContactUserTypeId.AFFILIATE)) {
                                getMvpView().showLoading(R.string.send_money_find_person_loading);
                            } else {
                                getMvpView().showLoading(R.string.stores_pay_find_store_loading);
                            }

                        }
                    })
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            getMvpView().hideLoading();
                        }
                    })
                    .subscribe(new Consumer<FindPersonResponse>() {
                        @Override
                        public void accept(FindPersonResponse response) throws Exception {
                            handleFindPersonResponse(response);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Any failure of the request, as opposed to an unsuccessful response,
                            // shows this single fixed error text whatever the user type.
                            getMvpView().showToast(R.string.send_money_find_person_error);
                        }
                    })
                );
    }

    /**
     * On a successful lookup, the affiliate type goes to sending money with the Person as
     * returned. Every other type goes to paying a store after conversion with Store.fromPerson. An
     * unsuccessful lookup only shows the server's message.
     */
    private void handleFindPersonResponse(FindPersonResponse response) {
        if (response.isSuccessful()) {
            Person person = response.getPerson();
            if (chat.getUserTypeId().equals(Constants.ContactUserTypeId.AFFILIATE)) {
                getMvpView().navigateToSendMoney(person);
            } else {
                getMvpView().navigateToPayToStore(Store.fromPerson(person));
            }
        } else {
            getMvpView().showToast(response.getMessage());
        }
    }
}
