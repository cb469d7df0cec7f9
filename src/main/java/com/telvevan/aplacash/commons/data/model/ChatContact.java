/*
 * ChatContact is a chat participant as Gson maps it from JSON, and it is Parcelable with a
 * constructor that mirrors writeToParcel field by field. It can also be built from a
 * ChatContactResponse, which leaves the admin flag unset. The admin state is stored as the text
 * "s" or "n" and exposed as a boolean. OpenChatData.fromChatContact turns a contact into the data
 * needed to open a direct chat.
 */
package com.telvevan.aplacash.commons.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.telvevan.aplacash.commons.data.remote.response.ChatContactResponse;

public class ChatContact implements Parcelable {

    @SerializedName("id_usuario")
    private Integer userId;
    @SerializedName("apodo")
    private String alias;
    /**
     * A free-text type; OpenChatData.fromChatContact maps it to a numeric user type id.
     */
    @SerializedName("tipo_usuario")
    private String userType;
    @SerializedName("id_foto_perfil")
    private Integer avatarId;
    @SerializedName("url_foto_perfil")
    private String avatarUrl;
    /**
     * Raw flag text; only "s" counts as admin.
     */
    @SerializedName("admin")
    private String isAdmin;

    public ChatContact() {
    }

    /**
     * Must read in the same order and with the same types as writeToParcel.
     */
    protected ChatContact(Parcel in) {
        userId = (Integer) in.readValue(Integer.class.getClassLoader());
        alias = in.readString();
        userType = in.readString();
        avatarId = (Integer) in.readValue(Integer.class.getClassLoader());
        avatarUrl = in.readString();
        isAdmin = in.readString();
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public Integer getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(Integer avatarId) {
        this.avatarId = avatarId;
    }

    /**
     * An empty URL is turned into null, so callers only need to check for null.
     */
    public String getAvatarUrl() {
        return TextUtils.isEmpty(avatarUrl) ? null : avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * isEmpty guards against null; only exactly "s" gives true, while "n", "", null or "S" give
     * false.
     */
    public boolean isGroupAdmin() {
        return !TextUtils.isEmpty(isAdmin) && isAdmin.equals("s");
    }

    /**
     * Stores the boolean back in the same "s"/"n" form, so isGroupAdmin returns what was set.
     */
    public void setIsGroupAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin ? "s" : "n";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(userId);
        dest.writeString(alias);
        dest.writeString(userType);
        dest.writeValue(avatarId);
        dest.writeString(avatarUrl);
        dest.writeString(isAdmin);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChatContact> CREATOR = new Creator<ChatContact>() {
        @Override
        public ChatContact createFromParcel(Parcel in) {
            return new ChatContact(in);
        }

        @Override
        public ChatContact[] newArray(int size) {
            return new ChatContact[size];
        }
    };

    /**
     * Copies five fields; isAdmin stays null, so isGroupAdmin returns false for the result.
     */
    public static ChatContact fromChatContactResponse(ChatContactResponse chatContact) {
        ChatContact contact = new ChatContact();

        contact.setUserId(chatContact.getUserId());
        contact.setAlias(chatContact.getAlias());
        contact.setAvatarId(chatContact.getAvatarId());
        contact.setAvatarUrl(chatContact.getAvatarUrl());
        contact.setUserType(chatContact.getUserType());

        return contact;
    }
}
