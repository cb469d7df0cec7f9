/*
 * Computes, for one installment plan and a base amount, the total to pay and the amount of each
 * installment, rounding each result to two decimals through NumberUtils. The constructor does this
 * math once. Later setters change the stored values without recalculating anything. The Parcel
 * constructor restores the stored values as written instead of recomputing them.
 */
package com.telvevan.aplacash.clientes.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.telvevan.aplacash.commons.utils.NumberUtils;
import com.telvevan.aplacash.commons.utils.StringUtils;

/**
 * InterestInstallmentAmount holds the amounts resulting from applying an interest installment to a base amount.
 */
public class InterestInstallmentAmount implements Parcelable {

    private InterestInstallment interestInstallment;
    private double baseAmount;
    private double amountPerInstallment;
    private double totalAmount;

    public InterestInstallmentAmount(InterestInstallment interestInstallment, Double baseAmount) {
        this.interestInstallment = interestInstallment;
        // The field gets the rounded base, but the next line copies the unrounded argument, so
        // with no plan the total keeps whatever decimals were passed in.
        this.baseAmount = NumberUtils.roundTwoDecimals(baseAmount);
        totalAmount = baseAmount;

        // With no plan, the total equals the base and amountPerInstallment stays 0.
        if (interestInstallment != null) {
            // Must come before calculateAmountPerInstallment, which divides the total stored here.
            totalAmount = calculateTotalAmount();
            amountPerInstallment = calculateAmountPerInstallment();
        }
    }

    /**
     * Total is base plus base × percentage / 100 plus the fixed commission, then rounded; e.g.
     * base 1000 at 10% with commission 50 gives 1000 + 100 + 50 = 1150.
     */
    private double calculateTotalAmount() {
        return NumberUtils.roundTwoDecimals((baseAmount) + (baseAmount *
                interestInstallment.getPercentage() / 100) + interestInstallment.getCommissionAmount());
    }

    private double calculateAmountPerInstallment() {
        // Splits the rounded total evenly, e.g. 1150 over 3 installments gives 383.33; an
        // installment count of 0 makes the double division give infinity instead of throwing.
        return NumberUtils.roundTwoDecimals(totalAmount / interestInstallment.getInstallment());
    }

    /**
     * Reads in writeToParcel order; the amounts are restored, not recomputed from the plan.
     */
    protected InterestInstallmentAmount(Parcel in) {
        this.interestInstallment = in.readParcelable(InterestInstallment.class.getClassLoader());
        this.baseAmount = in.readDouble();
        this.amountPerInstallment = in.readDouble();
        this.totalAmount = in.readDouble();
    }

    public InterestInstallment getInterestInstallment() {
        return interestInstallment;
    }

    public void setInterestInstallment(InterestInstallment interestInstallment) {
        this.interestInstallment = interestInstallment;
    }

    public double getBaseAmount() {
        return baseAmount;
    }

    public void setBaseAmount(double baseAmount) {
        this.baseAmount = baseAmount;
    }

    public double getAmountPerInstallment() {
        return amountPerInstallment;
    }

    public void setAmountPerInstallment(double amountPerInstallment) {
        this.amountPerInstallment = amountPerInstallment;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public String toString() {
        // Picks the singular word for exactly one installment, e.g. "1 cuota de …" versus "3
        // cuotas de …"; the plan must not be null here.
        String suffix = interestInstallment.getInstallment() == 1 ? "cuota" : "cuotas";
        return String.valueOf(interestInstallment.getInstallment()) + " " + suffix + " de " +
                StringUtils.toCurrencyFormat(amountPerInstallment, true);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.interestInstallment, flags);
        dest.writeDouble(this.baseAmount);
        dest.writeDouble(this.amountPerInstallment);
        dest.writeDouble(this.totalAmount);
    }

    public static final Parcelable.Creator<InterestInstallmentAmount> CREATOR = new Parcelable.Creator<InterestInstallmentAmount>() {
        @Override
        public InterestInstallmentAmount createFromParcel(Parcel source) {
            return new InterestInstallmentAmount(source);
        }

        @Override
        public InterestInstallmentAmount[] newArray(int size) {
            return new InterestInstallmentAmount[size];
        }
    };
}
