package com.telvevan.aplacash.commons.data.remote.request;

import com.google.gson.annotations.SerializedName;
import com.telvevan.aplacash.commons.data.model.Chat;

/**
 * Request body for sending a message to the conversation of a chat; whichever receiver id is null
 * in the chat is not sent.
 */
public class SendMessageBody {

    @SerializedName("id_usuario")
    private Integer userId;
    @SerializedName("mensaje")
    private String message;
    @SerializedName("id_usuario_destinatario")
    private Integer receiverUserId;
    @SerializedName("id_chat_grupo_destinatario")
    private Integer receiverGroupId;

    /**
     * Throws NullPointerException if chat is null.
     */
    public SendMessageBody(Integer userId, String message, Chat chat) {
        this.userId = userId;
        this.message = message;
        this.receiverUserId = chat.getReceiverUserId();
        this.receiverGroupId = chat.getReceiverGroupId();
    }
}
