package com.telvevan.aplacash.commons.data.remote.request;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for listing chat contacts: either a search by alias, or the members of a group.
 * Fields a constructor leaves null are not sent.
 */
public class GetChatContactsBody {

    @SerializedName("id_usuario")
    private Integer userId;
    @SerializedName("filtro")
    private String search;
    /**
     * "s" limits the search to stores the user has an active relation with, "n" does not.
     */
    @SerializedName("relacion_activa")
    private String activeRelation;
    @SerializedName("id_chat_grupo")
    private Integer groupId;

    /**
     * Contact search: no group id is sent.
     */
    public GetChatContactsBody(Integer userId, String search, boolean activeRelation) {
        this.userId = userId;
        this.search = search;
        this.activeRelation = activeRelation ? "s" : "n";
    }

    /**
     * Group members: no search and no relation flag are sent.
     */
    public GetChatContactsBody(Integer userId, Integer groupId) {
        this.userId = userId;
        this.groupId = groupId;
    }
}
