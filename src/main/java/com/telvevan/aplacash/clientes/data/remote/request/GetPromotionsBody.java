/*
 * Request body for a promotions query. It sends a user id, the fixed user type 1 and at most one
 * optional field chosen by the constructor used: a store user id or a banner flag. There are no
 * getters, so the object is only written, through Gson. A literal null as the second constructor
 * argument is ambiguous between the two two-argument constructors and needs a cast.
 */
package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

public class GetPromotionsBody {
    @SerializedName("id_usuario")
    private Integer userId;

    @SerializedName("id_usuario_comercio")
    private Integer storeUserId;

    @SerializedName("id_tipo_usuario")
    private Integer userTypeId = 1;

    @SerializedName("mostrar_banner")
    private String showBanner;

    /**
     * Only the user id is set; store id and banner flag stay null and are left out under Gson's
     * default settings.
     */
    public GetPromotionsBody(Integer userId) {
        this.userId = userId;
    }

    /**
     * Narrows the query to one store through id_usuario_comercio.
     */
    public GetPromotionsBody(Integer userId, Integer storeUserId) {
        this.userId = userId;
        this.storeUserId = storeUserId;
    }

    /**
     * Sets the mostrar_banner string as given; no values are checked here.
     */
    public GetPromotionsBody(Integer userId, String showBanner) {
        this.userId = userId;
        this.showBanner = showBanner;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setShowBanner(String showBanner) {
        this.showBanner = showBanner;
    }

    public void setStoreUserId(Integer storeUserId) {
        this.storeUserId = storeUserId;
    }
}
