/*
 * Runs a cash-out flow in three steps: on a fresh start it opens AmountActivity for a result, a
 * returned amount mounts the commission fragment, and that fragment's listener calls then open a
 * password dialog and swap in the pending fragment. The activity keeps a reference to the
 * commission fragment so the password dialog's callbacks can be forwarded to it. After recreation
 * that reference is looked up again by tag rather than rebuilt. A cancelled amount screen or the
 * pending fragment's done() call finishes the activity.
 */
package com.telvevan.aplacash.clientes.ui.cashout.rapipago;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.remote.response.RapipagoResponse;
import com.telvevan.aplacash.clientes.ui.cashout.rapipago.commission.CashoutRapipagoCommissionFragment;
import com.telvevan.aplacash.clientes.ui.cashout.rapipago.pending.CashoutRapipagoPendingFragment;
import com.telvevan.aplacash.clientes.ui.common.AmountActivity;
import com.telvevan.aplacash.clientes.ui.common.PasswordDialogFragment;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;

public class CashoutRapipagoActivity extends BaseMvpActivity
        implements CashoutRapipagoCommissionFragment.OnInteractionListener,
        CashoutRapipagoPendingFragment.OnInteractionListener,
        PasswordDialogFragment.PasswordDialogListener {

    public static final String TAG = "CashoutRapipagoActivity";
    /**
     * Set when the commission fragment is mounted or recovered by tag in onCreate; both password
     * callbacks go through it, so they depend on one of those having happened first.
     */
    private CashoutRapipagoCommissionFragment cashoutRapipagoCommissionFragment;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void initVars() {
    }

    public static Intent newIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, CashoutRapipagoActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container_with_toolbar);
        initViews();
        // Only a fresh start asks for the amount; after recreation the fragment manager restores
        // the fragments itself, and launching AmountActivity again would repeat the step.
        if (savedInstanceState == null) {
            navigateToRequestAmount();
        } else {
            // findFragmentByTag returns null if the commission fragment was never mounted, for
            // example when the activity is recreated while the amount screen is still open.
            cashoutRapipagoCommissionFragment = (CashoutRapipagoCommissionFragment)
                    getSupportFragmentManager().findFragmentByTag(CashoutRapipagoCommissionFragment.TAG);
        }
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        initToolbar();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        // The toolbar arrow acts exactly like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void navigateToRequestAmount() {
        Intent intent = AmountActivity.newIntent(this, new Bundle());
        // The request code must match the check in onActivityResult, or the amount result is
        // dropped.
        startActivityForResult(intent, 8000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code are left to the superclass only.
        if (requestCode == 8000) {
            handleAmountResult(resultCode, data);
        }
    }

    private void handleAmountResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Bundle.getDouble returns 0.0 when the "ARG_AMOUNT" key is absent, so a missing
            // amount still mounts the fragment, with zero.
            double amount = data.getExtras().getDouble("ARG_AMOUNT");
            mountCommissionFragment(amount);
        } else {
            // Any result other than RESULT_OK, including backing out of the amount screen, ends
            // the whole flow.
            finish();
        }
    }

    private void mountCommissionFragment(double amount) {
        // Kept in the field so that onPasswordEntered and onPasswordEmpty reach this same
        // instance.
        cashoutRapipagoCommissionFragment = CashoutRapipagoCommissionFragment.newInstance(amount);
        // The tag passed here is the one onCreate uses to find the fragment after recreation.
        navigateHorizontalToFragment(cashoutRapipagoCommissionFragment,
                R.id.content,
                getString(R.string.rapipago_cashout_screen_title),
                CashoutRapipagoCommissionFragment.TAG);
    }

    @Override
    public void showPasswordDialog() {
        // The dialog answers through the PasswordDialogListener methods below, which this activity
        // implements.
        PasswordDialogFragment.newInstance()
                .show(getSupportFragmentManager(), PasswordDialogFragment.TAG);
    }

    @Override
    public void navigateToPendingScreen(RapipagoResponse rapipagoResponse) {
        mountPendingScreenFragment(rapipagoResponse);
    }

    private void mountPendingScreenFragment(RapipagoResponse rapipagoResponse) {
        CashoutRapipagoPendingFragment cashoutPendingFragment =
                CashoutRapipagoPendingFragment.newInstance(rapipagoResponse);

        navigateHorizontalToFragment(cashoutPendingFragment,
                R.id.content,
                getString(R.string.rapipago_cashout_pending_screen_title),
                CashoutRapipagoPendingFragment.TAG);
    }

    @Override
    public void done() {
        // Called by the pending fragment once the user is finished with it.
        finish();
    }

    @Override
    public void onPasswordEntered(String password, Parcelable parcelable) {
        // The Parcelable is ignored; the password goes to the commission fragment, whose presenter
        // sends the cash-out request.
        cashoutRapipagoCommissionFragment.onPasswordEntered(password);
    }

    @Override
    public void onPasswordEmpty(Parcelable parcelable) {
        // An empty password only triggers a toast in the fragment, and no request is sent.
        cashoutRapipagoCommissionFragment.onPasswordEmpty();
    }
}
