/*
 * Shows the result screen for a store payment that is still pending. The receipt comes in through
 * the arguments bundle and is given to a presenter, which on attach pushes it back to fill the
 * amount, store name and store email labels. The host activity must implement
 * OnInteractionListener, and its done callback fires when the submit button is pressed. The order
 * of steps matters: initVars builds the presenter from the arguments, and that presenter must
 * exist before onViewCreated attaches the fragment as its view.
 */
package com.telvevan.aplacash.clientes.ui.paystores.payment.pending;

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
import com.telvevan.aplacash.clientes.data.model.PayStoreReceiptInfo;
import com.telvevan.aplacash.commons.ui.base.BaseMvpFragment;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;
import com.telvevan.aplacash.commons.utils.StringUtils;

public class PayStorePendingFragment extends BaseMvpFragment implements PayStorePendingMvpView {

    public static final String TAG = PayStorePendingFragment.class.getSimpleName();
    /**
     * newInstance writes the receipt under this key and initVars reads it back, so both sides must
     * use the same key.
     */
    public static final String ARG_PAY_STORE_RECEIPT_INFO = "ARG_PAY_STORE_RECEIPT_INFO";

    @BindView(R.id.labelAmount)
    TextView labelAmount;
    @BindView(R.id.labelName)
    TextView labelName;
    @BindView(R.id.labelEmail)
    TextView labelEmail;

    /**
     * Set in onAttach and cleared in onDetach, so a submit press that arrives while detached does
     * nothing.
     */
    private OnInteractionListener listener;
    private PayStorePendingPresenter<PayStorePendingMvpView> presenter;

    public PayStorePendingFragment() {
    }

    public interface OnInteractionListener {
        void done();
    }

    /**
     * The receipt travels in the arguments bundle rather than a field, so it survives the
     * framework recreating the fragment.
     */
    public static PayStorePendingFragment newInstance(PayStoreReceiptInfo receiptInfo) {
        final Bundle args = new Bundle();
        args.putParcelable(ARG_PAY_STORE_RECEIPT_INFO, receiptInfo);

        PayStorePendingFragment fragment = new PayStorePendingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Attaching fails at once and names the offending context, instead of failing on the first
        // button press.
        if (context instanceof OnInteractionListener) {
            listener = (OnInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() +
                                       " must implement " + OnInteractionListener.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_pay_store_pending, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();

        // Attaching triggers showPendingInfo right away, so the label fields must already be bound
        // when this runs.
        presenter.onAttach(this);
    }

    @Override
    protected void initVars() {
        // Stays null only when the fragment has no arguments bundle; newInstance always sets one.
        PayStoreReceiptInfo receiptInfo = null;
        if (getArguments() != null) {
            receiptInfo = getArguments().getParcelable(ARG_PAY_STORE_RECEIPT_INFO);
        }
        presenter = new PayStorePendingPresenter<>(receiptInfo);
    }

    @Override
    protected BaseMvpPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initViews() {
    }

    @OnClick(R.id.btnSubmit)
    public void onSubmitClick() {
        if (listener != null) { listener.done(); }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void showPendingInfo(PayStoreReceiptInfo receiptInfo) {
        labelAmount.setText(StringUtils.toCurrencyFormat(receiptInfo.getAmount(), true));
        labelName.setText(receiptInfo.getStore().getName());
        labelEmail.setText(receiptInfo.getStore().getEmail());
    }
}
