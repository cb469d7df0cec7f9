/*
 * Loads a chat group's members from the shared ChatRepository and pushes them to the attached
 * view. Attaching the view starts the request, and the subscription goes into the base presenter's
 * composite disposable. On success the view gets the members. On any error it gets an empty list,
 * so the screen's empty state shows in both the no-members case and the failure case.
 */
package com.telvevan.aplacash.clientes.ui.chat.chatdetail.groupinfo;

import com.telvevan.aplacash.clientes.data.ChatRepository;
import com.telvevan.aplacash.commons.data.model.ChatContact;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupInfoPresenter<V extends ChatGroupInfoMvpView> extends BasePresenter<V> implements ChatGroupInfoMvpPresenter<V> {

    /**
     * May be null when the activity was opened without a group id, and it is passed to
     * getGroupInfo unchanged.
     */
    private Integer groupId;

    private ChatRepository chatRepository;

    public ChatGroupInfoPresenter(Integer groupId) {
        this.groupId = groupId;
        this.chatRepository = ChatRepository.getInstance();
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);

        // The fetch runs on every attach, so each new view triggers a fresh request.
        doGetMembers();
    }

    private void doGetMembers() {
        // Adding the subscription to the composite disposable lets the base presenter dispose of
        // it.
        getCompositeDisposable().add(chatRepository.getGroupInfo(groupId)
                .subscribe(new Consumer<List<ChatContact>>() {
                    @Override
                    public void accept(List<ChatContact> members) throws Exception {
                        getMvpView().showMembers(members);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An empty list stands in for a failure, so the adapter reports empty and
                        // the screen shows its empty view instead of an error.
                        getMvpView().showMembers(new ArrayList<ChatContact>());
                    }
                })
        );
    }
}
