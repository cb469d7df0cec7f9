/*
 * Describes a card issuer that Gson reads from JSON and Android passes between components as a
 * Parcelable. The Parcel constructor and writeToParcel must handle the four fields in the same
 * order, or values land in the wrong fields. toString gives a display label built from the name.
 */
package com.telvevan.aplacash.clientes.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.google.gson.annotations.SerializedName;

/**
 * Emisor holds the data of a card issuer.
 */
public class Emisor implements Parcelable {

    @SerializedName("id_emisor_tarjeta")
    private Integer emisorId;

    @SerializedName("cuotas")
    private String dues;

    @SerializedName("datos_confidenciales")
    private String confidentialData;

    @SerializedName("nombre")
    private String name;

    /**
     * Reads in exactly the order writeToParcel writes: id, dues, confidential data, name;
     * readValue lets a null id come back as null.
     */
    protected Emisor(Parcel in) {
        this.emisorId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.dues = in.readString();
        this.confidentialData = in.readString();
        this.name = in.readString();
    }

    public Integer getEmisorId() {
        return emisorId;
    }

    public void setEmisorId(Integer emisorId) {
        this.emisorId = emisorId;
    }

    public String getDues() {
        return dues;
    }

    public void setDues(String dues) {
        this.dues = dues;
    }

    public String getConfidentialData() {
        return confidentialData;
    }

    public void setConfidentialData(String confidentialData) {
        this.confidentialData = confidentialData;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Decodes HTML entities in the name and uppercases the result, e.g. "a &amp; b" becomes "A
        // & B".
        return Html.fromHtml(getName()).toString().toUpperCase();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue rather than writeInt, because the id is a boxed Integer that can be null.
        dest.writeValue(this.emisorId);
        dest.writeString(this.dues);
        dest.writeString(this.confidentialData);
        dest.writeString(this.name);
    }

    /**
     * Android uses this to rebuild an Emisor from a Parcel and to allocate arrays of it.
     */
    public static final Parcelable.Creator<Emisor> CREATOR = new Parcelable.Creator<Emisor>() {
        @Override
        public Emisor createFromParcel(Parcel source) {return new Emisor(source);}

        @Override
        public Emisor[] newArray(int size) {return new Emisor[size];}
    };
}
