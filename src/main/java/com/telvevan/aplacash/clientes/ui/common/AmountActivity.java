package com.telvevan.aplacash.clientes.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.App;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.commons.ui.CurrencyTextWatcher;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.utils.NumberUtils;

/**
 * Asks for an amount of money. Started for result; on submit it returns RESULT_OK with the amount
 * as a double under ARG_AMOUNT. Going back returns RESULT_CANCELED.
 */
public class AmountActivity extends BaseMvpActivity {

    public static final String TAG = "AmountActivity";

    /**
     * Key of the amount in the result data.
     */
    public static final String ARG_AMOUNT = "ARG_AMOUNT";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.inputAmount)
    NoSelectableEditText inputAmount;

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AmountActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amount);
        initViews();
    }

    @Override
    protected void initVars() {
        // Nothing to create.
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        initToolbar();

        inputAmount.addTextChangedListener(new CurrencyTextWatcher(inputAmount));
        // Goes through the watcher, which shows a formatted zero.
        inputAmount.setText("0");
    }

    private void initToolbar() {
        // Set before setSupportActionBar, so the activity label does not replace it.
        toolbar.setTitle(R.string.amount_screen_title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.btnSubmit)
    public void onSubmitClick() {
        App.closeKeyboard(this);

        double amount = NumberUtils.fromCurrencyFormat(inputAmount.getText().toString().trim());
        if (amount <= 0) {
            showToast("Por favor indica el importe");
            return;
        }

        Bundle data = new Bundle();
        data.putDouble(ARG_AMOUNT, amount);
        setOkResultWithData(data);
        finish();
    }
}
