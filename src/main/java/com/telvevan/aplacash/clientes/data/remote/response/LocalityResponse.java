package com.telvevan.aplacash.clientes.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.telvevan.aplacash.clientes.data.model.Locality;

import java.util.List;

/**
 * Localities matching a search.
 */
public class LocalityResponse extends BasicResponse {

    @SerializedName("localidades")
    private List<Locality> localities;

    public List<Locality> getLocalities() {
        return localities;
    }
}
