/*
 * Sends the user id, the new nickname and the MD5 password as a Gson JSON body; the setters fill
 * it, and only the nickname can be read back.
 */
package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body for changing the nickname shown in the chat, with the password (MD5).
 */
public class UpdateNicknameBody {
    @SerializedName("id_usuario")
    private Integer userId;

    @SerializedName("apodo")
    private String nickname;

    @SerializedName("contrasena")
    private String password;

    public UpdateNicknameBody() {
        /* Empty */
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Lets the nickname be read back from the body after it is set.
     */
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
