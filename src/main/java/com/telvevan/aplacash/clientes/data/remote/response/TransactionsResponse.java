/*
 * Holds one page of transactions decoded from "movimientos" plus the page size sent in
 * "items_por_pagina". getTransactions returns the decoded list itself, so it is null when the key
 * is absent, and any change a caller makes to it is seen by this object.
 */
package com.telvevan.aplacash.clientes.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.telvevan.aplacash.clientes.data.model.Transaction;

import java.util.List;

public class TransactionsResponse implements ResponseStatus {

    @SerializedName("estado")
    private String status;

    @SerializedName("mensaje")
    private String message;

    @SerializedName("movimientos")
    private List<Transaction> transactions;

    @SerializedName("items_por_pagina")
    private int itemsPerPage;

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public boolean isSuccessful() {
        return status.equals("1");
    }

    public List<Transaction> getTransactions() {
        return transactions;
    }

    public int getItemsPerPage() {
        return itemsPerPage;
    }
}
