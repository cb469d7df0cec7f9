package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

/**
 * Password recovery body. First step: the e-mail with send-email "si", so a code is sent. Second
 * step: send-email "no", the code received and the new password (MD5).
 */
public class RecoverPasswordBody {
    @SerializedName("email")
    private String email;

    @SerializedName("enviar_email")
    private String sendEmail;

    @SerializedName("contrasena")
    private String password;

    @SerializedName("codigo_activacion")
    private String activationCode;

    public RecoverPasswordBody() {
        /* Empty */
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSendEmail(String sendEmail) {
        this.sendEmail = sendEmail;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }
}
