/*
 * Stand-in for the MercadoPago SDK's Sites: the country site id of a preference.
 */
package com.mercadopago.constants;

public class Sites {

    public static final String ARGENTINA = "MLA";
}
