/*
 * Describes one kind of account movement. Gson fills it from the id and name keys, or the
 * two-value constructor builds it directly, and it is carried between screens as a Parcelable. The
 * Parcel constructor must read the fields in the same order that writeToParcel writes them.
 */
package com.telvevan.aplacash.clientes.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One kind of account movement, as offered by the transactions filter.
 */
public class TransactionType implements Parcelable {

    @SerializedName("id_tipo_movimiento_cc")
    private Integer id;

    @SerializedName("tipo_movimiento_cc")
    private String name;

    public TransactionType() {
    }

    /**
     * Sets both values at once, outside Gson deserialization.
     */
    public TransactionType(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Field order here must match writeToParcel exactly.
     */
    protected TransactionType(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
    }

    public Integer getId() {
        return id;
    }

    @Override
    public String toString() {
        // The filter spinner shows the type name.
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue, unlike writeInt, also writes a null id, and the constructor reads it back as
        // null through readValue.
        dest.writeValue(this.id);
        dest.writeString(this.name);
    }

    public static final Creator<TransactionType> CREATOR = new Creator<TransactionType>() {
        @Override
        public TransactionType createFromParcel(Parcel in) {
            return new TransactionType(in);
        }

        @Override
        public TransactionType[] newArray(int size) {
            return new TransactionType[size];
        }
    };
}
