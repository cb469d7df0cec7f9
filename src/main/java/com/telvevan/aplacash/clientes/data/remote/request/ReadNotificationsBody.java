package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

/**
 * Marks notifications as read, either one by numeric id or several through a string of ids.
 */
public class ReadNotificationsBody {
    @SerializedName("id_usuario")
    private Integer userId;

    @SerializedName("ids_notificacion")
    private String notificationIds;

    @SerializedName("id_notificacion")
    private Integer notificationId;

    /**
     * Single notification: the id list stays null and is not sent.
     */
    public ReadNotificationsBody(Integer userId, Integer notificationId) {
        this.userId = userId;
        this.notificationId = notificationId;
    }

    /**
     * Several notifications: the single id stays null and is not sent.
     */
    public ReadNotificationsBody(Integer userId, String notificationIds) {
        this.userId = userId;
        this.notificationIds = notificationIds;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getNotificationIds() {
        return notificationIds;
    }

    public void setNotificationIds(String notificationIds) {
        this.notificationIds = notificationIds;
    }

    public Integer getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(Integer notificationId) {
        this.notificationId = notificationId;
    }
}
