/*
 * Shows the result screen for a transfer left pending. newInstance packs a receipt into the
 * arguments, and initVars reads it back to build the presenter. onViewCreated then attaches this
 * view, so the presenter at once pushes the receipt into the amount, name and email labels. The
 * hosting Context must implement OnInteractionListener, and the submit button only forwards done()
 * to it. The listener is held only between onAttach and onDetach, so a click after detach is
 * dropped.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.confirmation.pending;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.SendMoneyReceiptInfo;
import com.telvevan.aplacash.commons.ui.base.BaseMvpFragment;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;
import com.telvevan.aplacash.commons.utils.StringUtils;

public class SendMoneyPendingFragment extends BaseMvpFragment implements SendMoneyPendingMvpView {
    public static final String TAG = SendMoneyPendingFragment.class.getSimpleName();
    /**
     * Bundle key shared by newInstance and initVars; both must use the same key, or the presenter
     * gets a null receipt.
     */
    public static final String ARG_SEND_MONEY_RECEIPT_INFO = "ARG_SEND_MONEY_RECEIPT_INFO";
    @BindView(R.id.labelAmount) TextView labelAmount;
    @BindView(R.id.labelName) TextView labelName;
    @BindView(R.id.labelEmail) TextView labelEmail;
    private SendMoneyPendingPresenter<SendMoneyPendingMvpView> presenter;
    private OnInteractionListener listener;

    public SendMoneyPendingFragment() {
    }

    public static SendMoneyPendingFragment newInstance(SendMoneyReceiptInfo sendMoneyReceiptInfo) {
        Bundle bundle = new Bundle();

        bundle.putParcelable(ARG_SEND_MONEY_RECEIPT_INFO, sendMoneyReceiptInfo);

        SendMoneyPendingFragment fragment = new SendMoneyPendingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Callback the host implements; done() is the only way this screen reports that the user is
     * finished.
     */
    public interface OnInteractionListener {
        void done();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails fast with a RuntimeException that names the host class, rather than letting the
        // cast below throw a ClassCastException.
        if (!(context instanceof OnInteractionListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement " + OnInteractionListener.class.getSimpleName());
        }
        listener = (OnInteractionListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_send_money_pending, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // presenter is assigned only in initVars, so that must have run before this line.
        // Attaching here, after the views are bound, lets the presenter write to the labels
        // straight away.
        presenter.onAttach(this);
    }

    @Override
    protected void initVars() {
        // Without arguments the presenter gets a null receipt, and showPendingInfo needs a receipt
        // to display.
        SendMoneyReceiptInfo sendMoneyReceiptInfo =
                (getArguments() != null)
                        ? getArguments().getParcelable(ARG_SEND_MONEY_RECEIPT_INFO)
                        : null;

        presenter = new SendMoneyPendingPresenter<>(sendMoneyReceiptInfo);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @OnClick(R.id.btnSubmit)
    public void onSubmitClick() {
        if (listener != null) {
            listener.done();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Clearing the reference stops the fragment from holding the host after detach;
        // onSubmitClick checks for null for this reason.
        listener = null;
    }

    @Override
    public void showPendingInfo(SendMoneyReceiptInfo sendMoneyReceiptInfo) {
        // The amount goes through StringUtils.toCurrencyFormat with its flag set to true. Both the
        // receipt and its person must be non-null here.
        labelAmount.setText(StringUtils.toCurrencyFormat(sendMoneyReceiptInfo.getAmount(), true));
        labelName.setText(sendMoneyReceiptInfo.getPerson().getFullName());
        labelEmail.setText(sendMoneyReceiptInfo.getPerson().getEmail());
    }
}
