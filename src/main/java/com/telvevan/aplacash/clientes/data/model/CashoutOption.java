/*
 * Holds one cash-out option as Gson maps it from JSON with Spanish keys to English-named fields.
 * Every value, including the surcharge and the enabled flag, is kept as the raw string from the
 * JSON, with no parsing or checks. The string constants give known option kinds that callers can
 * compare values against.
 */
package com.telvevan.aplacash.clientes.data.model;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * CashoutOption contains the data of a cash-out option.
 */
public class CashoutOption {

    // Cashout Types
    public static final String GENERIC = "generica";
    public static final String RAPIPAGO = "rapipago";
    public static final String APLA_CASH_CASHIER = "cajeros_apla_cash";

    /**
     * Source-retention marker with no members, so the compiler drops it and it enforces nothing at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CashoutOptionScreen {}

    @SerializedName("nombre")
    private String name;

    @SerializedName("recargo")
    private String surcharge;

    /**
     * Kept as text rather than a boolean, so callers must compare its string value themselves.
     */
    @SerializedName("habilitado")
    private String enabled;

    @SerializedName("pantalla")
    private String screen;

    @SerializedName("descripcion")
    private String description;

    /**
     * No-arg constructor for Gson and callers; every field stays null until set.
     */
    public CashoutOption() {}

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
