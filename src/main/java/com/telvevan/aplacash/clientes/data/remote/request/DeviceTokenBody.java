package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body registering or removing the push token of this device for a user.
 */
public class DeviceTokenBody {
    @SerializedName("id_usuario")
    private Integer userId;

    @SerializedName("token_dispositivo")
    private String token;

    public DeviceTokenBody(int userId, String token) {
        this.userId = userId;
        this.token = token;
    }
}
