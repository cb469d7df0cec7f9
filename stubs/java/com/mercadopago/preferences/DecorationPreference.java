/*
 * Stand-in for the MercadoPago SDK's DecorationPreference: the colour of the checkout screen.
 */
package com.mercadopago.preferences;

public class DecorationPreference {

    private int baseColor;

    public int getBaseColor() {
        return baseColor;
    }

    public static class Builder {

        private final DecorationPreference preference = new DecorationPreference();

        public Builder setBaseColor(int baseColor) {
            preference.baseColor = baseColor;
            return this;
        }

        public DecorationPreference build() {
            return preference;
        }
    }
}
