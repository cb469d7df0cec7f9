/*
 * Chat holds one conversation entry as Gson maps it from JSON through the @SerializedName keys,
 * and it can be passed between Android components as a Parcelable. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them. Boxed Integer fields go through
 * writeValue/readValue so that null survives the round trip, while newMessagesCount is a primitive
 * int. A chat points at either a user or a group, and OpenChatData.fromChat picks the branch by
 * whether receiverUserId is null. Identity is id alone: equals and hashCode look at no other
 * field.
 */
package com.telvevan.aplacash.commons.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class Chat implements Parcelable {

    /**
     * The only field used by equals and hashCode, so two Chat objects with the same id count as
     * the same chat.
     */
    @SerializedName("id_chat")
    private Integer id;
    /**
     * When this is non-null, OpenChatData.fromChat treats the chat as a direct one; otherwise it
     * uses receiverGroupId. GetChatMessagesBody copies both ids as they are.
     */
    @SerializedName("id_usuario_destinatario")
    private Integer receiverUserId;
    @SerializedName("id_chat_grupo_destinatario")
    private Integer receiverGroupId;
    @SerializedName("apodo")
    private String alias;
    @SerializedName("mensaje")
    private String lastMessage;
    @SerializedName("ts_creacion")
    private String date;
    /**
     * Primitive, so it stays 0 when the JSON key is absent, because Gson builds the object through
     * the no-arg constructor.
     */
    @SerializedName("mensajes_nuevos")
    private int newMessagesCount;
    /**
     * Bandera pertenencia al grupo.
     * Posibles valores:
     * <p>
     * - {@code si}: el usuario pertenece al grupo.
     * - {@code no}: el usuario no pertenece al grupo.
     */
    @SerializedName("pertenece_al_grupo")
    private String isMemberInGroup;
    @SerializedName("id_foto_perfil")
    private Integer avatarId;
    @SerializedName("url_foto_perfil")
    private String avatarUrl;
    @SerializedName("id_tipo_usuario")
    private Integer userTypeId;

    public Chat() {
    }

    /**
     * Each read must match the type and position of the matching write in writeToParcel, or every
     * later field shifts; readValue returns null where null was written.
     */
    protected Chat(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        receiverUserId = (Integer) in.readValue(Integer.class.getClassLoader());
        receiverGroupId = (Integer) in.readValue(Integer.class.getClassLoader());
        alias = in.readString();
        lastMessage = in.readString();
        date = in.readString();
        newMessagesCount = in.readInt();
        isMemberInGroup = in.readString();
        avatarId = (Integer) in.readValue(Integer.class.getClassLoader());
        avatarUrl = in.readString();
        userTypeId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getNewMessagesCount() {
        return newMessagesCount;
    }

    public void setNewMessagesCount(int newMessagesCount) {
        this.newMessagesCount = newMessagesCount;
    }

    /**
     * Compares case-sensitively with "si", so "no", "SI" or any other text gives false.
     */
    public boolean isMemberInGroup() {
        return isMemberInGroup.equals("si");
    }

    public void setIsMemberInGroup(String isMemberInGroup) {
        this.isMemberInGroup = isMemberInGroup;
    }

    public Integer getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(Integer avatarId) {
        this.avatarId = avatarId;
    }

    public String getAvatarUrl() {
        // An empty string is turned into null, so callers need only a null check; the field itself
        // keeps the raw value and is parcelled as is.
        return TextUtils.isEmpty(avatarUrl) ? null : avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public Integer getUserTypeId() {
        return userTypeId;
    }

    public void setUserTypeId(Integer userTypeId) {
        this.userTypeId = userTypeId;
    }

    /**
     * Equality ignores every field except id, so a chat with the same id but a newer lastMessage
     * still equals the old one, for example in list lookups.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        return id.equals(((Chat) obj).id);
    }

    @Override
    public int hashCode() {
        // String.valueOf turns a null id into "null" instead of throwing. Equal ids give equal
        // strings, so this stays consistent with equals; for example, id 7 hashes as
        // "7".hashCode().
        return String.valueOf(id).hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract read back by the Parcel constructor; adding a field
        // means inserting it at the same position in both.
        dest.writeValue(id);
        dest.writeValue(receiverUserId);
        dest.writeValue(receiverGroupId);
        dest.writeString(alias);
        dest.writeString(lastMessage);
        dest.writeString(date);
        dest.writeInt(newMessagesCount);
        dest.writeString(isMemberInGroup);
        dest.writeValue(avatarId);
        dest.writeString(avatarUrl);
        dest.writeValue(userTypeId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable framework uses this to rebuild Chat instances and arrays from a Parcel.
     */
    public static final Creator<Chat> CREATOR = new Creator<Chat>() {
        @Override
        public Chat createFromParcel(Parcel in) {
            return new Chat(in);
        }

        @Override
        public Chat[] newArray(int size) {
            return new Chat[size];
        }
    };
}
