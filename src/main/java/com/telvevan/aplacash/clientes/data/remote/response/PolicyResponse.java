/*
 * Carries the privacy policy text from the server and returns both it and the message as plain
 * text, parsing the HTML again on every call.
 */
package com.telvevan.aplacash.clientes.data.remote.response;

import android.text.Html;

import com.google.gson.annotations.SerializedName;

public class PolicyResponse implements ResponseStatus {

    @SerializedName("estado")
    private String status;

    @SerializedName("mensaje")
    private String message;

    @SerializedName("politica_privacidad")
    private String privacyPolicy;

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public String getMessage() {
        return Html.fromHtml(message).toString();
    }

    @Override
    public boolean isSuccessful() {
        return status.equals("1");
    }

    public String getPrivacyPolicy() {
        // Plain newlines become <br> first because HTML parsing treats them as spaces; "A\nB"
        // turns into "A<br>B" and reads back as two lines.
        return Html.fromHtml(privacyPolicy.replace("\n", "<br>")).toString();
    }
}
