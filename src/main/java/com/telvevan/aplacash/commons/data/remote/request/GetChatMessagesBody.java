/*
 * GetChatMessagesBody is the request body for fetching a chat's messages. It takes the receiver
 * ids from a Chat and replaces a null last-message id with 0.
 */
package com.telvevan.aplacash.commons.data.remote.request;

import com.google.gson.annotations.SerializedName;
import com.telvevan.aplacash.commons.data.model.Chat;

public class GetChatMessagesBody {

    @SerializedName("id_usuario")
    private Integer userId;
    @SerializedName("id_usuario_destinatario")
    private Integer receiverUserId;
    @SerializedName("id_chat_grupo_destinatario")
    private Integer receiverGroupId;
    @SerializedName("id_chat_ultimo")
    private Integer lastMessageId;

    /**
     * chat must be non-null; its receiver ids are copied at construction and later changes to the
     * Chat are not reflected here.
     */
    public GetChatMessagesBody(Integer userId, Chat chat, Integer lastMessageId) {
        this.userId = userId;
        this.receiverUserId = chat.getReceiverUserId();
        this.receiverGroupId = chat.getReceiverGroupId();
        // A null value becomes 0 so the key is always sent; for example, passing null sends 0,
        // while passing 42 sends 42.
        this.lastMessageId = (lastMessageId == null) ? 0 : lastMessageId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(Integer lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public Integer getReceiverUserId() {
        return receiverUserId;
    }

    public void setReceiverUserId(Integer receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public Integer getReceiverGroupId() {
        return receiverGroupId;
    }

    public void setReceiverGroupId(Integer receiverGroupId) {
        this.receiverGroupId = receiverGroupId;
    }
}
