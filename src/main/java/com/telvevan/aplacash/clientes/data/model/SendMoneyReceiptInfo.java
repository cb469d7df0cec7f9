/*
 * Groups a Person, a verification code and an amount into one Parcelable value so they can be
 * passed between Android components. The Parcel constructor reads person, code and amount in the
 * same order writeToParcel writes them.
 */
package com.telvevan.aplacash.clientes.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SendMoneyReceiptInfo implements Parcelable {

    private Person person;
    private String verificationCode;
    /**
     * Primitive double, so it defaults to 0.0 and needs no null marker in the parcel.
     */
    private double amount;

    public SendMoneyReceiptInfo() {
    }

    public SendMoneyReceiptInfo(Person person, String verificationCode, double amount) {
        this.person = person;
        this.verificationCode = verificationCode;
        this.amount = amount;
    }

    protected SendMoneyReceiptInfo(Parcel in) {
        // The Person class loader lets the parcel instantiate the stored type. The order person,
        // code, amount must match writeToParcel.
        person = in.readParcelable(Person.class.getClassLoader());
        verificationCode = in.readString();
        amount = in.readDouble();
    }

    public Person getPerson() {
        return person;
    }

    public void setPerson(Person person) {
        this.person = person;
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

    public static final Creator<SendMoneyReceiptInfo> CREATOR = new Creator<SendMoneyReceiptInfo>() {
        @Override
        public SendMoneyReceiptInfo createFromParcel(Parcel in) {
            return new SendMoneyReceiptInfo(in);
        }

        @Override
        public SendMoneyReceiptInfo[] newArray(int size) {
            return new SendMoneyReceiptInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name before its data. readParcelable relies
        // on that name to find the CREATOR.
        dest.writeParcelable(person, flags);
        dest.writeString(verificationCode);
        dest.writeDouble(amount);
    }
}
