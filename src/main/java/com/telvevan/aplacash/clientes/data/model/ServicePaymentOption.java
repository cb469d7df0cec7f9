/*
 * Plain data holder that Gson fills from JSON for one payment option: name, surcharge, enabled,
 * screen and description, all kept as strings with no conversion.
 */
package com.telvevan.aplacash.clientes.data.model;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ServicePaymentOption {

    /**
     * SOURCE retention means this memberless annotation is discarded at compile time and has no
     * effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ServicePaymentScreen {}

    /**
     * Public string constants. No field in this class is restricted to these values or checked
     * against them.
     */
    public static final String PHONE_BALANCE_RECHARGE = "recarga_celular";
    public static final String PYME = "pagos_pyme";

    @SerializedName("nombre")
    private String name;
    /**
     * A string rather than a number, so any arithmetic on it requires the caller to parse it
     * first.
     */
    @SerializedName("recargo")
    private String surcharge;
    /**
     * Kept as the raw JSON string rather than a boolean, so callers decide which values count as
     * enabled.
     */
    @SerializedName("habilitado")
    private String enabled;
    @SerializedName("pantalla")
    private String screen;
    @SerializedName("descripcion")
    private String description;

    public ServicePaymentOption() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurcharge() {
        return surcharge;
    }

    public void setSurcharge(String surcharge) {
        this.surcharge = surcharge;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
