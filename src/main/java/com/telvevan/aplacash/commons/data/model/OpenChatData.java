/*
 * OpenChatData is the Parcelable bundle that says which chat to open: action tells whether id is a
 * user id or a group id. Its two factories fill it from a Chat or from a ChatContact. Membership
 * travels as the text "si" or "no" rather than a boolean. Only the direct-chat branches set
 * userTypeId.
 */
package com.telvevan.aplacash.commons.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.StringDef;

import com.telvevan.aplacash.commons.utils.Constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OpenChatData implements Parcelable {

    /**
     * These values equal the JSON keys used by Chat and GetChatMessagesBody for the two receiver
     * ids.
     */
    public static final String USER_ID = "id_usuario_destinatario";
    public static final String GROUP_ID = "id_chat_grupo_destinatario";

    /**
     * Source-retention StringDef: annotation-aware tooling checks it at build time, and it has no
     * effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({USER_ID, GROUP_ID})
    public @interface ChatIdType {
    }

    private String action;
    private Integer id;
    private String alias;
    private String isMemberInGroup;
    private Integer userTypeId;
    private String avatarUrl;

    public OpenChatData() {
    }

    /**
     * Field order and types must match writeToParcel exactly.
     */
    protected OpenChatData(Parcel in) {
        action = in.readString();
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        alias = in.readString();
        isMemberInGroup = in.readString();
        userTypeId = (Integer) in.readValue(Integer.class.getClassLoader());
        avatarUrl = in.readString();
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getIsMemberInGroup() {
        return isMemberInGroup;
    }

    public void setIsMemberInGroup(String isMemberInGroup) {
        this.isMemberInGroup = isMemberInGroup;
    }

    public Integer getUserTypeId() {
        return userTypeId;
    }

    public void setUserTypeId(Integer userTypeId) {
        this.userTypeId = userTypeId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
        dest.writeValue(id);
        dest.writeString(alias);
        dest.writeString(isMemberInGroup);
        dest.writeValue(userTypeId);
        dest.writeString(avatarUrl);
    }

    public static final Creator<OpenChatData> CREATOR = new Creator<OpenChatData>() {
        @Override
        public OpenChatData createFromParcel(Parcel in) {
            return new OpenChatData(in);
        }

        @Override
        public OpenChatData[] newArray(int size) {
            return new OpenChatData[size];
        }
    };

    /**
     * A non-null receiverUserId selects the direct branch. For example, receiverUserId 15 gives
     * action USER_ID, id 15 and membership "no"; otherwise the group id and the chat's own
     * membership flag are used.
     */
    public static OpenChatData fromChat(Chat chat) {
        OpenChatData openChatData = new OpenChatData();

        openChatData.setAlias(chat.getAlias());
        // Goes through Chat.getAvatarUrl, so an empty URL arrives here as null.
        openChatData.setAvatarUrl(chat.getAvatarUrl());

        if (chat.getReceiverUserId() != null) {
            openChatData.setAction(USER_ID);
            openChatData.setId(chat.getReceiverUserId());
            // A direct chat has no group, so membership is fixed to "no".
            openChatData.setIsMemberInGroup("no");
            openChatData.setUserTypeId(chat.getUserTypeId());
        } else {
            openChatData.setAction(GROUP_ID);
            openChatData.setId(chat.getReceiverGroupId());
            // The group's membership flag is carried over; userTypeId stays null here.
            openChatData.setIsMemberInGroup(chat.isMemberInGroup() ? "si" : "no");
        }

        return openChatData;
    }

    /**
     * Always produces a direct chat aimed at the contact's user id.
     */
    public static OpenChatData fromChatContact(ChatContact chatContact) {
        OpenChatData openChatData = new OpenChatData();

        openChatData.setAlias(chatContact.getAlias());
        openChatData.setAction(USER_ID);
        openChatData.setId(chatContact.getUserId());
        openChatData.setIsMemberInGroup("no");
        openChatData.setAvatarUrl(chatContact.getAvatarUrl());

        // The match ignores case, so "asociado" also maps to AFFILIATE; a type matching neither
        // text leaves userTypeId null.
        if (chatContact.getUserType().equalsIgnoreCase("Asociado")) {
            openChatData.setUserTypeId(Constants.ContactUserTypeId.AFFILIATE);
        } else if (chatContact.getUserType().equalsIgnoreCase("Comercio")) {
            openChatData.setUserTypeId(Constants.ContactUserTypeId.STORE);
        }

        return openChatData;
    }
}
