/*
 * Describes one way of loading balance, mapped by Gson from Spanish JSON keys and passed between
 * Android components as a Parcelable. Name, surcharge, enabled flag, screen and description are
 * all kept as raw strings. Under the "datos" key it can also hold an LbDecidirOptionData, which
 * the parcel code writes and reads as a nested Parcelable. The constants list known option kinds,
 * and three of them share values with the ones in CashoutOption.
 */
package com.telvevan.aplacash.clientes.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * LoadBalanceOption holds the data of a load balance option.
 */
public class LoadBalanceOption implements Parcelable {

    public static final String GENERIC = "generica";
    public static final String RAPIPAGO = "rapipago";
    public static final String MERCADO_PAGO = "mercado_pago";
    public static final String APLA_CARD = "tarjeta_apla";
    public static final String DECIDIR = "decidir";
    public static final String APLA_CASH_CASHIER = "cajeros_apla_cash";

    /**
     * Source-retention marker with no members; the compiler drops it, so it enforces nothing at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadBalanceOptionScreen {}

    @SerializedName("nombre")
    private String name;

    @SerializedName("recargo")
    private String surcharge;

    @SerializedName("habilitado")
    private String enabled;

    @SerializedName("pantalla")
    private String screen;

    @SerializedName("descripcion")
    private String description;

    /**
     * Stays null when the JSON has no "datos" key, so callers must check it before reading any
     * Decidir values.
     */
    @SerializedName("datos")
    private LbDecidirOptionData data;

    /**
     * Read order mirrors writeToParcel; the nested data comes last and uses its own class loader.
     */
    protected LoadBalanceOption(Parcel in) {
        this.name = in.readString();
        this.surcharge = in.readString();
        this.enabled = in.readString();
        this.screen = in.readString();
        this.description = in.readString();
        this.data = in.readParcelable(LbDecidirOptionData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.surcharge);
        dest.writeString(this.enabled);
        dest.writeString(this.screen);
        dest.writeString(this.description);
        // writeParcelable stores the class name before the contents, so a null data field comes
        // back as null.
        dest.writeParcelable(this.data, flags);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurcharge() {
        return surcharge;
    }

    public void setSurcharge(String surcharge) {
        this.surcharge = surcharge;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public LbDecidirOptionData getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoadBalanceOption> CREATOR = new Creator<LoadBalanceOption>() {
        @Override
        public LoadBalanceOption createFromParcel(Parcel source) {
            return new LoadBalanceOption(source);
        }

        @Override
        public LoadBalanceOption[] newArray(int size) {
            return new LoadBalanceOption[size];
        }
    };
}
