/*
 * Hosts the pay-to-store flow as a series of fragments swapped into one container under a toolbar.
 * The confirm form opens first, using the store taken from the launching intent, and asks this
 * activity to slide down to the summary step. The summary step's send request then replaces the
 * content with a pending receipt and marks the result OK. Password and coupon dialogs report back
 * here and are forwarded to the summary fragment. That fragment must therefore be mounted, or
 * recovered by tag after recreation, before any dialog result arrives.
 */
package com.telvevan.aplacash.clientes.ui.paystores.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevan.aplacash.clientes.App;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.PayStoreReceiptInfo;
import com.telvevan.aplacash.clientes.data.model.Store;
import com.telvevan.aplacash.clientes.data.remote.request.SendMoneyBody;
import com.telvevan.aplacash.clientes.ui.common.EnterCouponDialogFragment;
import com.telvevan.aplacash.clientes.ui.common.PasswordDialogFragment;
import com.telvevan.aplacash.clientes.ui.paystores.payment.form.PayStoreConfirmFragment;
import com.telvevan.aplacash.clientes.ui.paystores.payment.pending.PayStorePendingFragment;
import com.telvevan.aplacash.clientes.ui.paystores.payment.summary.PayStoreSummaryFragment;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;

/**
 * Pay to store screen implementation.
 * Use cases:
 * - Make a payment (send money) to a store.
 */
public class PayToStorePaymentActivity extends BaseMvpActivity
        implements PayStoreConfirmFragment.OnInteractionListener,
        PayStoreSummaryFragment.OnInteractionListener,
        PayStorePendingFragment.OnInteractionListener,
        PasswordDialogFragment.PasswordDialogListener,
        EnterCouponDialogFragment.EnterCouponDialogListener {

    public static final String TAG = "PayToStorePaymentActivity";
    /**
     * Extra key under which the caller's Bundle holds the Store parcelable; mountConfirmFragment
     * reads it back from the intent.
     */
    public static final String ARG_STORE = "ARG_STORE";

    /**
     * Request code for callers that start this screen for a result; setOkResult is called once the
     * send request is reported.
     */
    public static final int REQUEST_CODE = 3002;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private PayStoreConfirmFragment payStoreConfirmFragment;
    private PayStoreSummaryFragment payStoreSummaryFragment;

    /**
     * Copies every entry of args into the intent extras; args should carry the Store under
     * ARG_STORE for the confirm step to have a store.
     */
    public static Intent newIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, PayToStorePaymentActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_container_with_toolbar);

        // After recreation only the field reference to the summary fragment is recovered by its
        // tag. Without this, the dialog callbacks below would dereference a null field.
        if (savedInstanceState != null) {
            payStoreSummaryFragment = (PayStoreSummaryFragment) getSupportFragmentManager()
                    .findFragmentByTag(PayStoreSummaryFragment.TAG);
        }

        initViews();
    }

    @Override
    protected void initVars() {
        // nothing
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        initToolbar();

        // Initial first step
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            mountConfirmFragment();
        }
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * A missing extras bundle gives a null store, which is passed to the fragment unchanged.
     */
    private void mountConfirmFragment() {
        Bundle args = getIntent().getExtras();
        Store store = args != null ? (Store) args.getParcelable(ARG_STORE) : null;
        payStoreConfirmFragment = PayStoreConfirmFragment.newInstance(store);
        navigateHorizontalToFragment(payStoreConfirmFragment, R.id.content, getString(R.string.stores_pay_store_screen_title), PayStoreConfirmFragment.TAG);
    }

    @Override
    public void onSendMoneyRequested(PayStoreReceiptInfo receiptInfo) {
        showToast(R.string.stores_pay_store_request_sent);
        mountPendingFragment(receiptInfo);
        setOkResult();
    }

    private void mountPendingFragment(PayStoreReceiptInfo receiptInfo) {
        // From the pending step the navigation button shows a close icon and finishes the
        // activity, instead of calling onBackPressed as set up in initToolbar.
        toolbar.setNavigationIcon(R.drawable.ic_close_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                done();
            }
        });

        navigateHorizontalReplaceToFragment(PayStorePendingFragment.newInstance(receiptInfo), R.id.content,
                getString(R.string.send_money_pending_screen_title), PayStorePendingFragment.TAG);
    }

    @Override
    public void goToPaymentSummary(SendMoneyBody body, Store store) {
        mountSummaryFragment(body, store);
    }

    /**
     * Mount a summary fragment and go with slider down navigation.
     */
    private void mountSummaryFragment(SendMoneyBody body, Store store) {
        // The instance is kept in a field so that password and coupon results can be forwarded to
        // this exact fragment.
        payStoreSummaryFragment = PayStoreSummaryFragment.newInstance(body, store);
        navigateDownToFragment(payStoreSummaryFragment, R.id.content, getString(R.string.stores_pay_confirm_screen_title), PayStoreSummaryFragment.TAG);
    }

    @Override
    public void done() {
        finish();
    }

    @Override
    public void showPasswordDialog() {
        PasswordDialogFragment.newInstance().show(getSupportFragmentManager(), PasswordDialogFragment.TAG);
    }

    @Override
    public void showCouponDialog() {
        EnterCouponDialogFragment
                .newInstance()
                .show(getSupportFragmentManager(), EnterCouponDialogFragment.TAG);
    }

    @Override
    public void onGetCommissionError(String message) {
        showToast(message);
        onBackPressed();
    }

    // region DIALOGS EVENTS

    @Override
    public void onPasswordEntered(String password, Parcelable p) {
        App.closeKeyboard(PayToStorePaymentActivity.this);
        // payStoreSummaryFragment must be non-null here; it is set when the summary is mounted or
        // recovered in onCreate. The Parcelable from the dialog is ignored.
        payStoreSummaryFragment.onPasswordEntered(password);
    }

    @Override
    public void onPasswordEmpty(Parcelable p) {
        // Only the summary fragment is told about the empty password; the dialog's Parcelable is
        // not used.
        payStoreSummaryFragment.onPasswordEmpty();
    }

    @Override
    public void onCouponEntered(String coupon) {
        App.closeKeyboard(PayToStorePaymentActivity.this);
        // The keyboard is closed before the coupon is passed on, the same as for the password; the
        // summary fragment must already be set.
        payStoreSummaryFragment.onCouponEntered(coupon);
    }

    @Override
    public void onCouponEmpty() {
        payStoreSummaryFragment.onCouponEmpty();
    }

    // endregion

}
