/*
 * Holds the reply to an avatar upload: the new image's id and URL beside the shared status and
 * message.
 */
package com.telvevan.aplacash.clientes.data.remote.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class UploadAvatarResponse implements ResponseStatus {

    @SerializedName("estado")
    private String status;

    @SerializedName("mensaje")
    private String message;

    @SerializedName("url_foto_perfil")
    private String avatarUrl;

    @SerializedName("id_foto_perfil")
    private Integer avatarId;

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public boolean isSuccessful() {
        return status.equals("1");
    }

    public Integer getAvatarId() {
        return avatarId;
    }

    /**
     * Turns an empty URL into null, so "" and a missing key look the same and callers need only a
     * null check.
     */
    public String getAvatarUrl() {
        return TextUtils.isEmpty(avatarUrl) ? null : avatarUrl;
    }
}
