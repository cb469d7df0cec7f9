/*
 * Carries the reply to a balance load: a status and message, plus a verification code returned by
 * the server.
 */
package com.telvevan.aplacash.clientes.data.remote.response;

import android.text.Html;

import com.google.gson.annotations.SerializedName;

public class LoadBalanceResponse implements ResponseStatus {
    @SerializedName("estado")
    private String status;

    @SerializedName("mensaje")
    private String message;

    @SerializedName("codigo_verificador")
    private String verificationCode;

    @Override
    public String getStatus() {
        return status;
    }

    /**
     * Strips HTML from the stored text, including any text put there with setMessage.
     */
    @Override
    public String getMessage() {
        return Html.fromHtml(message).toString();
    }

    @Override
    public boolean isSuccessful() {
        return status.equals("1");
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Null when the reply has no codigo_verificador key.
     */
    public String getVerificationCode() {
        return verificationCode;
    }
}
