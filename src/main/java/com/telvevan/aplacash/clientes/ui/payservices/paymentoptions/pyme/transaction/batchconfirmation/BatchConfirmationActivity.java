/*
 * Shows the amount, transaction id and verification code of a confirmed batch payment. initVars
 * takes the ConfirmBatchResponse stored under ARG_BATCH_CONFIRMATION and gives it to
 * BatchConfirmationPresenter, and showBatchConfirmation fills the labels from it. The close icon
 * and the done button both just finish the screen.
 */
package com.telvevan.aplacash.clientes.ui.payservices.paymentoptions.pyme.transaction.batchconfirmation;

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
import com.telvevan.aplacash.clientes.data.remote.response.ConfirmBatchResponse;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.utils.StringUtils;

/**
 * Receipt of a confirmed service payment. The payment is already made when this screen opens, so
 * the result is OK however the screen is left.
 */
public class BatchConfirmationActivity extends BaseMvpActivity implements BatchConfirmationMvpView {

    public static final String TAG = "BatchConfirmationActivity";

    /**
     * Key under which the caller of newIntent puts the ConfirmBatchResponse.
     */
    public static final String ARG_BATCH_CONFIRMATION = "ARG_BATCH_CONFIRMATION";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.labelAmount)
    TextView labelAmount;
    @BindView(R.id.labelTransactionId)
    TextView labelTransactionId;
    @BindView(R.id.labelVerificationCode)
    TextView labelVerificationCode;

    private BatchConfirmationMvpPresenter<BatchConfirmationMvpView> presenter;

    /**
     * The args bundle must carry the ConfirmBatchResponse under ARG_BATCH_CONFIRMATION.
     */
    public static Intent newIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, BatchConfirmationActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_confirmation);
        initViews();
        // Set in onCreate, before anything can finish the screen.
        setOkResult();
        presenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void initVars() {
        // The batch is read before the presenter exists, since the presenter takes it in its
        // constructor.
        ConfirmBatchResponse batch = getArgument(ARG_BATCH_CONFIRMATION);
        presenter = new BatchConfirmationPresenter<>(batch);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        initToolbar();
    }

    private void initToolbar() {
        toolbar.setTitle(R.string.services_pay_confirm_success);
        setSupportActionBar(toolbar);
        // The close icon finishes directly rather than through onBackPressed; with the result
        // already OK, both ways end the same.
        toolbar.setNavigationIcon(R.drawable.ic_close_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showBatchConfirmation(ConfirmBatchResponse batch) {
        // The amount goes through StringUtils.toCurrencyFormat, while the ids are shown as
        // received.
        labelAmount.setText(StringUtils.toCurrencyFormat(batch.getAmount(), true));
        labelTransactionId.setText(batch.getTransactionId());
        labelVerificationCode.setText(batch.getVerificationCode());
    }

    @OnClick(R.id.btnSubmit)
    public void onSubmitClick() {
        // Done does the same as the close icon: it finishes with the OK result already set.
        finish();
    }
}
