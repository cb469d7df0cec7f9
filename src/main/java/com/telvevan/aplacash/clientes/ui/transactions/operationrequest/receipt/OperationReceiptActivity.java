/*
 * Closing screen of an operation request. It shows the amount, receiver name and verification code
 * from a SendMoneyResponse passed in the launch extras. initVars reads that response and gives it
 * to the presenter. The presenter shows it through showReceipt as soon as onCreate attaches the
 * view, so the views must be bound before that attach. Both the toolbar close icon and the done
 * button just leave the screen.
 */
package com.telvevan.aplacash.clientes.ui.transactions.operationrequest.receipt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.remote.response.SendMoneyResponse;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.utils.StringUtils;

/**
 * Receipt of an approved operation request: amount, receiver and verification code.
 */
public class OperationReceiptActivity extends BaseMvpActivity implements OperationReceiptMvpView {

    public static final String TAG = "OperationReceiptActivity";

    /**
     * Callers must put the receipt under this key, because initVars reads it back from the extras
     * under the same name.
     */
    public static final String ARG_SEND_MONEY_RECEIPT_INFO = "ARG_SEND_MONEY_RECEIPT_INFO";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.labelAmount)
    TextView labelAmount;
    @BindView(R.id.labelReceiverName)
    TextView labelReceiverName;
    @BindView(R.id.labelVerificationCode)
    TextView labelVerificationCode;

    private OperationReceiptMvpPresenter<OperationReceiptMvpView> presenter;

    /**
     * The args bundle must carry the SendMoneyResponse under ARG_SEND_MONEY_RECEIPT_INFO.
     */
    public static Intent newIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, OperationReceiptActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_receipt);
        initViews();
        // Attaching makes the presenter call showReceipt at once. initViews must therefore run
        // first, or the labels would still be unbound.
        presenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void initVars() {
        SendMoneyResponse receipt = getArgument(ARG_SEND_MONEY_RECEIPT_INFO);
        // The presenter keeps the receipt for its whole life. A new presenter is built with the
        // receipt each time the activity is created.
        presenter = new OperationReceiptPresenter<>(receipt);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        initToolbar();
    }

    private void initToolbar() {
        toolbar.setTitle(R.string.transactions_receipt_screen_title);
        setSupportActionBar(toolbar);
        // A close icon rather than a back arrow, and it still only runs the normal back handling.
        toolbar.setNavigationIcon(R.drawable.ic_close_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void showReceipt(SendMoneyResponse receipt) {
        // The numeric amount is turned into display text by the shared currency helper. The other
        // two values are set as received.
        labelAmount.setText(StringUtils.toCurrencyFormat(receipt.getAmount(), true));
        labelReceiverName.setText(receipt.getReceiverName());
        labelVerificationCode.setText(receipt.getVerificationCode());
    }

    @OnClick(R.id.btnSubmit)
    public void onSubmitClick() {
        // Done only closes the screen. It returns no result to the caller.
        finish();
    }
}
