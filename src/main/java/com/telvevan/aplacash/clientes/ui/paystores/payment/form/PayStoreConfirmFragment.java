/*
 * Collects the amount and optional observations for a payment to one store, and shows the store
 * name and the user's balance. The store travels in the fragment arguments, and initVars builds a
 * PayStoreConfirmPresenter from it. onViewCreated then attaches this view so the presenter can
 * fill in the name and balance. Submitting builds a SendMoneyBody and leaves validation to the
 * presenter, which calls back goToPaymentSummary. That call is relayed to the host activity
 * captured in onAttach.
 */
package com.telvevan.aplacash.clientes.ui.paystores.payment.form;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.App;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Store;
import com.telvevan.aplacash.clientes.data.remote.request.SendMoneyBody;
import com.telvevan.aplacash.clientes.ui.common.NoSelectableEditText;
import com.telvevan.aplacash.commons.ui.CurrencyTextWatcher;
import com.telvevan.aplacash.commons.ui.base.BaseMvpFragment;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;
import com.telvevan.aplacash.commons.utils.NumberUtils;
import com.telvevan.aplacash.commons.utils.StringUtils;

/**
 * Fragment to pay to a specific store.
 */
public class PayStoreConfirmFragment extends BaseMvpFragment implements PayStoreConfirmMvpView {

    public static final String TAG = "PayStoreConfirmFragment";
    /**
     * Argument key for the Store parcelable that initVars reads back.
     */
    public static final String ARG_STORE = "ARG_STORE";

    @BindView(R.id.labelBalance)
    TextView labelBalance;
    @BindView(R.id.labelName)
    TextView labelName;
    @BindView(R.id.inputAmount)
    NoSelectableEditText inputAmount;
    @BindView(R.id.inputObservations)
    TextInputEditText inputObservations;

    private PayStoreConfirmMvpPresenter<PayStoreConfirmMvpView> presenter;
    private OnInteractionListener listener;

    /**
     * Host callback for moving to the summary step; the hosting context must implement it, or
     * attaching fails.
     */
    public interface OnInteractionListener {

        void goToPaymentSummary(SendMoneyBody body, Store store);

    }

    public static PayStoreConfirmFragment newInstance(Store store) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_STORE, store);

        PayStoreConfirmFragment fragment = new PayStoreConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throwing here makes a wrong host fail as soon as the fragment attaches, instead of every
        // later navigation being silently skipped.
        if (context instanceof OnInteractionListener) {
            listener = (OnInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement " + OnInteractionListener.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_pay_store_confirm, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        presenter.onAttach(this);
    }

    @Override
    protected void initVars() {
        Bundle args = getArguments();
        // Without arguments the presenter is built with a null store.
        Store store = args != null ? (Store) args.getParcelable(ARG_STORE) : null;
        presenter = new PayStoreConfirmPresenter<>(store);
    }

    @Override
    protected BaseMvpPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initViews() {
        initTextWatchers();
    }

    private void initTextWatchers() {
        // The watcher is added before the text is set, so it also handles the initial value.
        inputAmount.addTextChangedListener(new CurrencyTextWatcher(inputAmount));
        inputAmount.setText("0"); // set initial value
    }

    @OnClick(R.id.btnSubmit)
    public void onSubmitClick() {
        App.closeKeyboard(getActivity());

        SendMoneyBody form = new SendMoneyBody();
        // The field shows currency-formatted text, so it is converted back to a number for the
        // body. A field left at zero reaches the presenter as an amount of 0, which the presenter
        // rejects.
        form.setAmount(NumberUtils.fromCurrencyFormat(inputAmount.getText().toString().trim()));
        form.setObservations(inputObservations.getText().toString().trim());

        // Validation and navigation happen in the presenter; this method only reads the inputs.
        presenter.onSubmit(form);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a presenter callback arriving after detach is dropped by the null check
        // in goToPaymentSummary.
        listener = null;
    }

    @Override
    public void showStoreInfo(Store store) {
        labelName.setText(store.getName());
    }

    @Override
    public void goToPaymentSummary(SendMoneyBody body, Store store) {
        if (listener != null) {
            listener.goToPaymentSummary(body, store);
        }
    }

    @Override
    public void showBalance(double amount) {
        // The balance goes through the shared currency formatter, the same format the amount field
        // uses.
        String value = StringUtils.toCurrencyFormat(amount, true);
        labelBalance.setText(value);
    }

}
