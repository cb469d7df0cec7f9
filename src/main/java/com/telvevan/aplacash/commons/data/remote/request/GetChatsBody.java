package com.telvevan.aplacash.commons.data.remote.request;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for the user's conversations, filtered by alias.
 */
public class GetChatsBody {

    @SerializedName("id_usuario")
    private Integer userId;
    @SerializedName("filtro")
    private String search;

    public GetChatsBody(Integer userId, String search) {
        this.userId = userId;
        this.search = search;
    }
}
