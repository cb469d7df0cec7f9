/*
 * Shows one transaction's detail: initVars reads the transaction id from the intent extras and
 * builds the presenter, and onCreate inflates the layout, binds the views and attaches to that
 * presenter, which later calls showTransactionDetail with the response. That method toggles
 * optional rows according to what the response carries, and it signs the amounts by the response's
 * factor before formatting them as currency.
 */
package com.telvevan.aplacash.clientes.ui.transactions.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.response.TransactionDetailResponse;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.utils.DateUtils;
import com.telvevan.aplacash.commons.utils.StringUtils;

public class TransactionDetailActivity extends BaseMvpActivity implements TransactionDetailMvpView {
    public static final String TAG = "TransactionDetailActivity";
    /**
     * Extras key read by initVars; callers put the transaction id under it as an int in the bundle
     * they pass to newIntent.
     */
    public static final String ARG_TRANSACTION_CC_ID = "ARG_TRANSACTION_CC_ID";
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.layoutType)
    View layoutType;
    @BindView(R.id.labelType)
    TextView labelType;
    @BindView(R.id.labelEmisorName)
    TextView labelEmisorName;

    @BindView(R.id.layoutReceiver)
    View layoutReceiver;
    @BindView(R.id.labelReceiverName)
    TextView labelReceiverName;

    @BindView(R.id.layoutCard)
    View layoutCard;
    @BindView(R.id.labelCard)
    TextView labelCard;

    @BindView(R.id.layoutEmissionInfo)
    View layoutEmissionInfo;
    @BindView(R.id.labelEmissionDateTime)
    TextView labelEmissionDateTime;
    @BindView(R.id.labelApprovalDateTime)
    TextView labelApprovalDateTime;

    @BindView(R.id.labelAmount)
    TextView labelAmount;
    @BindView(R.id.labelCommissions)
    TextView labelCommissions;
    @BindView(R.id.labelTotalAmount)
    TextView labelTotalAmount;
    @BindView(R.id.labelObservations)
    TextView labelObservations;
    @BindView(R.id.labelReference)
    TextView labelReference;

    private TransactionDetailPresenter<TransactionDetailMvpView> presenter;

    public static Intent newIntent(Context context, Bundle extras) {
            Intent intent = new Intent(context, TransactionDetailActivity.class);
            intent.putExtras(extras);
            return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews, because binding looks the views up in the
        // window's decor view.
        setContentView(R.layout.activity_transaction_detail);

        initViews();

        // presenter must already have been set by initVars at this point; attaching starts the
        // user and transaction requests.
        presenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void initVars() {
        // Stays 0 when the intent has no extras, and Bundle.getInt also returns 0 when the key is
        // absent, so in both cases the presenter asks for id 0.
        int transactionCcId = 0;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            transactionCcId = bundle.getInt(ARG_TRANSACTION_CC_ID);
        }

        presenter = new TransactionDetailPresenter<>(transactionCcId);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        initToolbar();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void showTransactionDetail(TransactionDetailResponse response) {
        if (response.getTransactionType() != null && response.getTransactionType().length() > 0) {
            layoutType.setVisibility(View.VISIBLE);
            labelType.setText(response.getTransactionType());
        } else {
            layoutType.setVisibility(View.GONE);
        }

        labelEmisorName.setText(response.getEmisorName());

        // The receiver, card and emission sections are only ever made visible here and never
        // hidden, so with a null id they keep the visibility set in the layout.
        if (response.getReceiverId() != null) {
            layoutReceiver.setVisibility(View.VISIBLE);
            labelReceiverName.setText(response.getReceiverName());
        }

        if (response.getCardId() != null) {
            layoutCard.setVisibility(View.VISIBLE);
            // Joins the emisor name and the card number with one space, e.g. name "X" and number
            // "1234" give "X 1234".
            labelCard.setText(String.format("%s %s", response.getEmisorName(), response.getCardNumber()));
        }

        if(response.getEmissionDate() != null) {
            layoutEmissionInfo.setVisibility(View.VISIBLE);
            labelEmissionDateTime.setText(DateUtils.toddmmYYYYhhmm(DateUtils.fromString(response.getEmissionDate())));
        }


        labelApprovalDateTime.setText(DateUtils.toddmmYYYYhhmm(DateUtils.fromString(response.getDate())));

        // Worked example: factor 1, operation amount 100 and receiver commission 2 give amount 100
        // and commissions -2; any other factor, with amount 100 and sender commission 3, gives
        // -100 and -3.
        double amount;
        double commissions;
        // factor 1 keeps the amount positive and charges the receiver's commission
        if (response.getFactor() == 1) {
            amount = response.getOperationAmount();
            commissions = -1 * response.getOperationReceiverCommission();
        } else {
            amount = -1 * response.getOperationAmount();
            commissions = -1 * response.getOperationSenderCommission();
        }

        labelAmount.setText(StringUtils.toCurrencyFormat(amount, true));
        // Adding 0D turns negative zero into positive zero: a zero commission negated as a double
        // is -0.0, and -0.0 + 0.0 is 0.0, so the formatter receives 0.0.
        labelCommissions.setText(StringUtils.toCurrencyFormat(0D + commissions, true));
        // The total comes straight from getAmount; it is not summed from the signed amount and
        // commission above.
        labelTotalAmount.setText(StringUtils.toCurrencyFormat(response.getAmount(), true));

        if (response.getObservations() != null && response.getObservations().length() > 0) {
            labelObservations.setText(response.getObservations());
        } else {
            // With no observations, the label shows a "none" string resource in italics, applied
            // on top of the label's current typeface.
            labelObservations.setText(R.string.common_none_f);
            labelObservations.setTypeface(labelObservations.getTypeface(), Typeface.ITALIC);
        }

        labelReference.setText(response.getReference());
    }

    @Override
    public void showUserInfo(User user) {

    }
}
