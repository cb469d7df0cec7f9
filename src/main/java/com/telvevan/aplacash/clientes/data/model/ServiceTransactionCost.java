/*
 * Gson-mapped record of the costs for one operation type. It holds a percentage and a fixed amount
 * on the emisor side, another pair on the receiver side, and an operation type, name,
 * payment-method id and abreviation. The class has no logic: it only stores what the JSON carried
 * and returns it through the getters.
 */
package com.telvevan.aplacash.clientes.data.model;

import com.google.gson.annotations.SerializedName;

public class ServiceTransactionCost {

    /**
     * The cost fields are primitive doubles, so a key missing from the JSON leaves 0.0 rather than
     * null. A zero cost and an absent one therefore look the same to callers.
     */
    @SerializedName("costo_emisor_porcentaje")
    private double percentageEmisorCost;
    @SerializedName("costo_emisor_importe")
    private double amountEmisorCost;
    @SerializedName("costo_destinatario_porcentaje")
    private double percentageReceiverCost;
    @SerializedName("costo_destinatario_importe")
    private double amountReceiverCost;
    @SerializedName("tipo_operacion")
    private String operationType;
    @SerializedName("nombre")
    private String name;
    /**
     * Boxed, unlike the cost fields, so a missing id stays null. Unboxing that null into an int
     * would throw a NullPointerException.
     */
    @SerializedName("id_medio_pago")
    private Integer paymentMethodId;
    /**
     * The key and field name are used exactly as spelled, and Gson matches the key literally.
     */
    @SerializedName("abreviacion")
    private String abreviation;

    public ServiceTransactionCost() {
    }

    public double getPercentageEmisorCost() {
        return percentageEmisorCost;
    }

    public void setPercentageEmisorCost(double percentageEmisorCost) {
        this.percentageEmisorCost = percentageEmisorCost;
    }

    public double getAmountEmisorCost() {
        return amountEmisorCost;
    }

    public void setAmountEmisorCost(double amountEmisorCost) {
        this.amountEmisorCost = amountEmisorCost;
    }

    public double getPercentageReceiverCost() {
        return percentageReceiverCost;
    }

    public void setPercentageReceiverCost(double percentageReceiverCost) {
        this.percentageReceiverCost = percentageReceiverCost;
    }

    public double getAmountReceiverCost() {
        return amountReceiverCost;
    }

    public void setAmountReceiverCost(double amountReceiverCost) {
        this.amountReceiverCost = amountReceiverCost;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPaymentMethodId() {
        return paymentMethodId;
    }

    public void setPaymentMethodId(Integer paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public String getAbreviation() {
        return abreviation;
    }

    public void setAbreviation(String abreviation) {
        this.abreviation = abreviation;
    }
}
