/*
 * Runs a balance top-up through Rapipago: on creation it opens AmountActivity with request code
 * 8000, then shows a commission fragment for the chosen amount. Through its listener the
 * commission fragment asks this activity to show a password dialog, and the dialog's callbacks are
 * forwarded back to that fragment. The commission fragment then requests the pending screen with a
 * RapipagoResponse, and done closes the activity. Backing out of the amount screen finishes the
 * activity at once.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.rapipago;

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
import com.telvevan.aplacash.clientes.ui.common.AmountActivity;
import com.telvevan.aplacash.clientes.ui.common.PasswordDialogFragment;
import com.telvevan.aplacash.clientes.ui.loadbalance.options.rapipago.commission.LbRapipagoCommissionFragment;
import com.telvevan.aplacash.clientes.ui.loadbalance.options.rapipago.pending.LbRapipagoPendingFragment;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;

public class LbRapipagoActivity extends BaseMvpActivity implements
        LbRapipagoCommissionFragment.OnInteractionListener, LbRapipagoPendingFragment.OnInteractionListener,
        PasswordDialogFragment.PasswordDialogListener {

    public static final String TAG = LbRapipagoActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Held so password dialog callbacks can be forwarded; it is set in mountCommissionFragment,
     * or looked up by tag when the activity is recreated.
     */
    private LbRapipagoCommissionFragment lbRapipagoCommissionFragment;
    private boolean restored;
    private LbRapipagoPendingFragment lbRapipagoPendingFragment;

    public static Intent newIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, LbRapipagoActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restored = savedInstanceState != null;
        if (restored) {
            lbRapipagoCommissionFragment = (LbRapipagoCommissionFragment) getSupportFragmentManager()
                    .findFragmentByTag(LbRapipagoCommissionFragment.TAG);
        }
        setContentView(R.layout.activity_fragment_container_with_toolbar);
        initViews();
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initViews() {
        // Binding must come before initToolbar, which uses the injected toolbar field.
        ButterKnife.bind(this);
        initToolbar();
        if (!restored) {
            navigateToRequestAmount();
        }
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's back arrow behaves like the system back button.
                onBackPressed();
            }
        });
    }

    private void navigateToRequestAmount() {
        // 8000 is matched in onActivityResult, so the two values must change together.
        startActivityForResult(AmountActivity.newIntent(this, new Bundle()), 8000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // super forwards results to fragments that started activities themselves, which
        // FragmentActivity requires.
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 8000) {
            handleAmountResult(resultCode, intent);
        }
    }

    private void handleAmountResult(int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            // "ARG_AMOUNT" must match the key AmountActivity writes; Bundle.getDouble yields 0.0
            // when the key is absent.
            double amount = intent.getExtras().getDouble("ARG_AMOUNT");
            mountCommissionFragment(amount);
        } else {
            // A cancelled or failed amount entry ends the flow before any fragment is shown.
            finish();
        }
    }

    private void mountCommissionFragment(double amount) {
        lbRapipagoCommissionFragment = LbRapipagoCommissionFragment.newInstance(amount);
        // Shows the commission fragment in the content container under the commission screen
        // title, using its TAG.
        navigateHorizontalToFragment(lbRapipagoCommissionFragment, R.id.content,
                getString(R.string.rapipago_load_balance_screen_title),
                LbRapipagoCommissionFragment.TAG);
    }

    @Override
    public void showPasswordDialog() {
        // The dialog answers through onPasswordEntered or onPasswordEmpty below, both of which go
        // to the commission fragment.
        PasswordDialogFragment.newInstance()
                .show(getSupportFragmentManager(), PasswordDialogFragment.TAG);
    }

    @Override
    public void navigateToPendingScreen(RapipagoResponse rapipagoResponse) {
        mountPendingScreenFragment(rapipagoResponse);
    }

    private void mountPendingScreenFragment(RapipagoResponse rapipagoResponse) {
        // Replaces the commission step with the pending screen built from the server's Rapipago
        // response.
        navigateHorizontalToFragment(LbRapipagoPendingFragment.newInstance(rapipagoResponse),
                R.id.content, getString(R.string.rapipago_load_balance_pending_screen_title),
                LbRapipagoPendingFragment.TAG);
    }

    @Override
    public void done() {
        finish();
    }

    @Override
    public void onPasswordEntered(String password, Parcelable data) {
        // The Parcelable passed with the password is ignored; only the password string reaches the
        // fragment.
        lbRapipagoCommissionFragment.onPasswordEntered(password);
    }

    @Override
    public void onPasswordEmpty(Parcelable data) {
        lbRapipagoCommissionFragment.onPasswordEmpty();
    }
}
