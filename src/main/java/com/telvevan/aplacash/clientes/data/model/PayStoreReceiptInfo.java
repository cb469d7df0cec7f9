/*
 * Bundles the store, verification code and amount of a store payment so they can be passed between
 * Android components as a Parcelable. It has no Gson mapping. Code builds it with the
 * three-argument constructor, or with the empty constructor followed by the setters.
 */
package com.telvevan.aplacash.clientes.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * PayStoreReceiptInfo having data about pay store operation.
 */
public class PayStoreReceiptInfo implements Parcelable {

    private Store store;

    private String verificationCode;

    private double amount;

    public PayStoreReceiptInfo() {
    }

    public PayStoreReceiptInfo(Store store, String verificationCode, double amount) {
        this.store = store;
        this.verificationCode = verificationCode;
        this.amount = amount;
    }

    /**
     * The Store is read first as a nested Parcelable with its own class loader, then the code and
     * the amount, matching the order in writeToParcel.
     */
    protected PayStoreReceiptInfo(Parcel in) {
        this.store = in.readParcelable(Store.class.getClassLoader());
        this.verificationCode = in.readString();
        this.amount = in.readDouble();
    }

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the Store's class name so readParcelable can rebuild it; a null
        // store comes back as null.
        dest.writeParcelable(this.store, flags);
        dest.writeString(this.verificationCode);
        dest.writeDouble(this.amount);
    }

    public static final Parcelable.Creator<PayStoreReceiptInfo> CREATOR = new Parcelable.Creator<PayStoreReceiptInfo>() {
        @Override
        public PayStoreReceiptInfo createFromParcel(Parcel source) {return new PayStoreReceiptInfo(source);}

        @Override
        public PayStoreReceiptInfo[] newArray(int size) {return new PayStoreReceiptInfo[size];}
    };
}
