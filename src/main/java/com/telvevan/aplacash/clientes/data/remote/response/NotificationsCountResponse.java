/*
 * Holds a notification count read from the cantidad key, along with the status and message.
 */
package com.telvevan.aplacash.clientes.data.remote.response;

import com.google.gson.annotations.SerializedName;

public class NotificationsCountResponse implements ResponseStatus {
    @SerializedName("estado")
    private String status;

    @SerializedName("mensaje")
    private String message;

    /**
     * An int, so a missing cantidad key reads 0, the same as a real count of zero.
     */
    @SerializedName("cantidad")
    private int count;

    public int getCount() {
        return count;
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
}
