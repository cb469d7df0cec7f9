/*
 * Holds the answer to a loan offer, tied to that offer by the notification id, and Gson serializes
 * it as JSON. Amount and incomes are primitive doubles, so they are always sent, as 0 when unset,
 * while unset reference fields are left out.
 */
package com.telvevan.aplacash.clientes.data.remote.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body requesting a loan, answering the offer of one notification.
 */
public class LoanRequestBody {
    @SerializedName("id_usuario")
    private Integer userId;

    @SerializedName("id_notificacion")
    private Integer notificationId;

    @SerializedName("importe")
    private double amount;

    /**
     * Nullable, unlike the amount, so no installment count is sent until one is set.
     */
    @SerializedName("cuotas")
    private Integer installments;

    @SerializedName("condicion")
    private String condition;

    @SerializedName("ingresos")
    private double incomes;

    @SerializedName("observaciones")
    private String observations;

    public LoanRequestBody() {
        /* Empty */
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setNotificationId(Integer notificationId) {
        this.notificationId = notificationId;
    }

    /**
     * The only getter, letting the amount be read back after it is set.
     */
    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setInstallments(Integer installments) {
        this.installments = installments;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setIncomes(double incomes) {
        this.incomes = incomes;
    }

    public void setObservations(String observations) {
        this.observations = observations;
    }
}
