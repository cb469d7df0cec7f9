package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body asking for a Rapipago operation; the mode is "cargar_saldo" to load balance or
 * "retiro_efectivo" to withdraw cash.
 */
public class RapipagoBody {
    @SerializedName("id_usuario")
    private Integer userId;

    @SerializedName("importe")
    private double amount;

    /**
     * The receiver commission quoted for this amount.
     */
    @SerializedName("comision")
    private double commission;

    @SerializedName("contrasena")
    private String password;

    @SerializedName("modo")
    private String mode;

    public RapipagoBody() {
        /* Empty */
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
