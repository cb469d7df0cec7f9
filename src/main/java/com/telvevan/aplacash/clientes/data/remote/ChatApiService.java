/*
 * Retrofit interface for chat and group calls, each a POST of a body object under the client's
 * base URL. Some replies arrive wrapped in BaseResponse while others parse straight into a list or
 * a response type, so callers must handle both shapes.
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

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ChatApiService {

    @POST("chats.php")
    Single<BaseResponse<List<Chat>>> getChats(@Body GetChatsBody body);

    /**
     * Single administration endpoint for chats; the action string in the body chooses the
     * operation, such as deleting a chat.
     */
    @POST("chat_adm.php")
    Single<BasicResponse> adminChat(@Body ChatAdminBody body);

    /**
     * Returns one page of messages, the page being chosen in the body.
     */
    @POST("chat_ver.php")
    Single<List<Message>> getChatMessages(@Body GetChatMessagesBody body);

    @POST("chat_enviar_mensaje.php")
    Single<BasicResponse> sendMessage(@Body SendMessageBody body);

    /**
     * Every group change goes here too: the body's action field selects create, edit, add or
     * remove a member, leave, or delete.
     */
    @POST("chat_adm_grupo.php")
    Single<BasicResponse> adminGroup(@Body GroupAdminBody body);

    @POST("chat_grupos.php")
    Single<List<ChatGroup>> getGroups(@Body BasicUserBody body);

    /**
     * Serves both contact search and group-member listing, depending on which body constructor
     * ChatRemote used.
     */
    @POST("chats_contactos.php")
    Single<BaseResponse<List<ChatContact>>> getContacts(@Body GetChatContactsBody body);

    @POST("chat_grupo_info.php")
    Single<List<ChatContact>> getGroupInfo(@Body GetGroupInfoBody body);

    @POST("chat_verificar_numero_telefono.php")
    Single<ChatContactResponse> verifyPhoneNumber(@Body PhoneNumberBody body);

    /**
     * Shares the phone-number body type with verifyPhoneNumber; the invite variant also carries
     * the sender's user id.
     */
    @POST("chat_invitar_numero_telefono.php")
    Single<BasicResponse> invitePhoneNumber(@Body PhoneNumberBody body);

    @POST("chats_count_msj_nuevos.php")
    Single<NotificationsCountResponse> getChatNotificationsCount(@Body BasicUserBody body);

    @POST("chat_ver_perfil.php")
    Single<ChatStoreProfileResponse> getChatStoreProfile(@Body BasicUserBody body);
}
