/*
 * Carries the SMS and email activation codes, together with the email and password, for the
 * user-validation request. Gson writes each field under its SerializedName key.
 */
package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

public class ValidateUserBody {
    /**
     * Starts at 1 and has no getter or setter, so every body built here sends that same value
     * under id_tipo_usuario.
     */
    @SerializedName("id_tipo_usuario")
    private Integer idUserType = 1;

    @SerializedName("codigo_activacion_sms")
    private String activationCodeSms;

    /**
     * Despite the Java name, this field is sent under the plain codigo_activacion key.
     */
    @SerializedName("codigo_activacion")
    private String activationCodeEmail;

    @SerializedName("email")
    private String email;

    @SerializedName("contrasena")
    private String password;

    public ValidateUserBody() {
    }

    public ValidateUserBody(String email, String password, String activationCodeSms, String activationCodeEmail) {
        this.email = email;
        this.password = password;
        this.activationCodeSms = activationCodeSms;
        this.activationCodeEmail = activationCodeEmail;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getActivationCodeSms() {
        return activationCodeSms;
    }

    public void setActivationCodeSms(String activationCodeSms) {
        this.activationCodeSms = activationCodeSms;
    }

    public String getActivationCodeEmail() {
        return activationCodeEmail;
    }

    public void setActivationCodeEmail(String activationCodeEmail) {
        this.activationCodeEmail = activationCodeEmail;
    }
}
