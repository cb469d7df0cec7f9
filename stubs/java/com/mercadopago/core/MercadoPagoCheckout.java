/*
 * Stand-in for the MercadoPago SDK's MercadoPagoCheckout, a payment gateway client. It opens
 * CheckoutActivity for CHECKOUT_REQUEST_CODE; the checkout has no gateway of its own and answers
 * RESULT_CANCELED with a "mercadoPagoError" text. Only code among the tests may set
 * MercadoPagoCheckout.gateway to one that approves; an approved checkout answers
 * PAYMENT_DATA_RESULT_CODE with the PaymentData as JSON under "paymentData".
 */
package com.mercadopago.core;

import android.app.Activity;
import android.content.Intent;

import com.mercadopago.preferences.CheckoutPreference;
import com.mercadopago.preferences.DecorationPreference;
import com.mercadopago.util.JsonUtil;

public class MercadoPagoCheckout {

    public static final int CHECKOUT_REQUEST_CODE = 5;
    public static final int PAYMENT_DATA_RESULT_CODE = 6;

    static final String EXTRA_CHECKOUT_PREFERENCE = "checkoutPreference";
    static final String EXTRA_BASE_COLOR = "baseColor";
    static final String EXTRA_PAYMENT_DATA = "paymentData";
    static final String EXTRA_ERROR = "mercadoPagoError";

    /**
     * Decides whether a checkout is paid.
     */
    public interface Gateway {
        boolean approves(CheckoutPreference checkoutPreference);
    }

    /**
     * Null: every checkout is refused. Set only from tests.
     */
    public static volatile Gateway gateway;

    public static class Builder {

        private Activity activity;
        private CheckoutPreference checkoutPreference;
        private DecorationPreference decorationPreference;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * No server is reached, so the key is not used.
         */
        public Builder setPublicKey(String publicKey) {
            return this;
        }

        public Builder setCheckoutPreference(CheckoutPreference checkoutPreference) {
            this.checkoutPreference = checkoutPreference;
            return this;
        }

        public Builder setDecorationPreference(DecorationPreference decorationPreference) {
            this.decorationPreference = decorationPreference;
            return this;
        }

        /**
         * Opens the checkout; its result reaches the activity's onActivityResult.
         */
        public void startForPaymentData() {
            Intent intent = new Intent(activity, CheckoutActivity.class);
            intent.putExtra(EXTRA_CHECKOUT_PREFERENCE, JsonUtil.getInstance().toJson(checkoutPreference));
            if (decorationPreference != null) {
                intent.putExtra(EXTRA_BASE_COLOR, decorationPreference.getBaseColor());
            }
            activity.startActivityForResult(intent, CHECKOUT_REQUEST_CODE);
        }
    }
}
