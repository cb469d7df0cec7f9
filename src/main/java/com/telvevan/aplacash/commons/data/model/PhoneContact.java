package com.telvevan.aplacash.commons.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A contact read from the device: a display name and one phone number. Once its number is
 * verified as a chat user, the matching ChatContact and the invite flag are set on it.
 */
public class PhoneContact implements Parcelable {

    private String name;
    private String phoneNumber;
    private boolean inviteEnabled;
    private ChatContact chatContact;

    public PhoneContact(String name, String phoneNumber) {
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    /**
     * Reads in the same order writeToParcel writes; both must change together.
     */
    protected PhoneContact(Parcel in) {
        name = in.readString();
        phoneNumber = in.readString();
        inviteEnabled = in.readByte() != 0;
        chatContact = in.readParcelable(ChatContact.class.getClassLoader());
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isInviteEnabled() {
        return inviteEnabled;
    }

    public void setInviteEnabled(boolean inviteEnabled) {
        this.inviteEnabled = inviteEnabled;
    }

    public ChatContact getChatContact() {
        return chatContact;
    }

    public void setChatContact(ChatContact chatContact) {
        this.chatContact = chatContact;
    }

    /**
     * Two contacts are equal when name and number match, so the same entry read twice from the
     * device counts once; the invite flag and chat contact are not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        PhoneContact other = (PhoneContact) obj;
        return (name == null ? other.name == null : name.equals(other.name))
                && (phoneNumber == null ? other.phoneNumber == null : phoneNumber.equals(other.phoneNumber));
    }

    @Override
    public int hashCode() {
        return 31 * String.valueOf(name).hashCode() + String.valueOf(phoneNumber).hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(phoneNumber);
        dest.writeByte((byte) (inviteEnabled ? 1 : 0));
        dest.writeParcelable(chatContact, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhoneContact> CREATOR = new Creator<PhoneContact>() {
        @Override
        public PhoneContact createFromParcel(Parcel in) {
            return new PhoneContact(in);
        }

        @Override
        public PhoneContact[] newArray(int size) {
            return new PhoneContact[size];
        }
    };
}
