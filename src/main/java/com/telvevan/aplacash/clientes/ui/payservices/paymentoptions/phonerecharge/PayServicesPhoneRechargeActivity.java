/*
 * Shows a phone top-up form, keeps its two money fields in step through the presenter, and submits
 * the recharge after a password prompt. The presenter is created in initVars, the views are bound,
 * and then the presenter is attached. It loads the balance, products and charges and calls
 * showPhoneRechargeInfo to fill the labels and the product spinner. Typing in the amount field
 * sends the parsed value to the presenter, which answers with showBalanceAmount; typing in the
 * balance field goes the other way through showAmount. Submit opens PasswordDialogFragment, whose
 * onPasswordEntered callback builds a PhoneRechargeBody from the current fields and hands it to
 * onSubmit.
 */
package com.telvevan.aplacash.clientes.ui.payservices.paymentoptions.phonerecharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.App;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Product;
import com.telvevan.aplacash.clientes.data.model.ServiceTransactionCost;
import com.telvevan.aplacash.clientes.data.remote.request.PhoneRechargeBody;
import com.telvevan.aplacash.clientes.ui.common.PasswordDialogFragment;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.utils.StringUtils;

import java.util.List;
import java.util.Locale;

public class PayServicesPhoneRechargeActivity extends BaseMvpActivity
        implements PayServicesPhoneRechargeMvpView, PasswordDialogFragment.PasswordDialogListener {
    public static final String TAG = "PayServicesPhoneRechargeActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.labelBalance)
    TextView labelBalance;
    @BindView(R.id.labelFixedCharge)
    TextView labelFixedCharge;
    @BindView(R.id.labelPercentageCharge)
    TextView labelPercentageCharge;
    @BindView(R.id.spinnerProducts)
    AppCompatSpinner spinnerProducts;
    @BindView(R.id.inputPhoneCharacteristic)
    TextInputEditText inputPhoneCharacteristic;
    @BindView(R.id.inputPhoneNumber)
    TextInputEditText inputPhoneNumber;
    @BindView(R.id.inputAmount)
    TextInputEditText inputAmount;
    @BindView(R.id.inputBalanceToDiscount)
    TextInputEditText inputBalanceToDiscount;

    /**
     * Created in initVars and attached in onCreate, so initVars must have run before onCreate
     * reaches presenter.onAttach; it is detached again in onDestroy.
     */
    private PayServicesPhoneRechargeMvpPresenter<PayServicesPhoneRechargeMvpView> presenter;

    /**
     * Kept in fields so that showAmount and showBalanceAmount can remove and re-add the same
     * watcher instance around their own setText calls.
     */
    private TextWatcher inputAmountTextWatcher;
    private TextWatcher inputBalanceToDiscountTextWatcher;

    /**
     * The given Bundle is attached as intent extras; no code in this activity reads them.
     */
    public static Intent newIntent(Context context, Bundle extras) {
        Intent intent = new Intent(context, PayServicesPhoneRechargeActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_services_phone_recharge);
        initViews();

        // Attaching comes after initViews because the presenter starts loading at once, and its
        // callbacks write into the bound labels and spinner.
        presenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void initVars() {
        presenter = new PayServicesPhoneRechargePresenter<>();
    }

    @Override
    protected void initViews() {
        // Binding must come first, because initToolbar and initInputs use the injected fields.
        ButterKnife.bind(this);

        initToolbar();
        initInputs();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back arrow behaves like the system back button.
                onBackPressed();
            }
        });
    }

    private void initInputs() {
        inputAmountTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                double amount;
                try {
                    // Empty or non-numeric text counts as 0, so clearing the field still
                    // recalculates: with a fixed charge of 5, an empty amount gives a balance of
                    // 5.00.
                    amount = Double.parseDouble(inputAmount.getText().toString().trim());
                } catch (NumberFormatException nfe) {
                    amount = 0;
                }

                presenter.onAmountChanged(amount);
            }
        };
        inputAmount.addTextChangedListener(inputAmountTextWatcher);

        inputBalanceToDiscountTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                double balanceToDiscount;
                try {
                    // Same fallback to 0 as the amount watcher; with a fixed charge of 5 and 3%,
                    // an empty balance gives an amount of (0 − 5) / 1.03 ≈ −4.85, rounded to −5.
                    balanceToDiscount = Double.parseDouble(inputBalanceToDiscount.getText().toString().trim());
                } catch (NumberFormatException nfe) {
                    balanceToDiscount = 0;
                }

                presenter.onBalanceToDiscountChanged(balanceToDiscount);
            }
        };
        inputBalanceToDiscount.addTextChangedListener(inputBalanceToDiscountTextWatcher);
    }

    @OnClick(R.id.btnSubmit)
    public void onSubmitClicked() {
        // Nothing is validated here; the fields are read only after a password is entered.
        showPasswordDialog();
    }

    private void showPasswordDialog() {
        PasswordDialogFragment fragment = PasswordDialogFragment.newInstance();
        fragment.show(getSupportFragmentManager(), PasswordDialogFragment.TAG);
    }

    @Override
    public void onPasswordEntered(String password, Parcelable data) {
        App.closeKeyboard(this);

        // With no selected product, for example an empty list or info not yet loaded, the
        // submission is dropped without any message.
        if (spinnerProducts.getSelectedItem() == null) {
            return;
        }

        presenter.onSubmit(buildPhoneRechargeBody(password));
    }

    /**
     * Reads every field at submit time. An amount or balance that fails to parse becomes 0.0,
     * which the presenter's checks for values above zero then reject. The password is stored as
     * typed; the presenter replaces it only after validation passes.
     */
    private PhoneRechargeBody buildPhoneRechargeBody(String password) {
        PhoneRechargeBody phoneRechargeBody = new PhoneRechargeBody();
        phoneRechargeBody.setProductId(((Product) spinnerProducts.getSelectedItem()).getId());
        phoneRechargeBody.setPhoneCharacteristic(inputPhoneCharacteristic.getText().toString().trim());
        phoneRechargeBody.setPhoneNumber(inputPhoneNumber.getText().toString().trim());
        try {
            phoneRechargeBody.setAmount(Double.parseDouble(inputAmount.getText().toString().trim()));
        } catch (NumberFormatException nfe) {
            phoneRechargeBody.setAmount(0.0);
        }

        try {
            phoneRechargeBody.setBalanceAmount(Double.parseDouble(inputBalanceToDiscount.getText().toString().trim()));
        } catch (NumberFormatException nfe) {
            phoneRechargeBody.setBalanceAmount(0.0);
        }

        phoneRechargeBody.setPassword(password);

        return phoneRechargeBody;
    }

    @Override
    public void onPasswordEmpty(Parcelable data) {
        showToast(R.string.common_password_not_entered);
    }

    @Override
    public void showPhoneRechargeInfo(double balance, List<Product> products, ServiceTransactionCost serviceTransactionCost) {
        labelBalance.setText(StringUtils.toCurrencyFormat(balance, true));
        labelFixedCharge.setText(StringUtils.toCurrencyFormat(serviceTransactionCost.getAmountEmisorCost(), true));
        labelPercentageCharge.setText(StringUtils.asPercentage(serviceTransactionCost.getPercentageEmisorCost()));

        initProductsSpinner(products);
    }

    private void initProductsSpinner(List<Product> products) {
        // ArrayAdapter shows each Product through its toString; the selected item is cast back to
        // Product in buildPhoneRechargeBody.
        ArrayAdapter<Product> productArrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_card_expiration, products);
        productArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerProducts.setAdapter(productArrayAdapter);
    }

    @Override
    public void onPhoneRechargeInfoError() {
        // Without the balance and charges the form cannot compute amounts, so the screen closes.
        finish();
    }

    @Override
    public void showBalanceAmount(double balanceAmount) {
        // The watcher is detached around setText so that this update does not fire
        // onBalanceToDiscountChanged and bounce a recalculated amount back into the other field.
        // Locale.US forces a dot as the decimal separator, which Double.parseDouble can read back;
        // for example, 108.0 is written as 108.00.
        inputBalanceToDiscount.removeTextChangedListener(inputBalanceToDiscountTextWatcher);
        inputBalanceToDiscount.setText(String.format(Locale.US, "%.2f", balanceAmount));
        inputBalanceToDiscount.addTextChangedListener(inputBalanceToDiscountTextWatcher);
    }

    @Override
    public void showAmount(int amount) {
        // Same detach and re-add as in showBalanceAmount; the amount is written as a whole number,
        // for example 100.
        inputAmount.removeTextChangedListener(inputAmountTextWatcher);
        inputAmount.setText(String.valueOf(amount));
        inputAmount.addTextChangedListener(inputAmountTextWatcher);
    }

    @Override
    public void onRechargePhoneBalanceSuccess() {
        showToast(R.string.services_recharge_phone_balance_success);
        finish();
    }
}
