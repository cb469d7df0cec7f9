/*
 * Holds a single year string, filled by Gson from the JSON field "anio", and passes it between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel read and write that
 * one string in matching order.
 */
package com.telvevan.aplacash.clientes.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Year implements Parcelable {

    @SerializedName("anio")
    private String year;

    protected Year(Parcel in) {
        year = in.readString();
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(year);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild a Year from a Parcel; newArray returns an array whose slots
     * are all null.
     */
    public static final Creator<Year> CREATOR = new Creator<Year>() {
        @Override
        public Year createFromParcel(Parcel in) {
            return new Year(in);
        }

        @Override
        public Year[] newArray(int size) {
            return new Year[size];
        }
    };

}
