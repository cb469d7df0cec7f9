/*
 * Loads the user's chats from ChatRepository, sends delete requests, and pushes the results to the
 * attached ChatListMvpView. Loading starts on attach and again on each onRefresh or filterChats
 * call, always with the last stored alias filter. getChatsDisposable keeps only one load alive at
 * a time. Loads and deletes are both registered in the base class's composite disposable. When the
 * server reports a failure, its message is shown; when the stream errors, loads show an empty list
 * and deletes show a fixed message.
 */
package com.telvevan.aplacash.clientes.ui.chat.chatlist;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.ChatRepository;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.commons.data.model.Chat;
import com.telvevan.aplacash.commons.data.remote.response.BaseResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ChatListPresenter<V extends ChatListMvpView>
        extends BasePresenter<V>
        implements ChatListMvpPresenter<V> {

    private ChatRepository chatRepository;
    /**
     * Alias text sent with every load; it starts empty and only filterChats replaces it.
     */
    private String aliasFilter;
    /**
     * Handle to the latest chat load, used to cancel that load when a newer one starts.
     */
    private Disposable getChatsDisposable;

    public ChatListPresenter() {
        this.chatRepository = ChatRepository.getInstance();
        this.aliasFilter = "";
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        doGetChats();
    }

    private void doGetChats() {
        // Every call starts a new request; one already running is cancelled first, so only the
        // latest request can update the list.
        if (getChatsDisposable != null) {
            getCompositeDisposable().remove(getChatsDisposable);
        }
        getChatsDisposable = chatRepository.getChats(aliasFilter)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The spinner is shown on subscribe, before the request goes out.
                        getMvpView().showProgress();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally also runs when a newer load cancels this one. That hide
                        // happens before the new load's doOnSubscribe shows the spinner again, so
                        // the spinner ends up visible. If the whole composite is disposed, the
                        // view is not touched.
                        if (getCompositeDisposable().isDisposed()) return;
                        getMvpView().hideProgress();
                    }
                })
                .subscribe(new Consumer<BaseResponse<List<Chat>>>() {
                    @Override
                    public void accept(BaseResponse<List<Chat>> response) throws Exception {
                        // A response that arrives but reports failure leaves the current list
                        // unchanged and shows the server's message.
                        if (response.isSuccessful()) {
                            onGetChatsSuccess(response.getData());
                        } else {
                            getMvpView().showToast(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error from the stream replaces the list with an empty one rather
                        // than keeping the old rows.
                        onGetChatsError();
                    }
                });
        // The handle registered here is the same object that the remove at the start of the next
        // call cancels.
        getCompositeDisposable().add(getChatsDisposable);
    }

    private void onGetChatsSuccess(List<Chat> response) {
        getMvpView().showChats(response);
    }

    private void onGetChatsError() {
        getMvpView().showChats(new ArrayList<Chat>());
    }

    @Override
    public void onRefresh() {
        doGetChats();
    }

    @Override
    public void filterChats(String aliasFilter) {
        // The filter is stored before loading, so later refreshes reuse it.
        this.aliasFilter = aliasFilter;
        doGetChats();
    }

    @Override
    public void onDeleteChat(final Chat chat) {
        deleteChat(chat);
    }

    private void deleteChat(final Chat chat) {
        // Deletes are not tracked one by one, so two can run at once. Each uses the general
        // loading overlay rather than the swipe spinner.
        getCompositeDisposable().add(chatRepository.deleteChat(chat)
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
                    public void accept(BasicResponse response) throws Exception {
                        handleDeleteChatResponse(response, chat);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error only shows a message; the row stays in the list.
                        getMvpView().showToast(R.string.chat_delete_error);
                    }
                }));
    }

    private void handleDeleteChatResponse(BasicResponse response, Chat chat) {
        // The row is removed only on success, using the chat captured when the delete started.
        if (response.isSuccessful()) {
            getMvpView().onChatDeleted(chat);
        } else {
            getMvpView().showToast(response.getMessage());
        }
    }

}
