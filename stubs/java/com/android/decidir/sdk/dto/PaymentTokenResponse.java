/*
 * Stand-in for the Decidir SDK's PaymentTokenResponse: the token of an approved card, with the
 * card's bin, last four digits, expiry and holder.
 */
package com.android.decidir.sdk.dto;

public class PaymentTokenResponse {

    private final String id;
    private final String bin;
    private final String last_four_digits;
    private final String expiration_month;
    private final String expiration_year;
    private final String card_holder_name;

    public PaymentTokenResponse(String id, String bin, String last_four_digits, String expiration_month,
                                String expiration_year, String card_holder_name) {
        this.id = id;
        this.bin = bin;
        this.last_four_digits = last_four_digits;
        this.expiration_month = expiration_month;
        this.expiration_year = expiration_year;
        this.card_holder_name = card_holder_name;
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

    public String getLast_four_digits() {
        return last_four_digits;
    }

    public String getExpiration_month() {
        return expiration_month;
    }

    public String getExpiration_year() {
        return expiration_year;
    }

    public String getCard_holder_name() {
        return card_holder_name;
    }
}
