package com.telvevan.aplacash.clientes.data.remote.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Result of paying a service transaction, handed to the confirmation screen as a Parcelable. The
 * read order in the Parcel constructor must match writeToParcel field for field.
 */
public class ConfirmBatchResponse implements ResponseStatus, Parcelable {

    @SerializedName("estado")
    private String status;

    @SerializedName("mensaje")
    private String message;

    @SerializedName("idTransaccion")
    private String transactionId;

    @SerializedName("importe")
    private double amount;

    @SerializedName("codigo_verificador")
    private String verificationCode;

    protected ConfirmBatchResponse(Parcel in) {
        status = in.readString();
        message = in.readString();
        transactionId = in.readString();
        amount = in.readDouble();
        verificationCode = in.readString();
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public boolean isSuccessful() {
        return status.equals("1");
    }

    public String getTransactionId() {
        return transactionId;
    }

    public double getAmount() {
        return amount;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(message);
        dest.writeString(transactionId);
        dest.writeDouble(amount);
        dest.writeString(verificationCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConfirmBatchResponse> CREATOR = new Creator<ConfirmBatchResponse>() {
        @Override
        public ConfirmBatchResponse createFromParcel(Parcel in) {
            return new ConfirmBatchResponse(in);
        }

        @Override
        public ConfirmBatchResponse[] newArray(int size) {
            return new ConfirmBatchResponse[size];
        }
    };
}
