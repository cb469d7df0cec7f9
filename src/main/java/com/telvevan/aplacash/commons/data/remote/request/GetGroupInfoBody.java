package com.telvevan.aplacash.commons.data.remote.request;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for the members of one chat group.
 */
public class GetGroupInfoBody {

    @SerializedName("id_chat_grupo")
    private Integer groupId;

    public GetGroupInfoBody(Integer groupId) {
        this.groupId = groupId;
    }
}
