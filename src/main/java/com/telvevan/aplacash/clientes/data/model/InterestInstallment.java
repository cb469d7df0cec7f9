/*
 * Describes one installment plan: the number of installments, an interest percentage and a fixed
 * commission amount. Gson reads it from JSON and it travels between Android components as a
 * Parcelable. InterestInstallmentAmount applies the percentage and the commission to a base
 * amount. toString returns only the installment count, e.g. "3".
 */
package com.telvevan.aplacash.clientes.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * InterestInstallment holds the interest percentage and commission for a number of installments.
 */
public class InterestInstallment implements Parcelable {

    /**
     * Boxed so a missing id stays null; the parcel code uses readValue and writeValue to keep that
     * null.
     */
    @SerializedName("id_cuota_interes")
    private Integer id;

    /**
     * Primitive, so a missing JSON key yields 0; InterestInstallmentAmount divides the total by
     * this value.
     */
    @SerializedName("cuota")
    private int installment;

    /**
     * A percent figure: 10 means 10% and is divided by 100 where it is applied.
     */
    @SerializedName("porcentaje")
    private double percentage;

    @SerializedName("comision_importe")
    private double commissionAmount;

    /**
     * Field order must match writeToParcel: id, installment, percentage, commission.
     */
    protected InterestInstallment(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.installment = in.readInt();
        this.percentage = in.readDouble();
        this.commissionAmount = in.readDouble();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getInstallment() {
        return installment;
    }

    public void setInstallment(int installment) {
        this.installment = installment;
    }

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public double getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(double commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    @Override
    public String toString() {
        return String.valueOf(installment);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeInt(this.installment);
        dest.writeDouble(this.percentage);
        dest.writeDouble(this.commissionAmount);
    }

    public static final Parcelable.Creator<InterestInstallment> CREATOR = new
            Parcelable.Creator<InterestInstallment>() {
                @Override
                public InterestInstallment createFromParcel(Parcel source) {
                    return new InterestInstallment(source);
                }

                @Override
                public InterestInstallment[] newArray(int size) { return new InterestInstallment[size]; }
            };
}
