package com.telvevan.aplacash.commons.data.remote.request;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for the group operations; the action picks the operation and only the fields it
 * needs are set, the rest are not sent.
 */
public class GroupAdminBody {

    @SerializedName("accion")
    private String action;
    @SerializedName("id_usuario")
    private Integer userId;
    @SerializedName("id_chat_grupo")
    private Integer groupId;
    @SerializedName("id_usuario_creacion")
    private Integer createUserId;
    @SerializedName("nombre")
    private String name;

    public GroupAdminBody() {
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public void setCreateUserId(Integer createUserId) {
        this.createUserId = createUserId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
