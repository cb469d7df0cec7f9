package com.telvevan.aplacash.clientes.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A service that can be paid without an invoice, with the values it asks for. The keys follow
 * the camelCase Spanish naming of the service payment scripts, as in PayServiceBody.
 */
public class Service implements Parcelable {

    @SerializedName("idProducto")
    private Integer id;

    @SerializedName("descripcion")
    private String description;

    @SerializedName("parametros")
    private List<ServiceParam> params;

    /**
     * Reading order must mirror writeToParcel; the params are rebuilt through the ServiceParam
     * creator.
     */
    protected Service(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.description = in.readString();
        this.params = in.createTypedArrayList(ServiceParam.CREATOR);
    }

    public Integer getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public List<ServiceParam> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.description);
        dest.writeTypedList(this.params);
    }

    public static final Creator<Service> CREATOR = new Creator<Service>() {
        @Override
        public Service createFromParcel(Parcel source) {
            return new Service(source);
        }

        @Override
        public Service[] newArray(int size) {
            return new Service[size];
        }
    };
}
