/*
 * Holds the store profile the server sends for the chat screen; Gson fills each field from the
 * JSON key in its annotation. Status and message implement ResponseStatus, so this body can be
 * checked as other responses are, and the remaining getters hand out the store details unchanged.
 */
package com.telvevan.aplacash.commons.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.telvevan.aplacash.commons.data.model.StoreImage;

import java.util.List;

/**
 * Profile of a store as shown from the chat, with the same status fields as the generic envelope
 * plus the store details at the top level.
 */
public class ChatStoreProfileResponse implements ResponseStatus {
    @SerializedName("estado")
    private String status;
    @SerializedName("mensaje")
    private String message;
    /**
     * The "comercio" key carries the store's display name.
     */
    @SerializedName("comercio")
    private String storeName;
    @SerializedName("apodo")
    private String alias;
    @SerializedName("direccion")
    private String address;
    @SerializedName("email")
    private String email;
    @SerializedName("localidad")
    private String locality;
    @SerializedName("telefono")
    private String phone;
    /**
     * Gson leaves this null when the key is absent from the JSON.
     */
    @SerializedName("imagenes")
    private List<StoreImage> images;

    @Override
    public String getStatus() {
        return this.status;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public boolean isSuccessful() {
        // Only the exact text "1" counts as success; "0" or any other value does not.
        return this.status.equals("1");
    }

    public String getStoreName() {
        return this.storeName;
    }

    public String getAlias() {
        return this.alias;
    }

    public String getAddress() {
        return this.address;
    }

    public String getEmail() {
        return this.email;
    }

    public String getLocality() {
        return this.locality;
    }

    public String getPhone() {
        return this.phone;
    }

    public List<StoreImage> getImages() {
        return this.images;
    }
}
