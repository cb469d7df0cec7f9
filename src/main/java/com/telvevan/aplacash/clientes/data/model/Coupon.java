/*
 * Gson fills a coupon by matching each field to its SerializedName key; with no setters, values
 * come only from JSON or from a parcel. getAvailableDays turns the seven weekday flags into day
 * names for display. writeToParcel and the Parcel constructor share one fixed order of fourteen
 * strings, with CREATOR linking the two.
 */
package com.telvevan.aplacash.clientes.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupon issued to a user for a store promotion, filled by Gson and passed to the coupon screen as
 * a Parcelable.
 */
public class Coupon implements Parcelable {

    /**
     * Only the SerializedName value has to match the JSON key; the Java field can be renamed
     * freely.
     */
    @SerializedName("comercio")
    private String store;
    @SerializedName("promocion")
    private String promotion;
    @SerializedName("nombre")
    private String beneficiaryFirstName;
    @SerializedName("apellido")
    private String beneficiaryLastName;
    @SerializedName("codigo")
    private String code;
    /**
     * Validity dates are kept as the text the server sends and are not parsed here.
     */
    @SerializedName("inicio_vigencia")
    private String startValidDate;
    @SerializedName("fin_vigencia")
    private String endValidDate;
    /**
     * Weekday flags as in Promotion; only "s" means the coupon can be used that day.
     */
    @SerializedName("lunes")
    private String monday;
    /**
     * Same flag rule as monday applies to each of the following days.
     */
    @SerializedName("martes")
    private String tuesday;
    @SerializedName("miercoles")
    private String wednesday;
    @SerializedName("jueves")
    private String thursday;
    @SerializedName("viernes")
    private String friday;
    @SerializedName("sabado")
    private String saturday;
    @SerializedName("domingo")
    private String sunday;

    /**
     * Gson uses this no-argument constructor, then sets the fields directly.
     */
    public Coupon() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected Coupon(Parcel in) {
        // All fourteen fields are strings, so reading them out of order would mix values silently
        // instead of failing.
        store = in.readString();
        promotion = in.readString();
        beneficiaryFirstName = in.readString();
        beneficiaryLastName = in.readString();
        code = in.readString();
        startValidDate = in.readString();
        endValidDate = in.readString();
        monday = in.readString();
        tuesday = in.readString();
        wednesday = in.readString();
        thursday = in.readString();
        friday = in.readString();
        saturday = in.readString();
        sunday = in.readString();
    }

    public String getStore() {
        return store;
    }

    public String getPromotion() {
        return promotion;
    }

    public String getBeneficiaryFirstName() {
        return beneficiaryFirstName;
    }

    public String getBeneficiaryLastName() {
        return beneficiaryLastName;
    }

    public String getCode() {
        return code;
    }

    public String getStartValidDate() {
        return startValidDate;
    }

    public String getEndValidDate() {
        return endValidDate;
    }

    /**
     * Returns the Spanish names of the weekdays flagged "s", in Monday-to-Sunday order, the same
     * way Promotion does. A missing flag counts as not flagged.
     */
    public List<String> getAvailableDays() {
        // A new list is built on every call; when no day is flagged the caller gets an empty list,
        // not null.
        List<String> result = new ArrayList<>();

        // Putting the constant first means a null flag yields false instead of throwing. The match
        // is exact and case-sensitive, so "S" or "si" do not count. Example: monday "s", wednesday
        // "n", sunday "s" and the rest null give ["Lunes", "Domingo"].
        if ("s".equals(monday)) {
            result.add("Lunes");
        }
        if ("s".equals(tuesday)) {
            result.add("Martes");
        }
        if ("s".equals(wednesday)) {
            result.add("Miércoles");
        }
        if ("s".equals(thursday)) {
            result.add("Jueves");
        }
        if ("s".equals(friday)) {
            result.add("Viernes");
        }
        if ("s".equals(saturday)) {
            result.add("Sábado");
        }
        if ("s".equals(sunday)) {
            result.add("Domingo");
        }

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so missing fields survive
        // the round trip.
        dest.writeString(store);
        dest.writeString(promotion);
        dest.writeString(beneficiaryFirstName);
        dest.writeString(beneficiaryLastName);
        dest.writeString(code);
        dest.writeString(startValidDate);
        dest.writeString(endValidDate);
        dest.writeString(monday);
        dest.writeString(tuesday);
        dest.writeString(wednesday);
        dest.writeString(thursday);
        dest.writeString(friday);
        dest.writeString(saturday);
        dest.writeString(sunday);
    }

    /**
     * Android looks this up by the name CREATOR to rebuild a Coupon from a Parcel.
     */
    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };
}
