/*
 * Stand-in for the MercadoPago SDK's PaymentData: what an approved checkout returns, the amount
 * paid and the payment's token. The app forwards it to its server as JSON.
 */
package com.mercadopago.model;

import java.math.BigDecimal;

public class PaymentData {

    private BigDecimal transactionAmount;
    private String token;

    public PaymentData(BigDecimal transactionAmount, String token) {
        this.transactionAmount = transactionAmount;
        this.token = token;
    }
}
