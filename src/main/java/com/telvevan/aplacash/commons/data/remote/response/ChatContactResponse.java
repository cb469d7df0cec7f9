/*
 * Gson-mapped reply describing one chat contact: the shared status and message fields plus the
 * recipient's user id, alias, profile photo id and URL, and user type, each exposed through a
 * getter.
 */
package com.telvevan.aplacash.commons.data.remote.response;

import com.google.gson.annotations.SerializedName;

public class ChatContactResponse implements ResponseStatus {
    @SerializedName("estado")
    private String status;
    @SerializedName("mensaje")
    private String message;
    @SerializedName("id_usuario_destinatario")
    private Integer userId;
    @SerializedName("apodo")
    private String alias;
    @SerializedName("id_foto_perfil")
    private Integer avatarId;
    @SerializedName("url_foto_perfil")
    private String avatarUrl;
    @SerializedName("tipo_usuario")
    private String userType;

    @Override
    public String getStatus() {
        return this.status;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public boolean isSuccessful() {
        // Same rule as the generic envelope: only the status "1" counts as success.
        return this.status.equals("1");
    }

    public Integer getUserId() {
        return this.userId;
    }

    public String getAlias() {
        return this.alias;
    }

    public Integer getAvatarId() {
        return this.avatarId;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public String getUserType() {
        return this.userType;
    }
}
