/*
 * Carries only a status and message, for replies with no other payload. isSuccessful is true only
 * when status is exactly "1", and getMessage returns the text with HTML markup removed.
 */
package com.telvevan.aplacash.clientes.data.remote.response;

import android.text.Html;

import com.google.gson.annotations.SerializedName;

public class BasicResponse implements ResponseStatus {
    @SerializedName("estado")
    private String status;

    @SerializedName("mensaje")
    private String message;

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
}
