/*
 * Request body that carries a single person id, serialized as id_persona.
 */
package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

public class BasicPersonBody {
    @SerializedName("id_persona")
    private Integer personId;

    /**
     * The int argument is boxed here, so a new body always holds an id; only setPersonId can make
     * it null.
     */
    public BasicPersonBody(int personId) {
        this.personId = personId;
    }

    public Integer getPersonId() {
        return personId;
    }

    public void setPersonId(Integer personId) {
        this.personId = personId;
    }
}
