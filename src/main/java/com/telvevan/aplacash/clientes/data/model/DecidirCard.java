package com.telvevan.aplacash.clientes.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * DecidirCard holds a card brand accepted by the Decidir load balance option and the installment
 * counts it allows.
 */
public class DecidirCard implements Parcelable {

    /**
     * The Decidir payment method id of the brand.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("nombre")
    private String name;

    @SerializedName("cuotas")
    private int[] installments;

    /**
     * Reading order must mirror writeToParcel.
     */
    protected DecidirCard(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.installments = in.createIntArray();
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int[] getInstallments() {
        return installments;
    }

    @Override
    public String toString() {
        // The spinner shows the brand name.
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.name);
        // A null array is written as null and read back as null by createIntArray.
        dest.writeIntArray(this.installments);
    }

    public static final Creator<DecidirCard> CREATOR = new Creator<DecidirCard>() {
        @Override
        public DecidirCard createFromParcel(Parcel source) {
            return new DecidirCard(source);
        }

        @Override
        public DecidirCard[] newArray(int size) {
            return new DecidirCard[size];
        }
    };
}
