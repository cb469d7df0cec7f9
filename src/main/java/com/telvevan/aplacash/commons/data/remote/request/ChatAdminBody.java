package com.telvevan.aplacash.commons.data.remote.request;

import com.google.gson.annotations.SerializedName;

/**
 * Request body acting on one conversation of a user. The id is the group id when the group flag
 * is "s" and the other user's id when it is "n".
 */
public class ChatAdminBody {

    @SerializedName("id_usuario")
    private Integer userId;
    @SerializedName("es_grupo")
    private String isGroup;
    @SerializedName("id")
    private Integer id;
    @SerializedName("accion")
    private String action;

    public ChatAdminBody() {
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setIsGroup(String isGroup) {
        this.isGroup = isGroup;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
