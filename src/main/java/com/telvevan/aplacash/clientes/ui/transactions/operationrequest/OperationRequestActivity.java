/*
 * Shows one operation request, picked by an id from the launching intent, and lets the user
 * approve, reject or cancel it. initVars builds the presenter with that id, and onCreate binds the
 * views and attaches this view to the presenter. The presenter then calls showTransactionDetail
 * with the loaded request and the current user. Each action button opens a yes/no dialog, and a
 * yes answer passes the chosen status id to the presenter. When the presenter reports the update,
 * the screen sets its result to OK and redraws the detail. For an approved request, or one with no
 * status, it also opens the receipt screen.
 */
package com.telvevan.aplacash.clientes.ui.transactions.operationrequest;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Transaction;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.response.OperationRequestResponse;
import com.telvevan.aplacash.clientes.data.remote.response.SendMoneyResponse;
import com.telvevan.aplacash.clientes.ui.transactions.operationrequest.receipt.OperationReceiptActivity;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.utils.DateUtils;
import com.telvevan.aplacash.commons.utils.StringUtils;

public class OperationRequestActivity extends BaseMvpActivity implements OperationRequestMvpView {

    public static final String TAG = OperationRequestActivity.class.getSimpleName();

    /**
     * Intent extra key under which callers pass the request id as an int; initVars reads it back
     * under the same key.
     */
    public static final String ARG_OPERATION_REQUEST_ID = "ARG_OPERATION_REQUEST_ID";

    public static final int REQUEST_CODE = 1003;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layoutType)
    View layoutType;
    @BindView(R.id.labelType)
    TextView labelType;
    @BindView(R.id.labelStatus)
    TextView labelStatus;
    @BindView(R.id.labelEmisorName)
    TextView labelEmisorName;
    @BindView(R.id.labelReceiverName)
    TextView labelReceiverName;
    @BindView(R.id.labelEmissionDateTime)
    TextView labelEmissionDateTime;
    @BindView(R.id.layoutCancelRejectInfo)
    View layoutCancelRejectInfo;
    @BindView(R.id.labelCancelRejectDateTimeLabel)
    TextView labelCancelRejectDateTimeLabel;
    @BindView(R.id.labelCancelRejectDateTime)
    TextView labelCancelRejectDateTime;
    @BindView(R.id.labelAmount)
    TextView labelAmount;
    @BindView(R.id.labelCommissions)
    TextView labelCommissions;
    @BindView(R.id.labelTotalAmount)
    TextView labelTotalAmount;
    @BindView(R.id.labelObservations)
    TextView labelObservations;
    @BindView(R.id.layoutActions)
    View layoutActions;
    @BindView(R.id.btnApprove)
    Button btnApprove;
    @BindView(R.id.btnReject)
    Button btnReject;
    @BindView(R.id.btnCancel)
    Button btnCancel;

    /**
     * Created in initVars from the intent's id; onCreate attaches it to this view and onDestroy
     * detaches it.
     */
    private OperationRequestPresenter<OperationRequestMvpView> presenter;

    /**
     * Copies every entry of args into the intent's extras, so callers choose the request by
     * putting ARG_OPERATION_REQUEST_ID in args.
     */
    public static Intent newIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, OperationRequestActivity.class);

        intent.putExtras(args);

        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_request);

        initViews();

        // presenter must already have been set by initVars at this point. Attaching starts the
        // user lookup and the request load, which later call showTransactionDetail, so views are
        // bound first.
        presenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before the activity itself is destroyed, pairing the onAttach
        // made in onCreate.
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void initVars() {
        // With no extras bundle, or a bundle without the key (Bundle.getInt then returns 0), the
        // id stays 0 and the presenter is still built with it.
        int operationRequestId = 0;

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            operationRequestId = extras.getInt(ARG_OPERATION_REQUEST_ID);
        }

        presenter = new OperationRequestPresenter<>(operationRequestId);
    }

    @Override
    protected void initViews() {
        // Every @BindView field stays null until this bind runs, so it must precede initToolbar
        // and any presenter callback.
        ButterKnife.bind(this);
        initToolbar();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // The navigation icon acts as a close button by routing to onBackPressed.
        toolbar.setNavigationIcon(R.drawable.ic_close_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnClick({R.id.btnApprove})
    public void onBtnApproveClick() {
        showConfirmationDialog(R.string.transactions_approve_confirmation,
                Transaction.APPROVED);
    }

    @OnClick({R.id.btnReject})
    public void onBtnRejectClick() {
        showConfirmationDialog(R.string.transactions_reject_confirmation,
                Transaction.REJECTED);
    }

    @OnClick({R.id.btnCancel})
    public void onBtnCancelClick() {
        showConfirmationDialog(R.string.transactions_cancel_confirmation,
                Transaction.CANCELED);
    }

    /**
     * Shared by the three action buttons. Only the message and the status id differ, and the id is
     * final so the yes listener can capture it. Nothing is sent until the user confirms; the no
     * button only dismisses the dialog.
     */
    private void showConfirmationDialog(@StringRes int messageResId, final int requestOperationStatusId) {

        new AlertDialog.Builder(this)
                .setMessage(messageResId)
                .setPositiveButton(getString(R.string.common_yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.updateOperationRequestStatus(requestOperationStatusId);
                            }
                        })
                .setNegativeButton(getString(R.string.common_no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // nothing
                            }
                        })
                .show();
    }

    @Override
    public void showTransactionDetail(OperationRequestResponse transaction, User currentUser) {

        // The type row is hidden when the type is null or empty; any non-empty text shows it.
        if (transaction.getOperationType() != null && transaction.getOperationType().length() > 0) {
            layoutType.setVisibility(View.VISIBLE);
            labelType.setText(transaction.getOperationType());
        } else {
            layoutType.setVisibility(View.GONE);
        }

        showOperationStatus(transaction);

        labelEmisorName.setText(transaction.getEmisorName());
        labelReceiverName.setText(transaction.getReceiverName());

        // The emission date arrives as a string and is parsed by DateUtils.fromString before being
        // reformatted for display.
        labelEmissionDateTime.setText(DateUtils.toddmmYYYYhhmm(DateUtils
                .fromString(transaction.getDate())));

        // The cancel/reject row is shown only when a cancel or reject date exists. When that date
        // is null, the row keeps whatever visibility it already had.
        if (transaction.getCancelRejectDate() != null) {
            layoutCancelRejectInfo.setVisibility(View.VISIBLE);

            // The caption stays null, which shows as empty text, unless the status is CANCELED or
            // REJECTED. The null checks stop the Integer status from being unboxed when it is
            // absent.
            String labelCancelReject = null;

            if (transaction.getOperationRequestStatusId() != null
                    && transaction.getOperationRequestStatusId() == Transaction.CANCELED) {
                labelCancelReject = "Cancelaci\u00f3n";
            }

            if (transaction.getOperationRequestStatusId() != null
                    && transaction.getOperationRequestStatusId() == Transaction.REJECTED) {
                labelCancelReject = "Rechazo";
            }

            labelCancelRejectDateTimeLabel.setText(labelCancelReject);
            labelCancelRejectDateTime.setText(DateUtils.toddmmYYYYhhmm(DateUtils
                    .fromString(transaction.getCancelRejectDate())));
        }

        // Null or empty observations show the shared none string, set in italics.
        if (transaction.getObservations() != null && transaction.getObservations().length() > 0) {
            labelObservations.setText(transaction.getObservations());
        } else {
            labelObservations.setText(R.string.common_none_f);
            labelObservations.setTypeface(labelObservations.getTypeface(), Typeface.ITALIC);
        }

        // Which side's figures appear depends on factor and on whether the current user created
        // the request. With factor 1, the creator sees the receiver commission and total, and the
        // other party sees the sender figures. With any other factor, the creator sees the sender
        // figures negated, and the other party sees the receiver figures. Example: factor 0,
        // creator, amount 100, sender commission 2 and sender amount 102 show as -100, -2 and
        // -102.
        double amount;
        double commissions;
        double total;

        if (transaction.getFactor() == 1) {
            if (currentUser.getUserId().equals(transaction.getCreationUserId())) {
                amount = transaction.getAmount();
                commissions = transaction.getReceiverCommissionAmount();
                total = transaction.getReceiverAmount();
            } else {
                amount = transaction.getAmount();
                commissions = transaction.getSenderCommissionAmount();
                total = transaction.getSenderAmount();
            }
        } else {
            if (currentUser.getUserId().equals(transaction.getCreationUserId())) {
                amount = transaction.getAmount() * -1;
                commissions = transaction.getSenderCommissionAmount() * -1;
                total = transaction.getSenderAmount() * -1;
            } else {
                amount = transaction.getAmount();
                commissions = transaction.getReceiverCommissionAmount();
                total = transaction.getReceiverAmount();
            }
        }

        // Adding 0.00 turns a negative zero from the negation (0 * -1 gives -0.0) into 0.0 before
        // formatting.
        labelAmount.setText(StringUtils.toCurrencyFormat(amount + 0.00, true));
        labelCommissions.setText(StringUtils.toCurrencyFormat(commissions + 0.00, true));
        labelTotalAmount.setText(StringUtils.toCurrencyFormat(total + 0.00, true));

        // Actions appear only for a PENDING request. The receiver, matched by person id, may
        // approve and may reject if the request is rejectable. Anyone else may only cancel, and
        // only if it is cancelable. Any other status, or none, hides the whole action row.
        if (transaction.getOperationRequestStatusId() != null
                && transaction.getOperationRequestStatusId() == Transaction.PENDING) {
            layoutActions.setVisibility(View.VISIBLE);

            if (currentUser.getPersonId().equals(transaction.getReceiverPersonId())) {
                btnApprove.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);

                if (transaction.isRejectable()) {
                    btnReject.setVisibility(View.VISIBLE);
                } else {
                    btnReject.setVisibility(View.GONE);
                }
            } else {
                btnApprove.setVisibility(View.GONE);
                btnReject.setVisibility(View.GONE);

                if (transaction.isCancelable()) {
                    btnCancel.setVisibility(View.VISIBLE);
                } else {
                    btnCancel.setVisibility(View.GONE);
                }
            }
        } else {
            layoutActions.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the status id to a caption and badge color. A null status is shown as approved, and any
     * id other than APPROVED, REJECTED or CANCELED gets the pending style. The status label's
     * background must be a GradientDrawable, because it is cast to recolor it.
     */
    private void showOperationStatus(OperationRequestResponse transaction) {

        @ColorInt
        int color;
        CharSequence status;

        if (transaction.getOperationRequestStatusId() == null) {
            status = "Aprobado";
            color = ContextCompat.getColor(this, R.color.green_700);
        } else {
            switch (transaction.getOperationRequestStatusId()) {
                case Transaction.APPROVED:
                    status = "Aprobado";
                    color = ContextCompat.getColor(this, R.color.green_700);
                    break;
                case Transaction.REJECTED:
                    status = "Rechazado";
                    color = ContextCompat.getColor(this, R.color.red_900);
                    break;
                case Transaction.CANCELED:
                    status = "Cancelado";
                    color = ContextCompat.getColor(this, R.color.grey_700);
                    break;
                default:
                    status = "Pendiente";
                    color = ContextCompat.getColor(this, R.color.orange_700);
                    break;
            }
        }

        ((GradientDrawable) labelStatus.getBackground()).setColor(color);
        labelStatus.setText(status);
    }

    @Override
    public void onOperationRequestStatusUpdated(
            SendMoneyResponse sendMoneyResponse,
            OperationRequestResponse operationRequest,
            User currentUser) {
        // The OK result lets a caller waiting on this screen know the status changed. The detail
        // is then redrawn from the request object the presenter just updated.
        setResult(Activity.RESULT_OK);
        showTransactionDetail(operationRequest, currentUser);

        // Only an approval, or a request with no status, leads to the receipt; after a reject or
        // cancel the user stays on this screen.
        if (operationRequest.getOperationRequestStatusId() == null
                || operationRequest.getOperationRequestStatusId() == Transaction.APPROVED) {
            navigateToOperationReceipt(sendMoneyResponse);
        }
    }

    private void navigateToOperationReceipt(SendMoneyResponse sendMoneyResponse) {

        Bundle args = new Bundle();

        // The server's response goes to the receipt screen as a Parcelable under this literal key.
        // This screen is not finished, so back returns to it.
        args.putParcelable("ARG_SEND_MONEY_RECEIPT_INFO", sendMoneyResponse);

        startActivity(OperationReceiptActivity.newIntent(this, args));
    }
}
