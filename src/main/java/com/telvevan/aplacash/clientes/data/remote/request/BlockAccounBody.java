package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body for blocking an extension account: the owner's user id and password (MD5) and the user id
 * of the extension to block.
 */
public class BlockAccounBody {
    @SerializedName("id_usuario")
    private Integer userId;

    @SerializedName("contrasena")
    private String password;

    @SerializedName("id_usuario_extension")
    private Integer extensionUserId;

    public BlockAccounBody(int userId, String password, int extensionUserId) {
        this.userId = userId;
        this.password = password;
        this.extensionUserId = extensionUserId;
    }
}
