/*
 * Stand-in for the Decidir SDK's PaymentError: the card data fields PaymentTokenValidator can
 * reject.
 */
package com.android.decidir.sdk.dto;

public enum PaymentError {
    CARD_NUMBER,
    CARD_EXPIRATION_MONTH,
    CARD_EXPIRATION_YEAR,
    CARD_EXPIRATION,
    SECURITY_CODE,
    CARD_HOLDER_NAME,
    TYPE_ID
}
