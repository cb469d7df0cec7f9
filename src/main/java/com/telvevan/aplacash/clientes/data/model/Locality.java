/*
 * Models a locality (id, postal code, name, province) that Gson reads from JSON, that can be built
 * from a Person, and that Android passes as a Parcelable. Two getFullName forms, a static one
 * taking a Person and one on the instance, build the same label format from different sources.
 */
package com.telvevan.aplacash.clientes.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Locality info.
 */
public class Locality implements Parcelable {

    @SerializedName("id_localidad")
    private Integer localityId;

    @SerializedName("codigo_postal")
    private String postalCode;

    @SerializedName("localidad")
    private String locality;

    @SerializedName("provincia")
    private String province;

    /**
     * Empty constructor for Gson; every field starts null.
     */
    public Locality() {
    }

    public Locality(Integer localityId, String postalCode, String locality, String province) {
        this.localityId = localityId;
        this.postalCode = postalCode;
        this.locality = locality;
        this.province = province;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Locality(Parcel in) {
        this.localityId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.postalCode = in.readString();
        this.locality = in.readString();
        this.province = in.readString();
    }

    /**
     * Builds the same label as the instance method, but straight from a Person without making a
     * Locality; any null part is printed as "null".
     */
    public static String getFullName(Person person) {
        return person.getPostalCode() + " - " + person.getLocalidad() + " (" + person.getProvincia() + ")";
    }

    /**
     * Returns null when there is no person or the person has no locality id, so a Locality built
     * here always has a non-null id.
     */
    public static Locality fromPerson(Person person) {
        return person == null || person.getLocalityId() == null ? null :
                new Locality(person.getLocalityId(), person.getPostalCode(), person.getLocalidad(),
                        person.getProvincia());
    }

    public Integer getLocalityId() {
        return localityId;
    }

    public void setLocalityId(Integer localityId) {
        this.localityId = localityId;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * E.g. postal code 1234, locality Town and province Region give "1234 - Town (Region)".
     */
    public String getFullName() {
        return postalCode + " - " + locality + " (" + province + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.localityId);
        dest.writeString(this.postalCode);
        dest.writeString(this.locality);
        dest.writeString(this.province);
    }

    public static final Parcelable.Creator<Locality> CREATOR = new Parcelable.Creator<Locality>() {
        @Override
        public Locality createFromParcel(Parcel source) {return new Locality(source);}

        @Override
        public Locality[] newArray(int size) {return new Locality[size];}
    };
}
