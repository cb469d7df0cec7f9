package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body for changing the e-mail or the phone; the caller fills the fields of the one it changes,
 * with the password (MD5). Fields left null are not sent.
 */
public class UpdateEmailPhoneBody {
    @SerializedName("id_usuario")
    private Integer userId;

    @SerializedName("email")
    private String email;

    @SerializedName("caracteristica_telefono")
    private String phoneCharacteristic;

    @SerializedName("numero_telefono")
    private String phoneNumber;

    @SerializedName("contrasena")
    private String password;

    public UpdateEmailPhoneBody() {
        /* Empty */
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneCharacteristic(String phoneCharacteristic) {
        this.phoneCharacteristic = phoneCharacteristic;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
