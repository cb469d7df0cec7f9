/*
 * Shows the signed-in person's spending and balance limits on a screen with a back-arrow toolbar.
 * On create the layout is set, views are bound and the toolbar is wired, then the presenter is
 * attached. Attaching starts the lookup, and the presenter calls back either showAccountLimits
 * with the loaded person or onFindPersonError, which closes the screen. The presenter comes from
 * initVars and is detached in onDestroy before the superclass tears down.
 */
package com.telvevan.aplacash.clientes.ui.account.limits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.utils.StringUtils;

public class AccountLimitsActivity extends BaseMvpActivity implements AccountLimitsMvpView {
    public static final String TAG = "AccountLimitsActivity";

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.labelSendMoneyLimit) TextView labelSendMoneyLimit;
    @BindView(R.id.labelBuyCreditLimit) TextView labelBuyCreditLimit;
    @BindView(R.id.labelPayStoreLimit) TextView labelPayStoreLimit;
    @BindView(R.id.labelCashoutLimit) TextView labelCashoutLimit;
    @BindView(R.id.labelBalanceLimit) TextView labelBalanceLimit;

    /**
     * Assigned only in initVars; onCreate and onDestroy dereference it, so initVars must have run
     * before onCreate reaches onAttach.
     */
    private AccountLimitsMvpPresenter<AccountLimitsMvpView> presenter;

    public AccountLimitsActivity() { }

    /**
     * Copies every extra from data into the intent; this class reads none of them.
     */
    public static Intent newIntent(Context context, Bundle data) {
        Intent intent = new Intent(context, AccountLimitsActivity.class);
        intent.putExtras(data);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account_limits);
        initViews();
        // Attach comes last because the presenter starts its request at once and its callbacks
        // write to the bound labels.
        presenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is told before super.onDestroy, while the activity is still alive.
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void initVars() {
        presenter = new AccountLimitsPresenter<>();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        initToolbar();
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

    @Override
    public void showAccountLimits(Person person) {
        // Each limit goes through Double.valueOf and the shared currency formatter with the same
        // flag, one label per limit; person must be non-null or the first getter throws.
        labelSendMoneyLimit.setText(StringUtils.toCurrencyFormat(Double.valueOf(person.getSendMoneyLimit()), true));
        labelBuyCreditLimit.setText(StringUtils.toCurrencyFormat(Double.valueOf(person.getBuyCreditLimit()), true));
        labelPayStoreLimit.setText(StringUtils.toCurrencyFormat(Double.valueOf(person.getPayStoresLimit()), true));
        labelCashoutLimit.setText(StringUtils.toCurrencyFormat(Double.valueOf(person.getCashoutLimit()), true));
        labelBalanceLimit.setText(StringUtils.toCurrencyFormat(Double.valueOf(person.getBalanceLimit()), true));
    }

    @Override
    public void onFindPersonError() {
        // Closes the screen; the presenter shows the error toast before calling this.
        finish();
    }

}
