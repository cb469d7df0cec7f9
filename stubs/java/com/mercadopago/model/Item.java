/*
 * Stand-in for the MercadoPago SDK's Item: one line of a checkout, a title and its price.
 */
package com.mercadopago.model;

import java.math.BigDecimal;

public class Item {

    private String title;
    private BigDecimal unitPrice;

    public Item(String title, BigDecimal unitPrice) {
        this.title = title;
        this.unitPrice = unitPrice;
    }

    public String getTitle() {
        return title;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }
}
