/*
 * Request body that carries a single user id, serialized as id_usuario.
 */
package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

public class BasicUserBody {
    @SerializedName("id_usuario")
    private Integer userId;

    /**
     * The int argument is boxed, so a freshly built body always holds a non-null user id.
     */
    public BasicUserBody(int userId) {
        this.userId = userId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
