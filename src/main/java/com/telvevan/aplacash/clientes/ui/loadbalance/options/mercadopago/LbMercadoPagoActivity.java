/*
 * Runs a balance top-up through MercadoPago: on creation it opens AmountActivity to ask for an
 * amount, then builds a checkout preference for that amount and starts the MercadoPago checkout.
 * onActivityResult routes each result by request code, 8000 for the amount and the checkout's own
 * code for the payment. Payment data from the checkout goes to the presenter, which calls back
 * onMercadoPagoProcessFinished when the server exchange ends, and the screen then returns home.
 * Cancelling either step shows nothing further and finishes the activity.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.mercadopago;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.mercadopago.constants.PaymentTypes;
import com.mercadopago.constants.Sites;
import com.mercadopago.core.MercadoPagoCheckout;
import com.mercadopago.model.Item;
import com.mercadopago.model.PaymentData;
import com.mercadopago.preferences.CheckoutPreference;
import com.mercadopago.preferences.DecorationPreference;
import com.mercadopago.util.JsonUtil;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.common.AmountActivity;
import com.telvevan.aplacash.clientes.ui.home.HomeActivity;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.utils.StringUtils;

import java.math.BigDecimal;

public class LbMercadoPagoActivity extends BaseMvpActivity implements LbMercadoPagoMvpView {

    public static final String TAG = LbMercadoPagoActivity.class.getSimpleName();

    private LbMercadoPagoMvpPresenter<LbMercadoPagoMvpView> presenter;

    public static Intent newIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, LbMercadoPagoActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container_with_toolbar);
        initViews();
        if (savedInstanceState == null) {
            navigateToRequestAmount();
        }
        // The amount screen was only launched above and its result arrives later, so the presenter
        // created in initVars is attached before any payment data can reach it.
        presenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void initVars() {
        presenter = new LbMercadoPagoPresenter<>();
    }

    @Override
    protected void initViews() {
        // Nothing to bind: the amount screen and the checkout are other activities.
    }

    private void navigateToRequestAmount() {
        // 8000 is matched in onActivityResult, so the two values must change together.
        startActivityForResult(AmountActivity.newIntent(this, new Bundle()), 8000);
    }

    private void navigateToMercadoPago(double amount) {
        String itemTitle = "Saldo " + StringUtils.toCurrencyFormat(amount, true);
        // One item priced at the whole amount, Argentina site, five payment types excluded and at
        // most 12 installments. BigDecimal.valueOf(double) uses the double's shortest decimal
        // form, so 0.1 stays 0.1.
        CheckoutPreference checkoutPreference = new CheckoutPreference.Builder()
                .addItem(new Item(itemTitle, BigDecimal.valueOf(amount)))
                .setSite(Sites.ARGENTINA)
                .addExcludedPaymentType(PaymentTypes.TICKET)
                .addExcludedPaymentType(PaymentTypes.BANK_TRANSFER)
                .addExcludedPaymentType(PaymentTypes.ATM)
                .addExcludedPaymentType(PaymentTypes.ACCOUNT_MONEY)
                .addExcludedPaymentType(PaymentTypes.DIGITAL_CURRENCY)
                .setMaxInstallments(12)
                .build();
        startMercadoPagoCheckout(checkoutPreference);
    }

    private void startMercadoPagoCheckout(CheckoutPreference checkoutPreference) {
        DecorationPreference decorationPreference = new DecorationPreference.Builder()
                .setBaseColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .build();
        // startForPaymentData makes the checkout return its result to onActivityResult under
        // CHECKOUT_REQUEST_CODE, carrying payment data that the presenter then sends to the
        // server.
        new MercadoPagoCheckout.Builder()
                .setActivity(this)
                .setPublicKey("YOUR_MERCADOPAGO_PUBLIC_KEY")
                .setCheckoutPreference(checkoutPreference)
                .setDecorationPreference(decorationPreference)
                .startForPaymentData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 8000) {
            handleAmountResult(resultCode, intent);
        } else if (requestCode == MercadoPagoCheckout.CHECKOUT_REQUEST_CODE) {
            handleMercadoPagoResult(resultCode, intent);
        }
    }

    private void handleAmountResult(int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            // "ARG_AMOUNT" must match the key AmountActivity writes; Bundle.getDouble yields 0.0
            // when the key is absent.
            double amount = intent.getExtras().getDouble("ARG_AMOUNT");
            navigateToMercadoPago(amount);
        } else {
            // Any result other than RESULT_OK, including backing out of the amount screen, ends
            // the flow without opening the checkout.
            finish();
        }
    }

    private void handleMercadoPagoResult(int resultCode, Intent data) {
        // The payment data arrives as a JSON string under "paymentData" and is parsed with the
        // library's JsonUtil.
        if (resultCode == MercadoPagoCheckout.PAYMENT_DATA_RESULT_CODE) {
            final PaymentData paymentData = JsonUtil.getInstance()
                    .fromJson(data.getStringExtra("paymentData"), PaymentData.class);
            presenter.onMercadoPagoDataReceived(paymentData);
        } else if (resultCode == RESULT_CANCELED) {
            //Resolve error in payment
            if (data != null && data.getStringExtra("mercadoPagoError") != null) {
                // The checkout's error text is shown as is before closing; with no error extra, or
                // no intent at all, the generic cancel message is shown instead.
                showToast(data.getStringExtra("mercadoPagoError"));
                finish();
            } else {
                showToast(R.string.load_balance_mp_canceled);
                finish();
            }
        }
    }

    @Override
    public void onMercadoPagoProcessFinished() {
        // Reached after both successful and failed server replies.
        navigateToHome();
    }

    private void navigateToHome() {
        Intent intent = HomeActivity.newIntent(this, new Bundle());
        // CLEAR_TOP with NEW_TASK sends the user to HomeActivity, clearing activities stacked
        // above an existing instance in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
