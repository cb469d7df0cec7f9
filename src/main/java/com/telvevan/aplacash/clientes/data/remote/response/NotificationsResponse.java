/*
 * Holds a list of Notification models parsed by Gson from the alertas array, alongside the status
 * and message shared with other responses.
 */
package com.telvevan.aplacash.clientes.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.telvevan.aplacash.clientes.data.model.Notification;

import java.util.List;

public class NotificationsResponse implements ResponseStatus {
    @SerializedName("estado")
    private String status;

    @SerializedName("mensaje")
    private String message;

    @SerializedName("alertas")
    private List<Notification> notifications;

    /**
     * Returns the parsed list itself, which is null rather than empty when the reply has no
     * alertas key.
     */
    public List<Notification> getNotifications() {
        return notifications;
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
