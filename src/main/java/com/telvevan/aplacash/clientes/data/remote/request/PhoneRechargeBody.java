package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body for recharging a phone with wallet balance. The amount is what the phone gets; the balance
 * amount is what is taken from the wallet. The method names the operation for the script, which
 * also answers the recharge info request.
 */
public class PhoneRechargeBody {
    @SerializedName("id_usuario")
    private Integer userId;

    @SerializedName("id_persona")
    private Integer personId;

    @SerializedName("idProducto")
    private Integer productId;

    @SerializedName("caracteristica")
    private String phoneCharacteristic;

    @SerializedName("telefono")
    private String phoneNumber;

    @SerializedName("importe")
    private double amount;

    @SerializedName("importe_saldo")
    private double balanceAmount;

    @SerializedName("contrasena")
    private String password;

    @SerializedName("metodo")
    private String method;

    public PhoneRechargeBody() {
        /* Empty */
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setPersonId(Integer personId) {
        this.personId = personId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getPhoneCharacteristic() {
        return phoneCharacteristic;
    }

    public void setPhoneCharacteristic(String phoneCharacteristic) {
        this.phoneCharacteristic = phoneCharacteristic;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(double balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
