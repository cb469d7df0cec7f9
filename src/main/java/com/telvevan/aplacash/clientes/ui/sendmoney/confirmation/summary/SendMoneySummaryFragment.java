/*
 * Shows the summary screen before a transfer is sent. newInstance stores the transfer body and
 * recipient as arguments, initVars turns them into a SendMoneySummaryPresenter, and onViewCreated
 * attaches this view so the presenter can fill in recipient, amount, observations, balance,
 * commission and total. A tap on submit calls the presenter with false. The view methods the
 * presenter may call either show a confirmation dialog here or forward password entry, commission
 * errors and the finished request to the host listener. After onPasswordEntered the confirmation
 * dialog follows, and confirming it calls the presenter with true.
 */
package com.telvevan.aplacash.clientes.ui.sendmoney.confirmation.summary;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.clientes.data.model.SendMoneyReceiptInfo;
import com.telvevan.aplacash.clientes.data.remote.request.SendMoneyBody;
import com.telvevan.aplacash.commons.ui.base.BaseMvpFragment;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;
import com.telvevan.aplacash.commons.utils.StringUtils;

public class SendMoneySummaryFragment extends BaseMvpFragment implements SendMoneySummaryMvpView {
    public static final String TAG = SendMoneySummaryFragment.class.getSimpleName();
    public static final String ARG_PERSON = "ARG_PERSON";
    /**
     * Bundle keys written by newInstance and read back in initVars; a mismatch leaves the
     * presenter with null data.
     */
    public static final String ARG_SEND_MONEY_BODY = "ARG_SEND_MONEY_BODY";
    @BindView(R.id.labelBalance) TextView labelBalance;
    @BindView(R.id.labelName) TextView labelPersonName;
    @BindView(R.id.labelAmount) TextView labelAmount;
    @BindView(R.id.labelTotalAmount) TextView labelTotalAmount;
    @BindView(R.id.labelObservations) TextView labelObservations;
    @BindView(R.id.labelCommissions) TextView labelCommissions;
    /**
     * Created in initVars; every method that touches it assumes that has already happened.
     */
    private SendMoneySummaryMvpPresenter<SendMoneySummaryMvpView> presenter;
    private OnInteractionListener listener;

    public SendMoneySummaryFragment() {
    }

    public static SendMoneySummaryFragment newInstance(SendMoneyBody body, Person person) {
        Bundle bundle = new Bundle();

        bundle.putParcelable(ARG_SEND_MONEY_BODY, body);
        bundle.putParcelable(ARG_PERSON, person);

        SendMoneySummaryFragment fragment = new SendMoneySummaryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Host callbacks: the password prompt, commission errors and the final send request are all
     * handed to the host rather than handled in this fragment.
     */
    public interface OnInteractionListener {
        void onSendMoneyRequested(SendMoneyReceiptInfo sendMoneyReceiptInfo);
        void showPasswordDialog();
        void onGetCommissionError(String message);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails fast with a RuntimeException that names the host class when it lacks the listener.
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
        return inflater.inflate(R.layout.content_send_money_summary, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Attaches after the views are bound so the presenter can write to the labels right away.
        presenter.onAttach(this);
    }

    @Override
    protected void initVars() {
        SendMoneyBody sendMoneyBody = null;
        Person person = null;

        // With no arguments both values stay null and reach the presenter as null.
        if (getArguments() != null) {
            sendMoneyBody = getArguments().getParcelable(ARG_SEND_MONEY_BODY);
            person = getArguments().getParcelable(ARG_PERSON);
        }

        presenter = new SendMoneySummaryPresenter<>(person, sendMoneyBody);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected BaseMvpPresenter getPresenter() {
        return presenter;
    }

    @OnClick(R.id.btnSubmit)
    public void onSubmitClick() {
        // The button tap submits with the flag false; only the confirmation dialog passes true.
        presenter.onSubmit(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        listener = null;
    }

    @Override
    public void showSendMoneyInfo(Person person, SendMoneyBody sendMoneyBody) {
        labelPersonName.setText(person.getFullName());
        labelAmount.setText(StringUtils.toCurrencyFormat(sendMoneyBody.getAmount(), true));

        // Null and empty observations are both treated as absent. For example, "" shows the
        // common_none_f string in italics instead of a blank label.
        if (sendMoneyBody.getObservations() != null
                && sendMoneyBody.getObservations().length() > 0) {
            labelObservations.setText(sendMoneyBody.getObservations());
        } else {
            labelObservations.setText(R.string.common_none_f);
            labelObservations.setTypeface(labelObservations.getTypeface(), Typeface.ITALIC);
        }
    }

    @Override
    public void showBalance(double balance) {
        labelBalance.setText(StringUtils.toCurrencyFormat(balance, true));
    }

    /**
     * Resolves the string resource here, because the host callback takes only text.
     */
    @Override
    public void onGetCommissionError(int messageResId) {
        // The null check drops errors that arrive after onDetach has cleared the listener.
        if (listener != null) {
            listener.onGetCommissionError(getString(messageResId));
        }
    }

    @Override
    public void onGetCommissionError(String message) {
        if (listener != null) {
            listener.onGetCommissionError(message);
        }
    }

    @Override
    public void showCommission(double commission) {
        labelCommissions.setText(StringUtils.toCurrencyFormat(commission, true));
    }

    @Override
    public void showPasswordDialog() {
        if (listener != null) {
            listener.showPasswordDialog();
        }
    }

    /**
     * Entry point for the presenter; the dialog itself is built by showSendMoneyConfirmDialog.
     */
    @Override
    public void showConfirmationDialog() {
        showSendMoneyConfirmDialog();
    }

    @Override
    public void showTotalAmount(double totalAmount) {
        labelTotalAmount.setText(StringUtils.toCurrencyFormat(totalAmount, true));
    }

    @Override
    public void onSendMoneyRequested(SendMoneyReceiptInfo sendMoneyReceiptInfo) {
        if (listener != null) {
            listener.onSendMoneyRequested(sendMoneyReceiptInfo);
        }
    }

    /**
     * Called with a password from outside the view interface. The password goes to the presenter
     * first, and the user must still confirm in the dialog before a submit with true is made.
     */
    public void onPasswordEntered(String password) {
        presenter.onPasswordEntered(password);
        showSendMoneyConfirmDialog();
    }

    private void showSendMoneyConfirmDialog() {
        // Each call builds a new dialog, so two calls show two dialogs.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

        alertDialog.setMessage(R.string.send_money_send_confirmation);
        alertDialog.setPositiveButton(getString(R.string.send_money_send), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming here is the only path in this class that calls onSubmit with true.
                presenter.onSubmit(true);
            }
        });
        // The cancel handler does nothing beyond the dialog's own dismissal and leaves the
        // presenter untouched.
        alertDialog.setNegativeButton(getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alertDialog.show();
    }

    /**
     * Public hook outside the view interface; it only shows a toast and reopens no dialog.
     */
    public void onPasswordEmpty() {
        showToast(R.string.common_password_not_entered);
    }

}
