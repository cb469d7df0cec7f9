/*
 * Stand-in for the MercadoPago SDK's PaymentTypes: ids of payment types a preference can exclude.
 */
package com.mercadopago.constants;

public class PaymentTypes {

    public static final String TICKET = "ticket";
    public static final String BANK_TRANSFER = "bank_transfer";
    public static final String ATM = "atm";
    public static final String ACCOUNT_MONEY = "account_money";
    public static final String DIGITAL_CURRENCY = "digital_currency";
}
