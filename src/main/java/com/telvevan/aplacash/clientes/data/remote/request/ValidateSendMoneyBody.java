package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body checking a money transfer before it is made. The receiver is looked up by exactly one of
 * DNI, e-mail or phone; the others stay null and are not sent.
 */
public class ValidateSendMoneyBody {
    @SerializedName("id_usuario")
    private Integer userId;

    @SerializedName("documento")
    private String dni;

    @SerializedName("email")
    private String email;

    @SerializedName("telefono")
    private String phoneNumber;

    @SerializedName("importe")
    private double amount;

    @SerializedName("contrasena")
    private String password;

    public ValidateSendMoneyBody() {
        /* Empty */
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getDni() {
        return dni;
    }

    public void setDni(String dni) {
        this.dni = dni;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
