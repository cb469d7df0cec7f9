/*
 * Loads the members of the ChatGroup given to the constructor from ChatRepository on each attach
 * and each onRefresh, and sends rename, add and remove requests for the same group id. Each
 * request is an Rx stream that shows progress or a loading dialog on subscribe and hides it in
 * doFinally. Failures surface as the server's message or a fixed error string. Each Disposable is
 * added to the base presenter's composite disposable. On success a rename also updates the held
 * group's name, an added member triggers a member reload, and a removal only hands the removed
 * member back to the view.
 */
package com.telvevan.aplacash.clientes.ui.chat.groups.groupdetail;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.ChatRepository;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.commons.data.model.ChatContact;
import com.telvevan.aplacash.commons.data.model.ChatGroup;
import com.telvevan.aplacash.commons.data.remote.response.BaseResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the members of one chat group and sends the group's rename, add member and remove member
 * requests.
 */
public class ChatGroupDetailPresenter<V extends ChatGroupDetailMvpView> extends BasePresenter<V>
        implements ChatGroupDetailMvpPresenter<V> {

    private static final String TAG = "ChatGroupDetailPresenter";

    private ChatRepository chatRepository;

    /**
     * Its id keys every request, and its name is changed in place after a confirmed rename, so any
     * other holder of this object sees the new name.
     */
    private ChatGroup group;

    public ChatGroupDetailPresenter(ChatGroup group) {
        this.chatRepository = ChatRepository.getInstance();
        this.group = group;
    }

    @Override
    public void onAttach(V mvpView) {
        // super.onAttach must run first, because doGetMembers calls getMvpView() synchronously
        // from doOnSubscribe.
        super.onAttach(mvpView);
        // Each attach triggers a fresh load of the members.
        doGetMembers();
    }

    private void doGetMembers() {
        // Uses showProgress and hideProgress rather than the loading dialog the other requests
        // use. Both failure paths pass an empty list to showMembers, so a failed load clears what
        // was shown.
        Disposable disposable = chatRepository.getGroupMembers(group.getId())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getMvpView().showProgress();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Once the composite is disposed the stream was cut by that disposal, so
                        // the hide call on the view is skipped.
                        if (getCompositeDisposable().isDisposed()) {
                            return;
                        }
                        getMvpView().hideProgress();
                    }
                })
                .subscribe(new Consumer<BaseResponse<List<ChatContact>>>() {
                    @Override
                    public void accept(BaseResponse<List<ChatContact>> response) throws Exception {
                        handleGetMembersResponse(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getMvpView().showToast(R.string.chat_group_members_error);
                        getMvpView().showMembers(new ArrayList<ChatContact>());
                    }
                });
        getCompositeDisposable().add(disposable);
    }

    private void handleGetMembersResponse(BaseResponse<List<ChatContact>> response) {
        // A successful response with null data counts as a failure: the server's message is shown
        // with an empty list.
        if (response.isSuccessful() && response.getData() != null) {
            getMvpView().showMembers(response.getData());
        } else {
            getMvpView().showToast(response.getMessage());
            getMvpView().showMembers(new ArrayList<ChatContact>());
        }
    }

    //region ChatGroupDetailMvpPresenter methods

    @Override
    public void onRefresh() {
        // Starts another load without cancelling one still in flight; each adds its own
        // disposable.
        doGetMembers();
    }

    @Override
    public void onChangeGroupName(String groupName) {
        // As when creating a group, the only local rule is a non-empty name.
        if (groupName.isEmpty()) {
            getMvpView().showToast("El nombre del grupo no puede estar vacío");
            return;
        }
        changeGroupName(groupName);
    }

    /**
     * Shows the loading dialog with the update text. A server error leaves both the held group and
     * the view on the old name.
     */
    private void changeGroupName(final String groupName) {
        Disposable disposable = chatRepository.changeGroupName(group.getId(), groupName)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getMvpView().showLoading(R.string.common_update_loading);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getCompositeDisposable().isDisposed()) {
                            return;
                        }
                        getMvpView().hideLoading();
                    }
                })
                .subscribe(new Consumer<BasicResponse>() {
                    @Override
                    public void accept(BasicResponse response) throws Exception {
                        if (response.isSuccessful()) {
                            // The local name changes only after the server confirmed it, and
                            // before the view hears of it, so the view can read the new name from
                            // the shared group.
                            group.setName(groupName);
                            getMvpView().onGroupNameChanged(groupName);
                        } else {
                            getMvpView().showToast(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getMvpView().showToast(R.string.chat_group_change_name_error);
                    }
                });
        getCompositeDisposable().add(disposable);
    }

    @Override
    public void onAddMember(ChatContact member) {
        // Shows the loading dialog with a null message. On success the view is told first, then
        // doGetMembers starts a reload with its own progress indicator.
        Disposable disposable = chatRepository.addMemberToGroup(group.getId(), member.getUserId())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getMvpView().showLoading(null);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getCompositeDisposable().isDisposed()) {
                            return;
                        }
                        getMvpView().hideLoading();
                    }
                })
                .subscribe(new Consumer<BasicResponse>() {
                    @Override
                    public void accept(BasicResponse response) throws Exception {
                        if (response.isSuccessful()) {
                            getMvpView().onMemberAdded();
                            // The members are reloaded so the new one shows as the server has
                            // it.
                            doGetMembers();
                        } else {
                            getMvpView().showToast(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getMvpView().showToast(R.string.chat_group_add_member_error);
                    }
                });
        getCompositeDisposable().add(disposable);
    }

    @Override
    public void onRemoveMember(final ChatContact member) {
        // member is final so the success callback can hand that same object back to the view.
        // Nothing is reloaded here; the view drops the member from its own list.
        Disposable disposable = chatRepository.removeMemberFromGroup(group.getId(), member.getUserId())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getMvpView().showLoading(null);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getCompositeDisposable().isDisposed()) {
                            return;
                        }
                        getMvpView().hideLoading();
                    }
                })
                .subscribe(new Consumer<BasicResponse>() {
                    @Override
                    public void accept(BasicResponse response) throws Exception {
                        if (response.isSuccessful()) {
                            getMvpView().onMemberRemoved(member);
                        } else {
                            getMvpView().showToast(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getMvpView().showToast(R.string.chat_group_remove_member_error);
                    }
                });
        getCompositeDisposable().add(disposable);
    }

    //endregion
}
