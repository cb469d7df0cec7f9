package com.telvevan.aplacash.clientes.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.telvevan.aplacash.commons.utils.CardUtils;

/**
 * Card saved by a person, as listed by the server; passed between screens as a Parcelable.
 */
public class Card implements Parcelable {

    @SerializedName("id_tarjeta")
    private Integer id;

    /**
     * The number as the server sends it, already masked; it is only shown through CardUtils.
     */
    @SerializedName("numero")
    private String number;

    @SerializedName("nombre")
    private String name;

    @SerializedName("id_emisor_tarjeta")
    private Integer emisorId;

    /**
     * Server flags "s"/"n", kept as strings.
     */
    @SerializedName("favorita")
    private String favorite;

    @SerializedName("guardar_datos")
    private String saveData;

    public Card() {
    }

    /**
     * Reads in the same order writeToParcel writes; the boxed ids go through readValue so a null
     * survives the round trip.
     */
    protected Card(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.number = in.readString();
        this.name = in.readString();
        this.emisorId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.favorite = in.readString();
        this.saveData = in.readString();
    }

    public Integer getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public Integer getEmisorId() {
        return emisorId;
    }

    public String getFavorite() {
        return favorite;
    }

    public String getSaveData() {
        return saveData;
    }

    /**
     * The issuer and the hidden number, as a card picker and the load confirmation show it.
     */
    @Override
    public String toString() {
        return name + " " + CardUtils.getHiddenCardNumber(number);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.number);
        dest.writeString(this.name);
        dest.writeValue(this.emisorId);
        dest.writeString(this.favorite);
        dest.writeString(this.saveData);
    }

    public static final Parcelable.Creator<Card> CREATOR = new Parcelable.Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel source) {return new Card(source);}

        @Override
        public Card[] newArray(int size) {return new Card[size];}
    };
}
