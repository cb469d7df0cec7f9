package com.telvevan.aplacash.clientes.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.telvevan.aplacash.clientes.data.model.Product;
import com.telvevan.aplacash.clientes.data.model.ServiceTransactionCost;

import java.util.List;

/**
 * What the phone recharge screen needs: the person's balance, the carrier products and the fee of
 * the operation.
 */
public class PhoneRechargeResponse extends BasicResponse {

    @SerializedName("saldo")
    private double balance;

    @SerializedName("productos")
    private List<Product> products;

    @SerializedName("costo_transaccion")
    private ServiceTransactionCost transactionCost;

    public double getBalance() {
        return balance;
    }

    public List<Product> getProducts() {
        return products;
    }

    public ServiceTransactionCost getTransactionCost() {
        return transactionCost;
    }
}
