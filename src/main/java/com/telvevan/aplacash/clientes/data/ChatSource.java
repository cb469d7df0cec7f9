/*
 * Declares the chat operations the app can request, each returning an RxJava Single that does its
 * work when subscribed. No method takes the acting user: ChatRepository resolves that id from the
 * stored current user, except in getGroupInfo, verifyPhoneNumber and getChatStoreProfile, which
 * need none. Groups are identified by an Integer id.
 */
package com.telvevan.aplacash.clientes.data;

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

import java.util.List;

public interface ChatSource {
    Single<BaseResponse<List<Chat>>> getChats(String alias);

    Single<BasicResponse> deleteChat(Chat chat);

    /**
     * ChatRepository forwards lastMessageId unchanged and delivers the list in the reverse of the
     * remote's order.
     */
    Single<List<Message>> getChatMessages(Chat chat, Integer lastMessageId);

    Single<BasicResponse> sendMessage(String message, Chat chat);

    Single<BasicResponse> exitGroup(Integer groupId);

    Single<BasicResponse> createGroup(String groupName);

    Single<BasicResponse> changeGroupName(Integer groupId, String newGroupName);

    Single<BasicResponse> addMemberToGroup(Integer groupId, Integer newUserId);

    Single<BasicResponse> removeMemberFromGroup(Integer groupId, Integer userId);

    Single<BasicResponse> deleteGroup(Integer groupId);

    Single<List<ChatGroup>> getGroups();

    Single<BaseResponse<List<ChatContact>>> getContacts(String alias, boolean withOrders);

    Single<List<ChatContact>> getGroupInfo(Integer chatId);

    Single<ChatContactResponse> verifyPhoneNumber(String phoneNumber);

    Single<BasicResponse> invitePhoneNumber(String phoneNumber);

    /**
     * In ChatRepository's result, an entry for the current user sits at index 0 whenever the
     * response data is non-null.
     */
    Single<BaseResponse<List<ChatContact>>> getGroupMembers(Integer chatId);

    Single<NotificationsCountResponse> getChatNotificationsCount();

    Single<ChatStoreProfileResponse> getChatStoreProfile(Integer chatProfileId);

}
