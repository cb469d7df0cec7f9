/*
 * Request body whose only JSON field, id_tipo_usuario, is fixed at 1 because no setter exists.
 */
package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

public class BasicBody {
    @SerializedName("id_tipo_usuario")
    private Integer userTypeId = 1;

    public BasicBody() {
        /* Empty */
    }
}
