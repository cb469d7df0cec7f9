/*
 * Request body for a commission query, holding user credentials, an operation type, a payment
 * submethod, an installment count and an amount. The static factories return bodies preset with an
 * operation type, submethod and installment of 1 for four kinds of operation. They leave user id
 * and password null, so the caller fills those in with the setters. installment and amount are
 * primitives, so Gson always writes them, as 0 and 0.0 when never set.
 */
package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

public class GetCommissionBody {
    @SerializedName("id_usuario")
    private Integer userId;

    @SerializedName("contrasena")
    private String password;

    @SerializedName("id_tipo_operacion")
    private Integer operationTypeId;

    @SerializedName("id_submedio_pago")
    private Integer paymentSubmethodId;

    /**
     * Primitive int, so it cannot be null and is serialized even when unset.
     */
    @SerializedName("cuota")
    private int installment;

    /**
     * Primitive double; in the factories that take no amount it stays 0.0 and is still sent.
     */
    @SerializedName("importe")
    private double amount;

    public GetCommissionBody() {
        /* Empty */
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getOperationTypeId() {
        return operationTypeId;
    }

    public void setOperationTypeId(Integer operationTypeId) {
        this.operationTypeId = operationTypeId;
    }

    public Integer getPaymentSubmethodId() {
        return paymentSubmethodId;
    }

    public void setPaymentSubmethodId(Integer paymentSubmethodId) {
        this.paymentSubmethodId = paymentSubmethodId;
    }

    public int getInstallment() {
        return installment;
    }

    public void setInstallment(int installment) {
        this.installment = installment;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * Presets operation type 2, submethod 7 and one installment. Amount is not set, so the JSON
     * carries importe 0.0 unless setAmount is called.
     */
    public static GetCommissionBody toSendMoney() {
        GetCommissionBody body = new GetCommissionBody();
        body.setOperationTypeId(2);
        body.setPaymentSubmethodId(7);
        body.setInstallment(1);
        return body;
    }

    /**
     * Differs from toSendMoney only in operation type 4; amount again stays 0.0 unless set.
     */
    public static GetCommissionBody toPayToStore() {
        GetCommissionBody body = new GetCommissionBody();
        body.setOperationTypeId(4);
        body.setPaymentSubmethodId(7);
        body.setInstallment(1);
        return body;
    }

    /**
     * Presets operation type 25 with submethod 10 and stores the given amount; for example,
     * toLoadBalance(150.0) sends importe 150.0 with cuota 1.
     */
    public static GetCommissionBody toLoadBalance(double amount) {
        GetCommissionBody body = new GetCommissionBody();
        body.setOperationTypeId(25);
        body.setPaymentSubmethodId(10);
        body.setInstallment(1);
        body.setAmount(amount);
        return body;
    }

    /**
     * Same shape as toLoadBalance but with operation type 26, so the two differ only in
     * id_tipo_operacion.
     */
    public static GetCommissionBody toCashout(double amount) {
        GetCommissionBody body = new GetCommissionBody();
        body.setOperationTypeId(26);
        body.setPaymentSubmethodId(10);
        body.setInstallment(1);
        body.setAmount(amount);
        return body;
    }
}
