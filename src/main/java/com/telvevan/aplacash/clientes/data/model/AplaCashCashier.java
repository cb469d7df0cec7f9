package com.telvevan.aplacash.clientes.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * AplaCashCashier holds the data of a point where balance can be loaded or cash withdrawn.
 */
public class AplaCashCashier {

    @SerializedName("direccion")
    private String fullAddress;

    @SerializedName("email")
    private String email;

    @SerializedName("telefono")
    private String phone;

    @SerializedName("horario")
    private String schedule;

    /**
     * Primitive doubles: a missing coordinate reads as 0.0.
     */
    @SerializedName("latitud")
    private double coordLatitude;

    @SerializedName("longitud")
    private double coordLongitude;

    public AplaCashCashier() {
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getSchedule() {
        return schedule;
    }

    public double getCoordLatitude() {
        return coordLatitude;
    }

    public double getCoordLongitude() {
        return coordLongitude;
    }
}
