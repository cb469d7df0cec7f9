/*
 * Holds the server's fee quote for a transfer. For both sender and receiver it carries a cost and
 * a profit, each as a percentage and as an amount, plus a commission for each side, all parsed by
 * Gson from the keys in their SerializedName. Nothing is computed here; every figure is read
 * exactly as the server sent it. Unlike most responses it also has setters for status and message,
 * so a caller can build or adjust one locally.
 */
package com.telvevan.aplacash.clientes.data.remote.response;

import com.google.gson.annotations.SerializedName;

public class CommissionResponse implements ResponseStatus {
    @SerializedName("estado")
    private String status;

    @SerializedName("mensaje")
    private String message;

    /**
     * All ten figures are primitive doubles, so a key missing from the JSON reads 0.0 and cannot
     * be told apart from a real zero.
     */
    @SerializedName("costo_destinatario_porcentaje")
    private double receiverCostPercentage;

    @SerializedName("costo_destinatario_importe")
    private double receiverCostAmount;

    @SerializedName("costo_emisor_porcentaje")
    private double senderCostPercentage;

    @SerializedName("costo_emisor_importe")
    private double senderCostAmount;

    /**
     * The percentage and the amount for the same item are separate fields. Nothing here keeps them
     * consistent, so changing one through its setter does not update the other.
     */
    @SerializedName("utilidad_destinatario_porcentaje")
    private double profitReceiverPercentage;

    @SerializedName("utilidad_destinatario_importe")
    private double profitReceiverAmount;

    @SerializedName("utilidad_emisor_porcentaje")
    private double profitSenderPercentage;

    @SerializedName("utilidad_emisor_importe")
    private double profitSenderAmount;

    /**
     * The commission for each side is its own value; this class does not sum it from the cost and
     * profit fields.
     */
    @SerializedName("comision_emisor")
    private double commissionSender;

    @SerializedName("comision_destinatario")
    private double commissionReceiver;

    @Override
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returned raw, with no HTML stripping.
     */
    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Throws NullPointerException when status is null, as on a locally built instance before
     * setStatus is called.
     */
    @Override
    public boolean isSuccessful() {
        return status.equals("1");
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public double getReceiverCostPercentage() {
        return receiverCostPercentage;
    }

    public void setReceiverCostPercentage(double receiverCostPercentage) {
        this.receiverCostPercentage = receiverCostPercentage;
    }

    public double getReceiverCostAmount() {
        return receiverCostAmount;
    }

    public void setReceiverCostAmount(double receiverCostAmount) {
        this.receiverCostAmount = receiverCostAmount;
    }

    public double getSenderCostPercentage() {
        return senderCostPercentage;
    }

    public void setSenderCostPercentage(double senderCostPercentage) {
        this.senderCostPercentage = senderCostPercentage;
    }

    public double getSenderCostAmount() {
        return senderCostAmount;
    }

    public void setSenderCostAmount(double senderCostAmount) {
        this.senderCostAmount = senderCostAmount;
    }

    public double getProfitReceiverPercentage() {
        return profitReceiverPercentage;
    }

    public void setProfitReceiverPercentage(double profitReceiverPercentage) {
        this.profitReceiverPercentage = profitReceiverPercentage;
    }

    public double getProfitReceiverAmount() {
        return profitReceiverAmount;
    }

    public void setProfitReceiverAmount(double profitReceiverAmount) {
        this.profitReceiverAmount = profitReceiverAmount;
    }

    public double getProfitSenderPercentage() {
        return profitSenderPercentage;
    }

    public void setProfitSenderPercentage(double profitSenderPercentage) {
        this.profitSenderPercentage = profitSenderPercentage;
    }

    public double getProfitSenderAmount() {
        return profitSenderAmount;
    }

    public void setProfitSenderAmount(double profitSenderAmount) {
        this.profitSenderAmount = profitSenderAmount;
    }

    public double getCommissionSender() {
        return commissionSender;
    }

    public void setCommissionSender(double commissionSender) {
        this.commissionSender = commissionSender;
    }

    public double getCommissionReceiver() {
        return commissionReceiver;
    }

    public void setCommissionReceiver(double commissionReceiver) {
        this.commissionReceiver = commissionReceiver;
    }
}
