/*
 * Hosts the confirmation step for loading balance with a card. It reads the card, card info and
 * installment amount from its launch extras and mounts the confirmation fragment into R.id.content
 * once. When the fragment's success callback arrives, it finishes with RESULT_OK. If it is
 * launched without extras, the screen closes at once.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.confirmation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Card;
import com.telvevan.aplacash.clientes.data.model.CardInfo;
import com.telvevan.aplacash.clientes.data.model.InterestInstallmentAmount;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;

public class LoadBalanceAplaCardConfirmationActivity extends BaseMvpActivity implements LoadBalanceAplaCardConfirmationFragment.OnInteractionListener {
    public static final String TAG = "LoadBalanceAplaCardConfirmationActivity";

    /**
     * Request code offered to callers; this class never reads it itself.
     */
    public static final int REQUEST_CODE = 2000;

    /**
     * Extra keys hold the same strings as the fragment's argument keys, so one bundle can serve
     * both.
     */
    public static final String ARG_CARD = "ARG_CARD";

    public static final String ARG_INTEREST_INSTALLMENT_AMOUNT = "ARG_INTEREST_INSTALLMENT_AMOUNT";

    public static final String ARG_CARD_INFO = "ARG_CARD_INFO";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Copies every entry of args into the intent extras; args should carry the three ARG_
     * parcelables that initViews reads.
     */
    public static Intent newIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, LoadBalanceAplaCardConfirmationActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide R.id.toolbar and R.id.content, because initViews uses both.
        setContentView(R.layout.activity_fragment_container_with_toolbar);
        // Views are set up right after the layout is set, since binding needs the inflated
        // content.
        initViews();
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        initToolbar();

        Bundle args = getIntent().getExtras();

        // getExtras returns null when the intent has no extras; with nothing to confirm, the
        // screen closes.
        if (args != null) {

            // A missing key yields null; a null card makes the presenter describe a new card from
            // cardInfo.
            Card card = args.getParcelable(ARG_CARD);
            InterestInstallmentAmount interestInstallmentAmount = args.getParcelable(ARG_INTEREST_INSTALLMENT_AMOUNT);
            CardInfo cardInfo = args.getParcelable(ARG_CARD_INFO);
            // After a configuration change the fragment manager restores the earlier fragment into
            // R.id.content, so a new one is added only when the container is empty; otherwise two
            // copies would stack.
            if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
                mountLoadBalanceConfirmationFragment(card, interestInstallmentAmount, cardInfo);
            }

        } else {
            finish();
        }
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation arrow behaves like the system back key.
                LoadBalanceAplaCardConfirmationActivity.this.onBackPressed();
            }
        });
    }

    private void mountLoadBalanceConfirmationFragment(Card card, InterestInstallmentAmount interestInstallmentAmount, CardInfo cardInfo) {
        navigateHorizontalToFragment(
                LoadBalanceAplaCardConfirmationFragment.newInstance(card, interestInstallmentAmount, cardInfo),
                R.id.content,
                getString(R.string.load_balance_confirmation),
                LoadBalanceAplaCardConfirmationFragment.TAG
        );

    }

    @Override
    public void onLoadBalanceSuccess(String verificationCode) {
        // Reports success to the caller and closes; the verification code is not put into the
        // result.
        setResult(RESULT_OK);
        finish();

    }

}
