/*
 * Pairs a status id with its display name, built either by Gson from JSON or by the two-argument
 * constructor. toString gives the name to the filter spinner, and the parcel carries the id and
 * then the name.
 */
package com.telvevan.aplacash.clientes.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One status an operation request can be in, as offered by the transactions filter.
 */
public class OperationRequestStatus implements Parcelable {

    @SerializedName("id_estado_pedido_operacion")
    private Integer id;

    @SerializedName("estado_pedido_operacion")
    private String name;

    public OperationRequestStatus() {
    }

    /**
     * Builds an entry in code without JSON; the id may be null.
     */
    public OperationRequestStatus(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Field order here must match writeToParcel exactly.
     */
    protected OperationRequestStatus(Parcel in) {
        // readValue keeps a null id null, which readInt could not.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
    }

    public Integer getId() {
        return id;
    }

    @Override
    public String toString() {
        // The filter spinner shows the status name.
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id goes first and the name second; the Parcel constructor reads them in that order.
        dest.writeValue(this.id);
        dest.writeString(this.name);
    }

    public static final Creator<OperationRequestStatus> CREATOR = new Creator<OperationRequestStatus>() {
        @Override
        public OperationRequestStatus createFromParcel(Parcel in) {
            return new OperationRequestStatus(in);
        }

        @Override
        public OperationRequestStatus[] newArray(int size) {
            return new OperationRequestStatus[size];
        }
    };
}
