/*
 * Stand-in for the MercadoPago SDK's checkout screen: shows the items and the total with a pay and
 * a cancel button, its views built in code. Pay asks MercadoPagoCheckout.gateway; without one that
 * approves it answers RESULT_CANCELED with a "mercadoPagoError" text, as cancel does.
 */
package com.mercadopago.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mercadopago.model.Item;
import com.mercadopago.model.PaymentData;
import com.mercadopago.preferences.CheckoutPreference;
import com.mercadopago.util.JsonUtil;

import java.util.Locale;
import java.util.UUID;

/**
 * Shows only the item titles, a total and pay and cancel buttons, and lets
 * MercadoPagoCheckout.gateway decide the payment, with a random UUID as the token; the SDK's own
 * checkout lets the user choose a payment method and enter card data, and gets its token from
 * MercadoPago's servers.
 */
public class CheckoutActivity extends Activity {

    private CheckoutPreference checkoutPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkoutPreference = JsonUtil.getInstance().fromJson(
                getIntent().getStringExtra(MercadoPagoCheckout.EXTRA_CHECKOUT_PREFERENCE), CheckoutPreference.class);
        int baseColor = getIntent().getIntExtra(MercadoPagoCheckout.EXTRA_BASE_COLOR, Color.DKGRAY);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        for (Item item : checkoutPreference.getItems()) {
            TextView labelTitle = new TextView(this);
            labelTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            labelTitle.setText(item.getTitle());
            layout.addView(labelTitle);
        }

        TextView labelAmount = new TextView(this);
        labelAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        labelAmount.setText(String.format(new Locale("es", "AR"), "Total: $ %,.2f",
                checkoutPreference.getTotalAmount()));
        layout.addView(labelAmount);

        Button btnPay = new Button(this);
        btnPay.setText("Pagar");
        btnPay.setTextColor(Color.WHITE);
        btnPay.setBackgroundColor(baseColor);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPayClick();
            }
        });
        layout.addView(btnPay);

        Button btnCancel = new Button(this);
        btnCancel.setText("Cancelar");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithError("Pago cancelado");
            }
        });
        layout.addView(btnCancel);

        setContentView(layout);
    }

    private void onPayClick() {
        MercadoPagoCheckout.Gateway gateway = MercadoPagoCheckout.gateway;
        if (gateway == null || !gateway.approves(checkoutPreference)) {
            finishWithError("Pago no aprobado");
            return;
        }
        PaymentData paymentData = new PaymentData(checkoutPreference.getTotalAmount(),
                UUID.randomUUID().toString().replace("-", ""));
        Intent data = new Intent();
        data.putExtra(MercadoPagoCheckout.EXTRA_PAYMENT_DATA, JsonUtil.getInstance().toJson(paymentData));
        setResult(MercadoPagoCheckout.PAYMENT_DATA_RESULT_CODE, data);
        finish();
    }

    private void finishWithError(String message) {
        Intent data = new Intent();
        data.putExtra(MercadoPagoCheckout.EXTRA_ERROR, message);
        setResult(RESULT_CANCELED, data);
        finish();
    }
}
