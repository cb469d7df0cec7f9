/*
 * Holds card data as a mutable bean: a screen fills it through the setters, writeToParcel flattens
 * it into a Parcel, and the Parcel constructor, reached through CREATOR, rebuilds it on the
 * receiving screen in the same field order.
 */
package com.telvevan.aplacash.clientes.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Card data typed by the user while loading balance with a card, carried to the confirmation
 * screen as a Parcelable. The favorite and save flags hold "si"/"no".
 */
public class CardInfo implements Parcelable {

    /**
     * The issuer id is boxed so it can be unset; it is the only field that is not a String, and it
     * goes through writeValue/readValue so a null stays null.
     */
    private Integer emisorId;
    private String cardNumber;
    /**
     * Expiry month and year are kept as the typed text; nothing here checks their range or format.
     */
    private String expMonth;
    private String expYear;
    private String pin;
    private String name;
    private String dni;
    private String favorite;
    private String data;

    /**
     * Leaves every field null until the setters fill them.
     */
    public CardInfo() {
    }

    /**
     * Field order here must match writeToParcel exactly.
     */
    protected CardInfo(Parcel in) {
        // readValue gives back the boxed value or null, which readInt could not do, and it matches
        // the type tag that writeValue writes.
        this.emisorId = (Integer) in.readValue(Integer.class.getClassLoader());
        // Each readString takes the next string slot, so swapping two lines here, such as expMonth
        // and expYear, swaps their values without any error, since both are strings.
        this.cardNumber = in.readString();
        this.expMonth = in.readString();
        this.expYear = in.readString();
        this.pin = in.readString();
        this.name = in.readString();
        this.dni = in.readString();
        this.favorite = in.readString();
        this.data = in.readString();
    }

    public Integer getEmisorId() {
        return emisorId;
    }

    public void setEmisorId(Integer emisorId) {
        this.emisorId = emisorId;
    }

    /**
     * Raw digits, without the grouping spaces shown on screen.
     */
    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getExpMonth() {
        return expMonth;
    }

    public void setExpMonth(String expMonth) {
        this.expMonth = expMonth;
    }

    public String getExpYear() {
        return expYear;
    }

    public void setExpYear(String expYear) {
        this.expYear = expYear;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDni() {
        return dni;
    }

    public void setDni(String dni) {
        this.dni = dni;
    }

    public String getFavorite() {
        return favorite;
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the int, so the reading side must use readValue and
        // not readInt.
        dest.writeValue(this.emisorId);
        dest.writeString(this.cardNumber);
        dest.writeString(this.expMonth);
        dest.writeString(this.expYear);
        dest.writeString(this.pin);
        dest.writeString(this.name);
        dest.writeString(this.dni);
        dest.writeString(this.favorite);
        dest.writeString(this.data);
    }

    /**
     * Android finds this field by the exact name CREATOR when unparceling; newArray serves typed
     * array reads.
     */
    public static final Parcelable.Creator<CardInfo> CREATOR = new Parcelable.Creator<CardInfo>() {
        @Override
        public CardInfo createFromParcel(Parcel source) {return new CardInfo(source);}

        @Override
        public CardInfo[] newArray(int size) {return new CardInfo[size];}
    };
}
