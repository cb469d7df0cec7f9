/*
 * Singleton facade over the chat Retrofit service, with the client built once against the fixed
 * base URL. Each method builds the request body from plain arguments and sets the action string
 * where the shared chat or group admin endpoints need one. It returns the call with the request
 * run on the RxJava IO scheduler and the result delivered on the Android main thread. Nothing is
 * sent until a caller subscribes.
 */
package com.telvevan.aplacash.clientes.data.remote;

import com.telvevan.aplacash.clientes.data.remote.request.BasicUserBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.NotificationsCountResponse;
import com.telvevan.aplacash.commons.data.model.Chat;
import com.telvevan.aplacash.commons.data.model.ChatContact;
import com.telvevan.aplacash.commons.data.model.ChatGroup;
import com.telvevan.aplacash.commons.data.model.Message;
import com.telvevan.aplacash.commons.data.remote.request.ChatAdminBody;
import com.telvevan.aplacash.commons.data.remote.request.GetChatContactsBody;
import com.telvevan.aplacash.commons.data.remote.request.GetChatMessagesBody;
import com.telvevan.aplacash.commons.data.remote.request.GetChatsBody;
import com.telvevan.aplacash.commons.data.remote.request.GetGroupInfoBody;
import com.telvevan.aplacash.commons.data.remote.request.GroupAdminBody;
import com.telvevan.aplacash.commons.data.remote.request.PhoneNumberBody;
import com.telvevan.aplacash.commons.data.remote.request.SendMessageBody;
import com.telvevan.aplacash.commons.data.remote.response.BaseResponse;
import com.telvevan.aplacash.commons.data.remote.response.ChatContactResponse;
import com.telvevan.aplacash.commons.data.remote.response.ChatStoreProfileResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ChatRemote {

    private static ChatRemote instance;

    private ChatApiService client;

    private ChatRemote() {
        client = HttpClientGenerator.createClient(ChatApiService.class, "https://www.wallet-service.example/ws/trunk/");
    }

    /**
     * Created on the first call and reused afterwards, so all chat calls share one Retrofit
     * client.
     */
    public static ChatRemote getInstance() {
        if (instance == null) {
            instance = new ChatRemote();
        }

        return instance;
    }

    public Single<BaseResponse<List<Chat>>> getChats(Integer userId, String search) {
        GetChatsBody body = new GetChatsBody(userId, search);

        // subscribeOn keeps network I/O off the main thread; observeOn lets subscribers update
        // views directly.
        return client.getChats(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BasicResponse> deleteChat(Integer userId, Chat chat) {
        ChatAdminBody body = new ChatAdminBody();
        body.setUserId(userId);
        // A chat with a receiver group id is a group chat, so it is flagged s and addressed by
        // that group id; otherwise it is flagged n and addressed by the receiver user id. For
        // example, group 7 gives s/7, and user 12 with no group gives n/12. chat must not be null.
        body.setIsGroup(chat.getReceiverGroupId() != null ? "s" : "n");
        body.setId(chat.getReceiverGroupId() != null
                ? chat.getReceiverGroupId()
                : chat.getReceiverUserId());
        body.setAction("eliminar_chat");

        return client.adminChat(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<List<Message>> getChatMessages(Integer userId, Chat chat, Integer page) {
        // page is passed through unchanged in the body together with the chat, so callers manage
        // paging.
        GetChatMessagesBody body = new GetChatMessagesBody(userId, chat, page);

        return client.getChatMessages(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BasicResponse> sendMessage(Integer userId, String message, Chat chat) {
        // The whole chat object goes into the body alongside the sender id and the text.
        SendMessageBody body = new SendMessageBody(userId, message, chat);
        return client.sendMessage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BasicResponse> exitGroup(Integer userId, Integer groupId) {
        GroupAdminBody body = new GroupAdminBody();
        // Leaving sends the caller's id as the user, together with the group to leave.
        body.setUserId(userId);
        body.setGroupId(groupId);
        body.setAction("salir_del_grupo");

        return client.adminGroup(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BasicResponse> createGroup(Integer createUserId, String name) {
        GroupAdminBody body = new GroupAdminBody();
        // Creation carries the creator id and the name but no group id, as the group does not
        // exist yet.
        body.setCreateUserId(createUserId);
        body.setName(name);
        body.setAction("alta");

        return client.adminGroup(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BasicResponse> changeGroupName(Integer userId, Integer groupId, String name) {
        GroupAdminBody body = new GroupAdminBody();
        // The body carries only the group id, the new name and the edit action.
        body.setGroupId(groupId);
        body.setName(name);
        body.setAction("editar");

        return client.adminGroup(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BasicResponse> addMemberToGroup(Integer createUserId, Integer groupId, Integer userId) {
        GroupAdminBody body = new GroupAdminBody();
        // Three ids are needed: the group, the user being added and the creator id.
        body.setGroupId(groupId);
        body.setUserId(userId);
        body.setCreateUserId(createUserId);
        body.setAction("agregar_usuario");

        return client.adminGroup(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BasicResponse> removeMemberFromGroup(Integer userId, Integer groupId, Integer memberId) {
        GroupAdminBody body = new GroupAdminBody();
        // The body's user field holds memberId, the member being removed, not the caller.
        body.setUserId(memberId);
        body.setGroupId(groupId);
        body.setAction("eliminar_usuario");

        return client.adminGroup(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<List<ChatGroup>> getGroups(Integer userId) {
        BasicUserBody body = new BasicUserBody(userId);

        return client.getGroups(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same endpoint as getGroupMembers, built with the search-and-relation constructor.
     */
    public Single<BaseResponse<List<ChatContact>>> getContacts(Integer userId, String search, boolean activeRelation) {
        GetChatContactsBody body = new GetChatContactsBody(userId, search, activeRelation);

        return client.getContacts(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse<List<ChatContact>>> getGroupMembers(Integer userId, Integer groupId) {
        // Uses the other GetChatContactsBody constructor, keyed by group id, on the shared
        // contacts endpoint.
        GetChatContactsBody body = new GetChatContactsBody(userId, groupId);

        return client.getContacts(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<List<ChatContact>> getGroupInfo(Integer groupId) {
        // Only the group id is sent; no user id is included.
        GetGroupInfoBody body = new GetGroupInfoBody(groupId);

        return client.getGroupInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Declared as SingleSource, so callers can pass it to operators such as flatMap but must wrap
     * it with Single.wrap to chain Single operators directly.
     */
    public SingleSource<BasicResponse> deleteGroup(Integer userId, Integer groupId) {
        GroupAdminBody body = new GroupAdminBody();
        body.setGroupId(groupId);
        // Deletion needs only the group id and the action.
        body.setAction("eliminar");

        return client.adminGroup(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ChatContactResponse> verifyPhoneNumber(String phoneNumber) {
        // Verification sends the phone number alone; inviting also sends the inviting user's id.
        return client.verifyPhoneNumber(new PhoneNumberBody(phoneNumber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BasicResponse> invitePhoneNumber(Integer userId, String phoneNumber) {
        return client.invitePhoneNumber(new PhoneNumberBody(userId, phoneNumber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both this and getChatStoreProfile send only the user id, in the shared BasicUserBody.
     */
    public Single<NotificationsCountResponse> getChatNotificationsCount(Integer userId) {
        BasicUserBody body = new BasicUserBody(userId);
        return client.getChatNotificationsCount(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ChatStoreProfileResponse> getChatStoreProfile(Integer userId) {
        BasicUserBody body = new BasicUserBody(userId);
        return client.getChatStoreProfile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
