/*
 * Gson fills the three fields from the server's JSON keys, and the Parcel constructor and
 * writeToParcel carry the same three fields between screens. Both must keep one order: id, name,
 * creation date. Changing the order on only one side shifts every read field.
 */
package com.telvevan.aplacash.commons.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Chat group the user belongs to, mapped from the server's JSON names and passed to the group
 * detail screen as a Parcelable.
 */
public class ChatGroup implements Parcelable {

    @SerializedName("id_chat_grupo")
    private Integer id;
    @SerializedName("nombre")
    private String name;
    /**
     * Timestamp text as the server sends it, e.g. "2017-01-01 14:23:45".
     */
    @SerializedName("ts_creacion")
    private String creationDate;

    public ChatGroup() {
    }

    protected ChatGroup(Parcel in) {
        // readValue pairs with writeValue in writeToParcel, so a null id survives the round trip
        // as null.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        creationDate = in.readString();
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Name and creation date have setters, but the id has none and keeps the value set by Gson or
     * read from the Parcel.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(creationDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform calls createFromParcel to rebuild a ChatGroup through the protected Parcel
     * constructor; newArray only allocates an array of null slots of the given size.
     */
    public static final Creator<ChatGroup> CREATOR = new Creator<ChatGroup>() {
        @Override
        public ChatGroup createFromParcel(Parcel in) {
            return new ChatGroup(in);
        }

        @Override
        public ChatGroup[] newArray(int size) {
            return new ChatGroup[size];
        }
    };
}
