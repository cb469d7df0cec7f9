/*
 * Carries the Decidir data attached to a load-balance option: a token URL, a public key and a list
 * of DecidirCard entries. Gson reads it from JSON and Android passes it as a Parcelable. Outside
 * code can only read it, since there are getters and no setters.
 */
package com.telvevan.aplacash.clientes.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * LbDecidirOptionData holds the Decidir data of a load balance option.
 */
public class LbDecidirOptionData implements Parcelable {

    @SerializedName("decidir_url_token")
    private String decidirUrlToken;

    @SerializedName("decidir_public_key")
    private String decidirPublicKey;

    @SerializedName("decidir_tarjetas")
    private List<DecidirCard> decidirCards;

    protected LbDecidirOptionData(Parcel in) {
        this.decidirUrlToken = in.readString();
        this.decidirPublicKey = in.readString();
        // Rebuilds the list through DecidirCard.CREATOR; it must stay third to match
        // writeToParcel.
        this.decidirCards = in.createTypedArrayList(DecidirCard.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.decidirUrlToken);
        dest.writeString(this.decidirPublicKey);
        // A null list is written as a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(this.decidirCards);
    }

    public static final Creator<LbDecidirOptionData> CREATOR = new Creator<LbDecidirOptionData>() {
        @Override
        public LbDecidirOptionData createFromParcel(Parcel source) {
            return new LbDecidirOptionData(source);
        }

        @Override
        public LbDecidirOptionData[] newArray(int size) {
            return new LbDecidirOptionData[size];
        }
    };

    public String getDecidirUrlToken() {
        return decidirUrlToken;
    }

    public String getDecidirPublicKey() {
        return decidirPublicKey;
    }

    public List<DecidirCard> getDecidirCards() {
        return decidirCards;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
