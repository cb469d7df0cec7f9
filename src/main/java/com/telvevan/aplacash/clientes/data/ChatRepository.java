/*
 * Sends the app's chat operations to the shared ChatRemote, adding the id of the user read from
 * UserLocal to most calls. Each user-scoped method starts from userLocal.getCurrentUser() and uses
 * flatMapSingle to reach the remote call. Nothing is read or sent until the returned Single is
 * subscribed, and the user lookup runs again on every subscription. Two results are reshaped
 * before delivery: message lists are reversed, and group member lists get an entry for the current
 * user at the front. getGroupInfo, verifyPhoneNumber and getChatStoreProfile skip the user lookup
 * and return the remote Single directly, and no method here applies schedulers.
 */
package com.telvevan.aplacash.clientes.data;

import com.telvevan.aplacash.clientes.data.local.UserLocal;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.ChatRemote;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.NotificationsCountResponse;
import com.telvevan.aplacash.commons.data.model.Chat;
import com.telvevan.aplacash.commons.data.model.ChatContact;
import com.telvevan.aplacash.commons.data.model.ChatGroup;
import com.telvevan.aplacash.commons.data.model.Message;
import com.telvevan.aplacash.commons.data.remote.response.BaseResponse;
import com.telvevan.aplacash.commons.data.remote.response.ChatContactResponse;
import com.telvevan.aplacash.commons.data.remote.response.ChatStoreProfileResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

public class ChatRepository implements ChatSource {


    public static final String TAG = "ChatRepository";
    /**
     * Created lazily by getInstance and then shared; both collaborators are fixed at construction
     * and never replaced.
     */
    private static ChatRepository instance;
    private ChatRemote chatRemote;
    private UserLocal userLocal;

    private ChatRepository(ChatRemote chatRemote, UserLocal userLocal) {
        this.chatRemote = chatRemote;
        this.userLocal = userLocal;
    }

    /**
     * Builds the instance on the first call from the ChatRemote and UserLocal singletons; every
     * later call returns that same object, so the collaborators picked on the first call stay in
     * use.
     */
    public static ChatRepository getInstance() {
        if (instance == null) {
            instance = new ChatRepository(ChatRemote.getInstance(), UserLocal.getInstance());
        }
        return instance;
    }

    @Override
    public Single<BaseResponse<List<Chat>>> getChats(final String alias) {
        // If the current-user lookup completes without a user, Maybe.flatMapSingle makes the
        // returned Single fail with NoSuchElementException and chatRemote is never called; the
        // same holds for every method here built on getCurrentUser().
        return userLocal.getCurrentUser().flatMapSingle(new Function<User, SingleSource<? extends BaseResponse<List<Chat>>>>() {
            @Override
            public SingleSource<? extends BaseResponse<List<Chat>>> apply(User user) throws Exception {
                return chatRemote.getChats(user.getUserId(), alias);
            }
        });
    }

    @Override
    public Single<BasicResponse> deleteChat(final Chat chat) {
        // The Chat object reaches the remote unchanged; only the user id from the lookup is added
        // next to it.
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends BasicResponse>>() {
                    @Override
                    public SingleSource<? extends BasicResponse> apply(User user)
                            throws Exception {
                        return chatRemote.deleteChat(user.getUserId(), chat);
                    }
                });
    }

    @Override
    public Single<List<Message>> getChatMessages(final Chat chat,final Integer lastMessageId) {
        // lastMessageId goes to the remote as is, null included, and the page that comes back is
        // reversed before it reaches the subscriber.
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends List<Message>>>() {
                    @Override
                    public SingleSource<? extends List<Message>> apply(User user) throws Exception {
                        return chatRemote.getChatMessages(user.getUserId(), chat,lastMessageId);
                    }
                })
                .map(new Function<List<Message>, List<Message>>() {
                    @Override
                    public List<Message> apply(List<Message> messages) throws Exception {
                        // Reverses the remote's list in place and returns that same instance, so
                        // [m1, m2, m3] reaches the subscriber as [m3, m2, m1]; an empty list stays
                        // empty.
                        Collections.reverse(messages);
                        return messages;
                    }
                });
    }

    @Override
    public Single<BasicResponse> sendMessage(final String message,final Chat chat) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends BasicResponse>>() {
                    @Override
                    public SingleSource<? extends BasicResponse> apply(User user) throws Exception {
                        // The message text and chat go to the remote unchanged, after the sender's
                        // user id.
                        return chatRemote.sendMessage(user.getUserId(), message,chat);
                    }
                });
    }

    /**
     * The group operations from here down to deleteGroup share one shape: the acting user's id
     * goes first, followed by the group id and any extra argument unchanged.
     */
    @Override
    public Single<BasicResponse> exitGroup(final Integer groupId) {
        return userLocal.getCurrentUser().flatMapSingle(new Function<User, SingleSource<? extends BasicResponse>>() {
            @Override
            public SingleSource<? extends BasicResponse> apply(User user) throws Exception {
                return chatRemote.exitGroup(user.getUserId(), groupId);
            }
        });
    }

    @Override
    public Single<BasicResponse> createGroup(final String groupName) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends BasicResponse>>() {
                    @Override
                    public SingleSource<? extends BasicResponse> apply(User user) throws Exception {
                        return chatRemote.createGroup(user.getUserId(), groupName);
                    }
                });
    }

    @Override
    public Single<BasicResponse> changeGroupName(final Integer groupID, final String newGroupName) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends BasicResponse>>() {
                    @Override
                    public SingleSource<? extends BasicResponse> apply(User user) throws Exception {
                        return chatRemote.changeGroupName(user.getUserId(), groupID, newGroupName);
                    }
                });
    }

    @Override
    public Single<BasicResponse> addMemberToGroup(final Integer groupId, final Integer newUserId) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends BasicResponse>>() {
                    @Override
                    public SingleSource<? extends BasicResponse> apply(User user) throws Exception {
                        return chatRemote.addMemberToGroup(user.getUserId(), groupId, newUserId);
                    }
                });
    }

    @Override
    public Single<BasicResponse> removeMemberFromGroup(final Integer groupId, final Integer userId) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends BasicResponse>>() {
                    @Override
                    public SingleSource<? extends BasicResponse> apply(User user) throws Exception {
                        return chatRemote.removeMemberFromGroup(user.getUserId(), groupId, userId);
                    }
                });
    }

    @Override
    public Single<BasicResponse> deleteGroup(final Integer groupId) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends BasicResponse>>() {
                    @Override
                    public SingleSource<? extends BasicResponse> apply(User user) throws Exception {
                        return chatRemote.deleteGroup(user.getUserId(), groupId);
                    }
                });
    }

    @Override
    public Single<List<ChatGroup>> getGroups() {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends List<ChatGroup>>>() {
                    @Override
                    public SingleSource<? extends List<ChatGroup>> apply(User user) throws Exception {
                        // Only the user id is sent, so the groups returned depend solely on the
                        // resolved current user.
                        return chatRemote.getGroups(user.getUserId());
                    }
                });
    }

    @Override
    public Single<BaseResponse<List<ChatContact>>> getContacts(final String alias, final boolean withOrders) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends BaseResponse<List<ChatContact>>>>() {
                    @Override
                    public SingleSource<? extends BaseResponse<List<ChatContact>>> apply(final User user) throws Exception {
                        // alias and withOrders are forwarded untouched; the local variable adds no
                        // processing.
                        Single<BaseResponse<List<ChatContact>>> as =
                                chatRemote.getContacts(user.getUserId(), alias, withOrders);
                        return as;
                    }
                });
    }

    /**
     * Calls the remote directly with no user lookup, so it neither waits on UserLocal nor fails
     * when the lookup would come back empty; verifyPhoneNumber and getChatStoreProfile work the
     * same way.
     */
    @Override
    public Single<List<ChatContact>> getGroupInfo(Integer chatGroupId) {
        return chatRemote.getGroupInfo(chatGroupId);
    }

    @Override
    public Single<ChatContactResponse> verifyPhoneNumber(String phoneNumber) {
        return chatRemote.verifyPhoneNumber(phoneNumber);
    }

    @Override
    public Single<BasicResponse> invitePhoneNumber(final String phoneNumber) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends BasicResponse>>() {
                    @Override
                    public SingleSource<? extends BasicResponse> apply(User user) throws Exception {
                        // The phone number is sent as given, with no formatting or checks here.
                        return chatRemote.invitePhoneNumber(user.getUserId(), phoneNumber);
                    }
                });
    }

    @Override
    public Single<BaseResponse<List<ChatContact>>> getGroupMembers(final Integer chatGroupId) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends BaseResponse<List<ChatContact>>>>() {
                    @Override
                    public SingleSource<? extends BaseResponse<List<ChatContact>>> apply(final User user) throws Exception {
                        // The remote member list passes through addCurrentUserAsAdminToMembers, so
                        // subscribers see the current user before the members the server returned.
                        return addCurrentUserAsAdminToMembers(chatRemote.getGroupMembers(user.getUserId(), chatGroupId), user);
                    }
                });
    }

    @Override
    public Single<NotificationsCountResponse> getChatNotificationsCount() {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends NotificationsCountResponse>>() {
                    @Override
                    public SingleSource<? extends NotificationsCountResponse> apply(@NonNull User user) throws Exception {
                        // The @NonNull on the parameter is only an annotation; the resolved user's
                        // id is the sole input to the count request.
                        return chatRemote.getChatNotificationsCount(user.getUserId());
                    }
                });
    }

    @Override
    public Single<ChatStoreProfileResponse> getChatStoreProfile(Integer chatProfileId) {
        return chatRemote.getChatStoreProfile(chatProfileId);
    }

    /**
     * Inserta al usuario actual como administrador al inicio de la lista de miembros del grupo.
     */
    private Single<BaseResponse<List<ChatContact>>> addCurrentUserAsAdminToMembers(Single<BaseResponse<List<ChatContact>>> contactsResponse, final User user) {
        // Runs once per emitted response and builds a fresh ChatContact each time from the user
        // captured when getGroupMembers resolved it.
        return contactsResponse.map(new Function<BaseResponse<List<ChatContact>>, BaseResponse<List<ChatContact>>>() {
            @Override
            public BaseResponse<List<ChatContact>> apply(BaseResponse<List<ChatContact>> baseResponse) throws Exception {
                ChatContact currentUserChatContact = new ChatContact();
                // Alias and user type are fixed strings, not taken from the user; only the id and
                // avatar URL come from the User.
                currentUserChatContact.setAlias("Tú");
                currentUserChatContact.setUserId(user.getUserId());
                currentUserChatContact.setUserType("Administrador");
                currentUserChatContact.setAvatarUrl(user.getAvatarUrl());
                // With null data the response is returned as is, without the extra entry.
                // Otherwise the response's own list is changed in place, and it is not checked for
                // an existing entry with the same user id. Example: members [A, B] become [current
                // user, A, B].
                if (baseResponse.getData() != null) {
                    baseResponse.getData().add(0, currentUserChatContact);
                }
                return baseResponse;
            }
        });
    }
}
