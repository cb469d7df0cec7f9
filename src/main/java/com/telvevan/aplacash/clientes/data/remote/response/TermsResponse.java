/*
 * Carries the terms and conditions text and returns both it and the message as plain text, parsing
 * the HTML again on every call rather than once.
 */
package com.telvevan.aplacash.clientes.data.remote.response;

import android.text.Html;

import com.google.gson.annotations.SerializedName;

public class TermsResponse implements ResponseStatus {

    @SerializedName("estado")
    private String status;

    @SerializedName("mensaje")
    private String message;

    @SerializedName("terminos_y_condiciones")
    private String termsAndConditions;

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

    public String getTermsAndConditions() {
        // Newlines are swapped for <br> before parsing so they survive as line breaks; "A\nB"
        // becomes "A<br>B" and comes back as two lines.
        return Html.fromHtml(termsAndConditions.replace("\n", "<br>")).toString();
    }
}
