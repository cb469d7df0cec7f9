/*
 * Holds the reply to a send-money call, with the verification code, amount and receiver name next
 * to status and message. It is Parcelable so it can be handed to another Android component. Gson
 * fills it from JSON, and the Parcel constructor and writeToParcel copy the five fields in the
 * same order.
 */
package com.telvevan.aplacash.clientes.data.remote.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SendMoneyResponse implements ResponseStatus, Parcelable {

    @SerializedName("estado")
    private String status;

    @SerializedName("mensaje")
    private String message;

    @SerializedName("codigo_verificador")
    private String verificationCode;

    @SerializedName("importe")
    private double amount;

    @SerializedName("destinatario")
    private String receiverName;

    /**
     * Reads status, message, code, amount and receiver in that order, matching writeToParcel; any
     * change must be made on both sides at once.
     */
    protected SendMoneyResponse(Parcel in) {
        status = in.readString();
        message = in.readString();
        verificationCode = in.readString();
        amount = in.readDouble();
        receiverName = in.readString();
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Only the exact status "1" counts as success; a null status throws from equals.
     */
    @Override
    public boolean isSuccessful() {
        return status.equals("1");
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public double getAmount() {
        return amount;
    }

    public String getReceiverName() {
        return receiverName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(message);
        dest.writeString(verificationCode);
        dest.writeDouble(amount);
        dest.writeString(receiverName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SendMoneyResponse> CREATOR = new Creator<SendMoneyResponse>() {
        @Override
        public SendMoneyResponse createFromParcel(Parcel in) {
            return new SendMoneyResponse(in);
        }

        @Override
        public SendMoneyResponse[] newArray(int size) {
            return new SendMoneyResponse[size];
        }
    };
}
