package com.telvevan.aplacash.clientes.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One value a service asks for before it can be paid: its position and the text shown as the
 * input hint. The value typed for it is sent as a PayServiceBody.ServiceParam with the same
 * ordinal.
 */
public class ServiceParam implements Parcelable {

    @SerializedName("ordinal")
    private Integer ordinal;

    @SerializedName("descripcion")
    private String description;

    /**
     * Field order here must match writeToParcel exactly.
     */
    protected ServiceParam(Parcel in) {
        this.ordinal = (Integer) in.readValue(Integer.class.getClassLoader());
        this.description = in.readString();
    }

    public Integer getOrdinal() {
        return ordinal;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.ordinal);
        dest.writeString(this.description);
    }

    public static final Creator<ServiceParam> CREATOR = new Creator<ServiceParam>() {
        @Override
        public ServiceParam createFromParcel(Parcel source) {
            return new ServiceParam(source);
        }

        @Override
        public ServiceParam[] newArray(int size) {
            return new ServiceParam[size];
        }
    };
}
