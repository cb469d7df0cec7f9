/*
 * Shows a summary of a pending balance load (card, base amount, installment and total) and
 * collects the password that confirms it. initVars reads the arguments and builds the presenter,
 * and onViewCreated attaches it, so initVars must have run first. The presenter then calls
 * showLoadBalanceInfo to fill the labels. Pressing submit hides the keyboard and opens a dialog;
 * only its positive button passes the trimmed password to the presenter. A successful load comes
 * back through onLoadBalanceSuccess, which shows a toast and notifies the host activity.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.confirmation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.App;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Card;
import com.telvevan.aplacash.clientes.data.model.CardInfo;
import com.telvevan.aplacash.clientes.data.model.InterestInstallmentAmount;
import com.telvevan.aplacash.commons.ui.base.BaseMvpFragment;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;
import com.telvevan.aplacash.commons.utils.CardUtils;
import com.telvevan.aplacash.commons.utils.StringUtils;

public class LoadBalanceAplaCardConfirmationFragment extends BaseMvpFragment implements LoadBalanceAplaCardConfirmationMvpView {

    public static final String TAG = "LoadBalanceAplaCardConfirmationFragment";


    public static final String ARG_CARD = "ARG_CARD";

    public static final String ARG_INTEREST_INSTALLMENT_AMOUNT = "ARG_INTEREST_INSTALLMENT_AMOUNT";

    public static final String ARG_CARD_INFO = "ARG_CARD_INFO";

    /**
     * Host activity, set in onAttach and cleared in onDetach; callers check it for null so a
     * result that arrives while detached is dropped.
     */
    private OnInteractionListener listener;

    /**
     * Built in initVars from the arguments; it holds the card data and performs the submit.
     */
    private LoadBalanceAplaCardConfirmationPresenter<LoadBalanceAplaCardConfirmationMvpView> presenter;

    @BindView(R.id.labelCard)
    TextView labelCard;

    @BindView(R.id.labelAmount)
    TextView labelAmount;

    @BindView(R.id.layoutInstallments)
    View layoutInstallments;

    @BindView(R.id.labelInstallment)
    TextView labelInstallment;

    @BindView(R.id.labelTotalAmount)
    TextView labelTotalAmount;

    @BindView(R.id.inputPassword)
    TextInputEditText inputPassword;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Packs the three models into arguments; passing a null card makes the presenter build a
     * new-card request from cardInfo.
     */
    public static LoadBalanceAplaCardConfirmationFragment newInstance(Card card, InterestInstallmentAmount interestInstallmentAmount, CardInfo cardInfo) {
        LoadBalanceAplaCardConfirmationFragment fragment = new LoadBalanceAplaCardConfirmationFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_CARD, card);
        args.putParcelable(ARG_INTEREST_INSTALLMENT_AMOUNT, interestInstallmentAmount);
        args.putParcelable(ARG_CARD_INFO, cardInfo);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Variant without a saved card. ARG_CARD is absent, so initVars reads null for it and the
     * presenter takes the new-card branch.
     */
    public static LoadBalanceAplaCardConfirmationFragment newInstance(InterestInstallmentAmount interestInstallmentAmount, CardInfo cardInfo) {
        LoadBalanceAplaCardConfirmationFragment fragment = new LoadBalanceAplaCardConfirmationFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_INTEREST_INSTALLMENT_AMOUNT, interestInstallmentAmount);
        args.putParcelable(ARG_CARD_INFO, cardInfo);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement the listener; any other host fails here at once instead of
        // silently losing the success callback later.
        if (context instanceof OnInteractionListener) {
            listener = (OnInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement " + OnInteractionListener.class.getSimpleName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.content_load_balance_apla_card_confirmation, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter's onAttach calls showLoadBalanceInfo straight away, so the labels must
        // already be bound when this runs.
        presenter.onAttach(this);
    }

    @Override
    protected void initVars() {
        // Locals start as null, so a fragment without arguments still gets a presenter, just with
        // nothing to show.
        Card selectedCard = null;
        CardInfo cardInfo = null;
        InterestInstallmentAmount interestInstallmentAmount = null;
        if (getArguments() != null) {
            selectedCard = getArguments().getParcelable(ARG_CARD);
            cardInfo = getArguments().getParcelable(ARG_CARD_INFO);
            interestInstallmentAmount = getArguments().getParcelable(ARG_INTEREST_INSTALLMENT_AMOUNT);
        }
        presenter = new LoadBalanceAplaCardConfirmationPresenter<>(selectedCard, interestInstallmentAmount, cardInfo);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected BasePresenter getPresenter() {
        // Returns the presenter built in initVars; it is null before initVars runs.
        return presenter;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnClick(R.id.btnSubmit)
    public void onSubmitClick() {
        // The keyboard is hidden before the dialog appears so it does not cover the confirmation.
        App.closeKeyboard(getActivity());
        showConfirmationDialog();
    }

    private void showConfirmationDialog() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.load_balance_buy_confirmation)
                .setPositiveButton(getString(R.string.load_balance_buy), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The password is read when the positive button is pressed, not when
                        // submit was tapped, and leading and trailing spaces are dropped. No
                        // emptiness check is made here.
                        presenter.onSubmit(inputPassword.getText().toString().trim());
                    }
                })
                .setNegativeButton(getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                    // Cancel only dismisses the dialog.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void showLoadBalanceInfo(Card card, CardInfo cardInfo, InterestInstallmentAmount interestInstallmentAmount) {
        // A saved card is shown by its own toString. For a new card only cardInfo exists, so its
        // raw number is masked by CardUtils. With both null, the label keeps its layout text.
        if (card != null) {
            labelCard.setText(card.toString());
        } else if (cardInfo != null) {
            labelCard.setText(CardUtils.getHiddenCardNumberFromRaw(cardInfo.getCardNumber()));
        }
        // interestInstallmentAmount is used without a null check, so the arguments must contain
        // it.
        labelAmount.setText(StringUtils.toCurrencyFormat(interestInstallmentAmount.getBaseAmount(), true));
        labelTotalAmount.setText(StringUtils.toCurrencyFormat(interestInstallmentAmount.getTotalAmount(), true));
        // Without an installment plan the whole installments row is hidden rather than left as an
        // empty label.
        if (interestInstallmentAmount.getInterestInstallment() != null) {
            labelInstallment.setText(interestInstallmentAmount.toString());
        }else {
            layoutInstallments.setVisibility(View.GONE);
        }
        // The button text uses the base amount, not the total, formatted the same way as
        // labelAmount.
        btnSubmit.setText(getString(R.string.load_balance_buy_with_value, StringUtils.toCurrencyFormat(interestInstallmentAmount.getBaseAmount(), true)));
    }

    @Override
    public void onLoadBalanceSuccess(String verificationCode) {
        // The toast is shown before the listener is notified, because the activity finishes in
        // response to that call.
        showToast(R.string.load_balance_buy_success);
        if (listener != null) {
            listener.onLoadBalanceSuccess(verificationCode);
        }
    }

    /**
     * Implemented by the host activity to learn that the load succeeded and to receive the
     * verification code.
     */
    public interface OnInteractionListener {

        void onLoadBalanceSuccess(String verificationCode);

    }
}
