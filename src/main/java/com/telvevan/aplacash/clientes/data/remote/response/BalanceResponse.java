package com.telvevan.aplacash.clientes.data.remote.response;

import com.google.gson.annotations.SerializedName;

/**
 * Balance of a person, on top of the basic status and message.
 */
public class BalanceResponse extends BasicResponse {

    /**
     * A missing "saldo" key reads as 0.0.
     */
    @SerializedName("saldo")
    private double balance;

    public double getBalance() {
        return balance;
    }
}
