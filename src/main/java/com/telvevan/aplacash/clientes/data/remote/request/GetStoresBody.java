/*
 * Request body for a store listing, holding a user id, a free-text filter and a favorites flag,
 * built through the default constructor and setters.
 */
package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

public class GetStoresBody {
    @SerializedName("id_usuario")
    private Integer userId;

    @SerializedName("filtro")
    private String filter;

    /**
     * Defaults to the string "n", so each request sends a favorites flag even when the caller
     * never sets one.
     */
    @SerializedName("favoritos")
    private String favorites = "n";

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getFavorites() {
        return favorites;
    }

    public void setFavorites(String favorites) {
        this.favorites = favorites;
    }
}
