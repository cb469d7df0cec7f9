/*
 * Reports which lookups the server allows, as three flags for DNI, email and phone alongside the
 * usual status and message. A flag missing from the JSON reads false.
 */
package com.telvevan.aplacash.clientes.data.remote.response;

import com.google.gson.annotations.SerializedName;

public class AvailableSearchMethodsResponse implements ResponseStatus {
    @SerializedName("estado")
    private String status;

    @SerializedName("mensaje")
    private String message;

    @SerializedName("dni")
    private boolean dni;

    @SerializedName("email")
    private boolean email;

    @SerializedName("telefono")
    private boolean phone;

    @Override
    public String getStatus() {
        return status;
    }

    /**
     * Returns the message as sent, without the HTML stripping that some other responses apply.
     */
    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public boolean isSuccessful() {
        return status.equals("1");
    }

    public boolean isDni() {
        return dni;
    }

    public boolean isEmail() {
        return email;
    }

    public boolean isPhone() {
        return phone;
    }
}
