package com.telvevan.aplacash.clientes.data.remote.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the service payment script when it does not send an error code: the transactions it
 * offers. Callers read it from the raw body with Gson; the keys follow the camelCase Spanish naming
 * of that script, as in PayServiceBody.
 */
public class PayServiceResponse {

    @SerializedName("transacciones")
    private List<Transaction> transactions;

    public List<Transaction> getTransactions() {
        return transactions;
    }

    /**
     * One service transaction. With a transaction id it is ready to be paid for its amount;
     * without one, it asks for one more value: a number between the minimum and maximum when the
     * amount is variable, one of the options when there are options, free text otherwise.
     */
    public static class Transaction {

        @SerializedName("idTransaccion")
        private String transactionId;

        @SerializedName("moneda")
        private String currency;

        @SerializedName("importe")
        private double amount;

        @SerializedName("descripcion")
        private String description;

        @SerializedName("importeMinimo")
        private double minAmount;

        @SerializedName("importeMaximo")
        private double maxAmount;

        /**
         * Null when the value asked for is not a choice.
         */
        @SerializedName("opciones")
        private List<String> options;

        @SerializedName("requiereDatosAdicionales")
        private boolean requiresAditionalData;

        @SerializedName("importeVariable")
        private boolean variableAmount;

        public String getTransactionId() {
            return transactionId;
        }

        public String getCurrency() {
            return currency;
        }

        public double getAmount() {
            return amount;
        }

        public String getDescription() {
            return description;
        }

        public double getMinAmount() {
            return minAmount;
        }

        public double getMaxAmount() {
            return maxAmount;
        }

        public List<String> getOptions() {
            return options;
        }

        public boolean getRequiresAditionalData() {
            return requiresAditionalData;
        }

        public boolean isVariableAmount() {
            return variableAmount;
        }
    }
}
