/*
 * Request body that sends a user id together with a user type fixed at 1.
 */
package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

public class GetFavoritePeopleBody {
    @SerializedName("id_usuario")
    private Integer userId;

    /**
     * Defaults to 1 and has no setter, so every body sends this value.
     */
    @SerializedName("id_tipo_usuario")
    private Integer userTypeId = 1;

    public GetFavoritePeopleBody(int userId) {
        this.userId = userId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
