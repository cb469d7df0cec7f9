package com.telvevan.aplacash.commons.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One chat message as delivered by the server. In a group chat the receiver group id is set and
 * alias and color describe the sender.
 */
public class Message {

    @SerializedName("id_chat")
    private Integer id;
    /**
     * Java-escaped text; the adapter unescapes it before showing it.
     */
    @SerializedName("mensaje")
    private String body;
    @SerializedName("ts_creacion")
    private String date;
    @SerializedName("apodo")
    private String alias;
    /**
     * Sender color in a form Color.parseColor accepts, such as "#RRGGBB", or null.
     */
    @SerializedName("color")
    private String color;
    /**
     * True when the current user wrote the message.
     */
    @SerializedName("es_emisor")
    private boolean isSender;
    @SerializedName("id_chat_grupo_destinatario")
    private Integer receiverGroupId;

    public Message() {
    }

    public Integer getId() {
        return id;
    }

    public String getBody() {
        return body;
    }

    public String getDate() {
        return date;
    }

    public String getAlias() {
        return alias;
    }

    public String getColor() {
        return color;
    }

    public boolean isSender() {
        return isSender;
    }

    public Integer getReceiverGroupId() {
        return receiverGroupId;
    }
}
