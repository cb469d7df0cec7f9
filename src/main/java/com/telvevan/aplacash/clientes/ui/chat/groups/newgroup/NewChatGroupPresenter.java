/*
 * Validates a group name and asks the chat repository to create the group. It reports progress,
 * errors and success back to the attached view. An empty name stops at a toast and sends no
 * request. Otherwise one request runs with a loading message that is hidden on every outcome. The
 * view's onGroupCreated is called only when the response reports success.
 */
package com.telvevan.aplacash.clientes.ui.chat.groups.newgroup;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.ChatRepository;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class NewChatGroupPresenter<V extends NewChatGroupMvpView>
        extends BasePresenter<V> implements NewChatGroupMvpPresenter<V> {

    private ChatRepository chatRepository;

    public NewChatGroupPresenter() {
        this.chatRepository = ChatRepository.getInstance();
    }

    @Override
    public void onSubmit(String groupName) {
        // Only emptiness is checked here. The activity trims the name before passing it in.
        if (!isCreateGroupInfoValid(groupName)) {
            return;
        }
        createGroup(groupName);
    }

    private boolean isCreateGroupInfoValid(String groupName) {
        if (groupName.isEmpty()) {
            getMvpView().showToast("El nombre del grupo no puede estar vacío");
            return false;
        }

        return true;
    }

    private void createGroup(String name) {
        // A final copy so the anonymous consumer below can use the name in the loading message.
        final String groupName = name;
        getCompositeDisposable().add(
                chatRepository.createGroup(name)
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                // The group name is passed as an argument to the loading string
                                // resource.
                                getMvpView().showLoading(R.string.chat_create_group_loading, groupName);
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
                                handleCreateGroupResponse(response);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Request failures get a generic toast, while a failed response
                                // shows the server's message in handleCreateGroupResponse.
                                getMvpView().showToast(R.string.chat_create_group_error);
                            }
                        })
        );
    }

    private void handleCreateGroupResponse(BasicResponse response) {
        if (response.isSuccessful()) {
            getMvpView().onGroupCreated();
        } else {
            getMvpView().showToast(response.getMessage());
        }
    }
}
