/*
 * Shows the Rapipago load-balance commission screen. The amount passed to newInstance goes to a
 * presenter, which fetches the commission when it is attached. The presenter then calls
 * showCommissionInfo to fill the three labels and enable the submit button. Pressing submit asks
 * the host activity, through OnInteractionListener, to show a password dialog, and the host
 * answers with onPasswordEntered or onPasswordEmpty. The presenter sends the request and reports
 * back through onOperationRequestSuccess or a toast, and the host activity must implement
 * OnInteractionListener or attaching fails.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.rapipago.commission;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.App;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.remote.response.RapipagoResponse;
import com.telvevan.aplacash.commons.ui.base.BaseMvpFragment;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;
import com.telvevan.aplacash.commons.utils.StringUtils;

public class LbRapipagoCommissionFragment extends BaseMvpFragment implements LbRapipagoCommissionMvpView {
    public static final String TAG = LbRapipagoCommissionFragment.class.getSimpleName();
    /**
     * Bundle key under which newInstance stores the amount and initVars reads it back.
     */
    public static final String ARG_AMOUNT = "ARG_AMOUNT";

    @BindView(R.id.labelAmount) TextView labelAmount;
    @BindView(R.id.labelCommissions) TextView labelCommissions;
    @BindView(R.id.labelTotalAmount) TextView labelTotalAmount;
    @BindView(R.id.btnSubmit) Button btnSubmit;
    private LbRapipagoCommissionMvpPresenter<LbRapipagoCommissionMvpView> presenter;
    private OnInteractionListener listener;

    public LbRapipagoCommissionFragment() { }

    /**
     * The amount goes into the arguments bundle rather than a field, so it is still available when
     * the framework recreates the fragment through the no-arg constructor.
     */
    public static LbRapipagoCommissionFragment newInstance(double amount) {
        Bundle args = new Bundle();
        args.putDouble(ARG_AMOUNT, amount);

        LbRapipagoCommissionFragment fragment = new LbRapipagoCommissionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException when the host cannot receive the password-dialog and
        // navigation callbacks.
        if (context instanceof OnInteractionListener) {
            listener = (OnInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement " +
                    OnInteractionListener.class.getSimpleName());
        }
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_rapipago_load_balance_commission, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Attaching starts the commission request, so initVars must have built presenter before
        // this point; otherwise this line throws a NullPointerException.
        presenter.onAttach(this);
    }

    @Override protected void initViews() { }

    @Override protected void initVars() {
        // Falls back to 0.0 when no arguments were set, for example when the fragment was built
        // with the no-arg constructor instead of newInstance.
        double amount = 0.0;
        if (getArguments() != null) {
            amount = getArguments().getDouble(ARG_AMOUNT);
        }
        presenter = new LbRapipagoCommissionPresenter<>(amount);
    }

    @Override protected BaseMvpPresenter getPresenter() {
        return presenter;
    }

    @OnClick(R.id.btnSubmit)
    public void onSubmitClick() {
        App.closeKeyboard(getActivity());

        // listener is cleared in onDetach, so a click that arrives after detach does nothing.
        if (listener != null) {
            listener.showPasswordDialog();
        }
    }

    @Override public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Each amount is formatted by StringUtils.toCurrencyFormat, and the submit button is enabled
     * here only once a commission has arrived.
     */
    @Override public void showCommissionInfo(double amount, double commission, double totalAmount) {
        labelAmount.setText(StringUtils.toCurrencyFormat(amount, true));
        labelCommissions.setText(StringUtils.toCurrencyFormat(commission, true));
        labelTotalAmount.setText(StringUtils.toCurrencyFormat(totalAmount, true));
        btnSubmit.setEnabled(true);
    }

    @Override public void onCommissionError() {
        showToast(R.string.rapipago_commission_error);
        // A failed commission request closes the whole hosting activity after the toast, not just
        // this fragment.
        getActivity().finish();
    }

    @Override public void onOperationRequestSuccess(RapipagoResponse response) {
        if (listener != null) {
            listener.navigateToPendingScreen(response);
        }
    }

    /**
     * Called by the host after its password dialog; the plain password is passed to the presenter,
     * which hashes it and sends the request.
     */
    public void onPasswordEntered(String password) {
        presenter.onSubmit(password);
    }

    /**
     * Called by the host instead of onPasswordEntered when the dialog returns no password, so no
     * request is sent.
     */
    public void onPasswordEmpty() {
        showToast(R.string.common_password_not_entered);
    }

    public interface OnInteractionListener {
        void showPasswordDialog();
        void navigateToPendingScreen(RapipagoResponse response);
    }
}
