/*
 * Stand-in for the Decidir SDK's DecidirPaymentToken, a payment gateway client. It validates the
 * card data, then asks the gateway: it has none of its own and answers "not authorised" through
 * onFailure. Only code among the tests may set DecidirPaymentToken.gateway to one that approves;
 * an approved card gets a token made from its data. Callbacks run on the calling thread.
 */
package com.android.decidir.sdk;

import android.content.Context;

import com.android.decidir.sdk.dto.DecidirResponse;
import com.android.decidir.sdk.dto.PaymentError;
import com.android.decidir.sdk.dto.PaymentToken;
import com.android.decidir.sdk.dto.PaymentTokenResponse;
import com.android.decidir.sdk.exceptions.DecidirException;
import com.android.decidir.sdk.services.DecidirCallback;
import com.android.decidir.sdk.validaters.PaymentTokenValidator;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

public class DecidirPaymentToken {

    private static final int STATUS_CREATED = 201;
    private static final int STATUS_PAYMENT_REQUIRED = 402;
    private static final int STATUS_INVALID_DATA = 422;

    /**
     * Decides whether a card is authorised.
     */
    public interface Gateway {
        boolean approves(PaymentToken paymentToken);
    }

    /**
     * Null: every card is refused. Set only from tests.
     */
    public static volatile Gateway gateway;

    /**
     * No server is reached, so the key, URL and timeout are not used.
     */
    public DecidirPaymentToken(String apiKey, String url, int timeout) {
    }

    public void createPaymentToken(PaymentToken paymentToken, Context context, boolean withDeviceData, int timeout,
                                   DecidirCallback<DecidirResponse<PaymentTokenResponse>> callback) {
        Map<PaymentError, String> errors = new PaymentTokenValidator().validate(paymentToken, context);
        if (!errors.isEmpty()) {
            callback.onFailure(new DecidirException(STATUS_INVALID_DATA,
                    "Datos de tarjeta inválidos: " + errors.values()));
            return;
        }
        Gateway currentGateway = gateway;
        if (currentGateway == null || !currentGateway.approves(paymentToken)) {
            callback.onFailure(new DecidirException(STATUS_PAYMENT_REQUIRED, "Pago no autorizado"));
            return;
        }
        String number = paymentToken.getCard_number();
        String id = UUID.nameUUIDFromBytes((number + "|" + paymentToken.getCard_expiration_month() + "|"
                + paymentToken.getCard_expiration_year() + "|" + paymentToken.getCard_holder_name())
                .getBytes(StandardCharsets.UTF_8)).toString();
        callback.onSuccess(new DecidirResponse<>(STATUS_CREATED, new PaymentTokenResponse(id, number.substring(0, 6))));
    }
}
