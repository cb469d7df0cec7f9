/*
 * Stand-in for the Decidir SDK's PaymentTokenResponse: the token of an approved card, with the
 * card's bin.
 */
package com.android.decidir.sdk.dto;

public class PaymentTokenResponse {

    private final String id;
    private final String bin;

    public PaymentTokenResponse(String id, String bin) {
        this.id = id;
        this.bin = bin;
    }

    public String getId() {
        return id;
    }

    /**
     * First 6 digits of the card number.
     */
    public String getBin() {
        return bin;
    }
}
