package com.telvevan.aplacash.commons.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One picture of a store's profile, with an optional caption.
 */
public class StoreImage {

    @SerializedName("url")
    private String url;
    @SerializedName("descripcion")
    private String description;

    public StoreImage() {
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }
}
