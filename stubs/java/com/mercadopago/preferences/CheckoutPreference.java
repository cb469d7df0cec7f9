/*
 * Stand-in for the MercadoPago SDK's CheckoutPreference: what is to be paid (the items) and how
 * (site, excluded payment types, most installments).
 */
package com.mercadopago.preferences;

import com.mercadopago.model.Item;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The total adds each item's unit price once, since items here carry no quantity, whereas an item
 * in the SDK has a quantity.
 */
public class CheckoutPreference {

    private List<Item> items = new ArrayList<>();
    private String siteId;
    private List<String> excludedPaymentTypes = new ArrayList<>();
    private Integer maxInstallments;

    public List<Item> getItems() {
        return items;
    }

    /**
     * Sum of the items' prices.
     */
    public BigDecimal getTotalAmount() {
        BigDecimal total = BigDecimal.ZERO;
        for (Item item : items) {
            total = total.add(item.getUnitPrice());
        }
        return total;
    }

    public static class Builder {

        private final CheckoutPreference preference = new CheckoutPreference();

        public Builder addItem(Item item) {
            preference.items.add(item);
            return this;
        }

        public Builder setSite(String siteId) {
            preference.siteId = siteId;
            return this;
        }

        public Builder addExcludedPaymentType(String paymentTypeId) {
            preference.excludedPaymentTypes.add(paymentTypeId);
            return this;
        }

        public Builder setMaxInstallments(int maxInstallments) {
            preference.maxInstallments = maxInstallments;
            return this;
        }

        public CheckoutPreference build() {
            return preference;
        }
    }
}
