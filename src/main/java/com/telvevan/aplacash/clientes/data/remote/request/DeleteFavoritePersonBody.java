/*
 * Request body that pairs a user id with one favorite-person id, serialized as id_usuario and
 * id_favorito_persona.
 */
package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

public class DeleteFavoritePersonBody {
    @SerializedName("id_usuario")
    private Integer userId;

    @SerializedName("id_favorito_persona")
    private Integer favoritePersonId;

    /**
     * Leaves both ids null until the setters fill them, for callers that build the body step by
     * step.
     */
    public DeleteFavoritePersonBody() {
        /* Empty */
    }

    public DeleteFavoritePersonBody(Integer userId, Integer favoritePersonId) {
        this.userId = userId;
        this.favoritePersonId = favoritePersonId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getFavoritePersonId() {
        return favoritePersonId;
    }

    public void setFavoritePersonId(Integer favoritePersonId) {
        this.favoritePersonId = favoritePersonId;
    }
}
