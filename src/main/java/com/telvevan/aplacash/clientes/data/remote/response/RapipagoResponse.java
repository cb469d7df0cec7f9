/*
 * Holds a reply carrying company, document, operation request id, observations and amount, and
 * implements Parcelable so it can be passed between Android components. Gson fills the fields from
 * JSON. writeToParcel and the Parcel constructor then copy them in one fixed order, which both
 * sides must keep identical. Company and observations are stripped of HTML each time they are
 * read.
 */
package com.telvevan.aplacash.clientes.data.remote.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.google.gson.annotations.SerializedName;

public class RapipagoResponse implements ResponseStatus, Parcelable {

    @SerializedName("estado")
    private String status;

    @SerializedName("mensaje")
    private String message;

    @SerializedName("empresa")
    private String company;

    @SerializedName("documento")
    private String dni;

    @SerializedName("id_pedido_operacion")
    private Integer operationRequestId;

    @SerializedName("observaciones")
    private String observations;

    @SerializedName("importe")
    private double amount;

    /**
     * Reads in exactly the order writeToParcel writes; adding or moving a field on one side only
     * shifts every later read.
     */
    protected RapipagoResponse(Parcel in) {
        status = in.readString();
        message = in.readString();
        company = in.readString();
        dni = in.readString();
        // A presence byte comes before the id: 0 means null with nothing after it, and any other
        // value means an int follows.
        if (in.readByte() == 0) {
            operationRequestId = null;
        } else {
            operationRequestId = in.readInt();
        }
        observations = in.readString();
        amount = in.readDouble();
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

    public String getCompany() {
        return Html.fromHtml(company).toString();
    }

    public String getDni() {
        return dni;
    }

    /**
     * String.valueOf takes the Object overload here, so a null id yields the text "null" rather
     * than throwing; an id of 42 yields "42".
     */
    public String getOperationRequestId() {
        return String.valueOf(operationRequestId);
    }

    public String getObservations() {
        return Html.fromHtml(observations).toString();
    }

    public double getAmount() {
        return amount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(message);
        dest.writeString(company);
        dest.writeString(dni);
        // Mirror of the constructor: id 42 is written as byte 1 then int 42, and a null id as byte
        // 0 alone.
        if (operationRequestId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(operationRequestId);
        }
        dest.writeString(observations);
        dest.writeDouble(amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RapipagoResponse> CREATOR = new Creator<RapipagoResponse>() {
        @Override
        public RapipagoResponse createFromParcel(Parcel in) {
            return new RapipagoResponse(in);
        }

        @Override
        public RapipagoResponse[] newArray(int size) {
            return new RapipagoResponse[size];
        }
    };
}
