/*
 * Holds one promotion record that Gson builds from JSON through the @SerializedName keys, and lets
 * it be passed between Android components as a Parcelable. Gson fills the fields by reflection
 * after creating the object. The Parcel constructor and writeToParcel mirror each other field by
 * field, in the same order. Each boxed number is preceded by a presence byte, so a null survives
 * the round trip. getAvailableDays turns the seven per-day string flags into a list of Spanish day
 * names, in calendar order.
 */
package com.telvevan.aplacash.clientes.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The numeric fields are boxed (Integer, Double) rather than primitive, so a key absent from the
 * JSON stays null instead of becoming 0. That is why the parcel format needs a null marker for
 * each of them.
 */
public class Promotion implements Parcelable {

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances from a
     * Parcel, so renaming it or changing its type breaks unparcelling.
     */
    public static final Creator<Promotion> CREATOR = new Creator<Promotion>() {
        @Override
        public Promotion createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which must read in exactly the order
            // writeToParcel wrote.
            return new Promotion(in);
        }

        @Override
        public Promotion[] newArray(int size) {
            // Only allocates the array; every slot is null until the framework fills it.
            return new Promotion[size];
        }
    };

    /**
     * Gson matches each string below against a JSON key, character for character. The Java field
     * names can change freely, but the strings cannot without breaking the mapping.
     */
    @SerializedName("id_promocion_comercio")
    private Integer id;
    @SerializedName("id_usuario")
    private Integer userId;
    @SerializedName("comercio")
    private String storeName;
    @SerializedName("promocion")
    private String promotion;
    @SerializedName("porcentaje_descuento_comercio")
    private Double storeDiscountPercentage;
    @SerializedName("importe_descuento_comercio")
    private Double storeDiscountAmount;
    @SerializedName("porcentaje_descuento_apla")
    private Double aplaDiscountPercentage;
    @SerializedName("importe_descuento_apla")
    private Double aplaDiscountAmount;
    @SerializedName("otros_benecifios")
    private String otherBenefits;
    /**
     * The validity dates are kept as raw strings; nothing in this class parses them or checks
     * their format.
     */
    @SerializedName("inicio_vigencia")
    private String startValidityDate;
    @SerializedName("fin_vigencia")
    private String endValidityDate;
    @SerializedName("limite_descuento_compra_comercio")
    private Double storePurchaseDiscountLimit;
    @SerializedName("limite_descuento_dia_comercio")
    private Double storeDayDiscountLimit;
    @SerializedName("limite_reintegro_compra_apla")
    private Double aplaPurchaseRefundLimit;
    @SerializedName("limite_reintegro_dia_apla")
    private Double aplaDayRefundLimit;
    /**
     * Each day flag is a string. getAvailableDays counts a day only when its value is exactly "s",
     * compared case-sensitively. Any other value, such as "n" or "S", leaves that day out.
     */
    @SerializedName("lunes")
    private String monday;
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
     * Kept as the raw JSON string; no accessor here turns it into a boolean.
     */
    @SerializedName("generar_cupon")
    private String generateCoupon;
    @SerializedName("url_foto_perfil")
    private String profilePictureUrl;

    /**
     * Creates an empty instance, with every field null until a setter or Gson fills it.
     */
    public Promotion() {
    }

    /**
     * Reads the values back in the exact order writeToParcel wrote them. Adding, removing or
     * reordering a read here without the matching change there shifts every later value and
     * produces a corrupted object.
     */
    protected Promotion(Parcel in) {
        // A 0 marker means null was written and no value follows. Any other marker means an int
        // follows. For example, an id of 7 was written as byte 1 then int 7, and reads back as 7;
        // a null id was written as byte 0 alone.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        if (in.readByte() == 0) {
            userId = null;
        } else {
            userId = in.readInt();
        }
        // readString returns null when null was written, so strings need no separate marker.
        storeName = in.readString();
        promotion = in.readString();
        // The Double fields use the same marker scheme as the Integers above, with readDouble
        // after a non-zero marker.
        if (in.readByte() == 0) {
            storeDiscountPercentage = null;
        } else {
            storeDiscountPercentage = in.readDouble();
        }
        if (in.readByte() == 0) {
            storeDiscountAmount = null;
        } else {
            storeDiscountAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            aplaDiscountPercentage = null;
        } else {
            aplaDiscountPercentage = in.readDouble();
        }
        if (in.readByte() == 0) {
            aplaDiscountAmount = null;
        } else {
            aplaDiscountAmount = in.readDouble();
        }
        otherBenefits = in.readString();
        startValidityDate = in.readString();
        endValidityDate = in.readString();
        if (in.readByte() == 0) {
            storePurchaseDiscountLimit = null;
        } else {
            storePurchaseDiscountLimit = in.readDouble();
        }
        if (in.readByte() == 0) {
            storeDayDiscountLimit = null;
        } else {
            storeDayDiscountLimit = in.readDouble();
        }
        if (in.readByte() == 0) {
            aplaPurchaseRefundLimit = null;
        } else {
            aplaPurchaseRefundLimit = in.readDouble();
        }
        if (in.readByte() == 0) {
            aplaDayRefundLimit = null;
        } else {
            aplaDayRefundLimit = in.readDouble();
        }
        // The seven day flags are read Monday through Sunday, matching the write order.
        monday = in.readString();
        tuesday = in.readString();
        wednesday = in.readString();
        thursday = in.readString();
        friday = in.readString();
        saturday = in.readString();
        sunday = in.readString();
        generateCoupon = in.readString();
        profilePictureUrl = in.readString();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getPromotion() {
        return promotion;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public Double getStoreDiscountPercentage() {
        return storeDiscountPercentage;
    }

    public void setStoreDiscountPercentage(Double storeDiscountPercentage) {
        this.storeDiscountPercentage = storeDiscountPercentage;
    }

    public Double getStoreDiscountAmount() {
        return storeDiscountAmount;
    }

    public void setStoreDiscountAmount(Double storeDiscountAmount) {
        this.storeDiscountAmount = storeDiscountAmount;
    }

    public Double getAplaDiscountPercentage() {
        return aplaDiscountPercentage;
    }

    public void setAplaDiscountPercentage(Double aplaDiscountPercentage) {
        this.aplaDiscountPercentage = aplaDiscountPercentage;
    }

    public Double getAplaDiscountAmount() {
        return aplaDiscountAmount;
    }

    public void setAplaDiscountAmount(Double aplaDiscountAmount) {
        this.aplaDiscountAmount = aplaDiscountAmount;
    }

    public String getOtherBenefits() {
        return otherBenefits;
    }

    public void setOtherBenefits(String otherBenefits) {
        this.otherBenefits = otherBenefits;
    }

    public String getStartValidityDate() {
        return startValidityDate;
    }

    public void setStartValidityDate(String startValidityDate) {
        this.startValidityDate = startValidityDate;
    }

    public String getEndValidityDate() {
        return endValidityDate;
    }

    public void setEndValidityDate(String endValidityDate) {
        this.endValidityDate = endValidityDate;
    }

    public Double getStorePurchaseDiscountLimit() {
        return storePurchaseDiscountLimit;
    }

    public void setStorePurchaseDiscountLimit(Double storePurchaseDiscountLimit) {
        this.storePurchaseDiscountLimit = storePurchaseDiscountLimit;
    }

    public Double getStoreDayDiscountLimit() {
        return storeDayDiscountLimit;
    }

    public void setStoreDayDiscountLimit(Double storeDayDiscountLimit) {
        this.storeDayDiscountLimit = storeDayDiscountLimit;
    }

    public Double getAplaPurchaseRefundLimit() {
        return aplaPurchaseRefundLimit;
    }

    public void setAplaPurchaseRefundLimit(Double aplaPurchaseRefundLimit) {
        this.aplaPurchaseRefundLimit = aplaPurchaseRefundLimit;
    }

    public Double getAplaDayRefundLimit() {
        return aplaDayRefundLimit;
    }

    public void setAplaDayRefundLimit(Double aplaDayRefundLimit) {
        this.aplaDayRefundLimit = aplaDayRefundLimit;
    }

    public String getMonday() {
        return monday;
    }

    public void setMonday(String monday) {
        this.monday = monday;
    }

    public String getTuesday() {
        return tuesday;
    }

    public void setTuesday(String tuesday) {
        this.tuesday = tuesday;
    }

    public String getWednesday() {
        return wednesday;
    }

    public void setWednesday(String wednesday) {
        this.wednesday = wednesday;
    }

    public String getThursday() {
        return thursday;
    }

    public void setThursday(String thursday) {
        this.thursday = thursday;
    }

    public String getFriday() {
        return friday;
    }

    public void setFriday(String friday) {
        this.friday = friday;
    }

    public String getSaturday() {
        return saturday;
    }

    public void setSaturday(String saturday) {
        this.saturday = saturday;
    }

    public String getSunday() {
        return sunday;
    }

    public void setSunday(String sunday) {
        this.sunday = sunday;
    }

    public String getGenerateCoupon() {
        return generateCoupon;
    }

    public void setGenerateCoupon(String generateCoupon) {
        this.generateCoupon = generateCoupon;
    }

    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    public void setProfilePictureUrl(String profilePictureUrl) {
        this.profilePictureUrl = profilePictureUrl;
    }

    /**
     * Checks Monday to Sunday in turn and appends the Spanish name of each day whose flag equals
     * "s", so the output keeps calendar order. Example: monday "s", friday "s" and the rest "n"
     * gives [Lunes, Viernes]. All "n" gives an empty list, never null. Every day field must be
     * non-null when this runs, because equals is called on the field itself.
     */
    public List<String> getAvailableDays() {
        List<String> result = new ArrayList<>();

        if (monday.equals("s")) {
            result.add("Lunes");
        }
        if (tuesday.equals("s")) {
            result.add("Martes");
        }
        if (wednesday.equals("s")) {
            result.add("Miércoles");
        }
        if (thursday.equals("s")) {
            result.add("Jueves");
        }
        if (friday.equals("s")) {
            result.add("Viernes");
        }
        if (saturday.equals("s")) {
            result.add("Sábado");
        }
        if (sunday.equals("s")) {
            result.add("Domingo");
        }

        return result;
    }

    /**
     * Returns 0 because none of the parcelled values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The null check comes first because writeInt would unbox a null Integer and throw. A null
        // is written as marker 0 alone; a value is written as marker 1 followed by the int.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        if (userId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(userId);
        }
        dest.writeString(storeName);
        dest.writeString(promotion);
        // The Doubles use the same marker-then-value scheme as the Integers. The constructor
        // depends on this exact sequence of markers and values.
        if (storeDiscountPercentage == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(storeDiscountPercentage);
        }
        if (storeDiscountAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(storeDiscountAmount);
        }
        if (aplaDiscountPercentage == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(aplaDiscountPercentage);
        }
        if (aplaDiscountAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(aplaDiscountAmount);
        }
        // Strings are written directly, because writeString accepts null and readString returns
        // it.
        dest.writeString(otherBenefits);
        dest.writeString(startValidityDate);
        dest.writeString(endValidityDate);
        if (storePurchaseDiscountLimit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(storePurchaseDiscountLimit);
        }
        if (storeDayDiscountLimit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(storeDayDiscountLimit);
        }
        if (aplaPurchaseRefundLimit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(aplaPurchaseRefundLimit);
        }
        if (aplaDayRefundLimit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(aplaDayRefundLimit);
        }
        // The day flags go Monday through Sunday, mirroring the reads in the constructor.
        dest.writeString(monday);
        dest.writeString(tuesday);
        dest.writeString(wednesday);
        dest.writeString(thursday);
        dest.writeString(friday);
        dest.writeString(saturday);
        dest.writeString(sunday);
        dest.writeString(generateCoupon);
        dest.writeString(profilePictureUrl);
    }
}
