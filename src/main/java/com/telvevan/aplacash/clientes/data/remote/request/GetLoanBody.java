package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body asking for the loan offer carried by one notification.
 */
public class GetLoanBody {
    @SerializedName("id_notificacion")
    private Integer notificationId;

    @SerializedName("id_usuario")
    private Integer userId;

    public GetLoanBody() {
        /* Empty */
    }

    public void setNotificationId(Integer notificationId) {
        this.notificationId = notificationId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
