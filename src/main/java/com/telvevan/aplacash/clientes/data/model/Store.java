package com.telvevan.aplacash.clientes.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * A store the user can pay to, filled by Gson and passed between the pay-to-store screens as a
 * Parcelable. Payments go to its person id; its promotions are asked for by its user id.
 */
public class Store implements Parcelable {

    @SerializedName("id_usuario")
    private Integer userId;

    @SerializedName("id_persona")
    private Integer personId;

    @SerializedName("nombre")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("url_foto_perfil")
    private String avatarUrl;

    public Store() {
    }

    /**
     * Reads in the same order writeToParcel writes; readValue keeps null ids null.
     */
    protected Store(Parcel in) {
        this.userId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.personId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.email = in.readString();
        this.avatarUrl = in.readString();
    }

    /**
     * Builds the store from the person found for a store user, taking its full name as the store
     * name.
     */
    public static Store fromPerson(Person person) {
        Store store = new Store();
        store.userId = person.getUserId();
        store.personId = person.getPersonId();
        store.name = person.getFullName();
        store.email = person.getEmail();
        store.avatarUrl = person.getAvatarUrl();
        return store;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getPersonId() {
        return personId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    /**
     * An empty URL comes back as null, so callers only test for null.
     */
    public String getAvatarUrl() {
        return TextUtils.isEmpty(avatarUrl) ? null : avatarUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.userId);
        dest.writeValue(this.personId);
        dest.writeString(this.name);
        dest.writeString(this.email);
        dest.writeString(this.avatarUrl);
    }

    public static final Parcelable.Creator<Store> CREATOR = new Parcelable.Creator<Store>() {
        @Override
        public Store createFromParcel(Parcel source) {return new Store(source);}

        @Override
        public Store[] newArray(int size) {return new Store[size];}
    };
}
