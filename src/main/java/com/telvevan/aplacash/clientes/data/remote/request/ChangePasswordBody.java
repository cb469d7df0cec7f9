/*
 * Holds the user id with the current and the new password, which Gson serializes under the Spanish
 * keys as the JSON body of a password change.
 */
package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body for changing the password; both passwords go as MD5.
 */
public class ChangePasswordBody {
    @SerializedName("id_usuario")
    private Integer userId;

    @SerializedName("contrasena")
    private String password;

    @SerializedName("contrasena_nueva")
    private String newPassword;

    public ChangePasswordBody(int userId, String password, String newPassword) {
        this.userId = userId;
        this.password = password;
        this.newPassword = newPassword;
    }
}
