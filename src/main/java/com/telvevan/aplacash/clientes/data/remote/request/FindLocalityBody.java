/*
 * Request body for a locality search that holds an optional postal code, an optional locality name
 * and a filter string.
 */
package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

public class FindLocalityBody {
    @SerializedName("codigo_postal")
    private String postalCode;

    @SerializedName("localidad")
    private String locality;

    @SerializedName("filtro")
    private String filter;

    /**
     * Filter-only search: postal code and locality stay null, and Gson by default leaves null
     * fields out of the JSON.
     */
    public FindLocalityBody(String filter) {
        this.filter = filter;
    }

    /**
     * Sets all three criteria at once; any of them may still be passed as null.
     */
    public FindLocalityBody(String postalCode, String locality, String filter) {
        this.postalCode = postalCode;
        this.locality = locality;
        this.filter = filter;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
}
