/*
 * Drives the confirmation screen for paying a store. It reads the payment request body and the
 * store from its arguments, builds a presenter from them, and exposes view methods that the
 * presenter calls to fill the balance, store, amount, commission, total and promotion labels. User
 * actions travel two ways. Promotions, submit, coupon text and password text go straight to the
 * presenter. The coupon and password dialogs belong to the host activity, reached through
 * OnInteractionListener, and the host calls onCouponEntered or onPasswordEntered back on this
 * fragment. Choosing a promotion goes through a separate activity, whose result returns here under
 * request code 4001.
 */
package com.telvevan.aplacash.clientes.ui.paystores.payment.summary;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.telvevan.aplacash.clientes.data.model.PayStoreReceiptInfo;
import com.telvevan.aplacash.clientes.data.model.PromoValidation;
import com.telvevan.aplacash.clientes.data.model.Promotion;
import com.telvevan.aplacash.clientes.data.model.Store;
import com.telvevan.aplacash.clientes.data.remote.request.SendMoneyBody;
import com.telvevan.aplacash.clientes.ui.promotions.PromotionsActivity;
import com.telvevan.aplacash.commons.ui.base.BaseMvpFragment;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;
import com.telvevan.aplacash.commons.utils.StringUtils;

public class PayStoreSummaryFragment extends BaseMvpFragment implements PayStoreSummaryMvpView {

    public static final String TAG = PayStoreSummaryFragment.class.getSimpleName();
    /**
     * newInstance writes both ARG_STORE and ARG_SEND_MONEY_BODY and initVars reads them; renaming
     * a key on one side only leaves the presenter with null.
     */
    public static final String ARG_STORE = "ARG_STORE";
    public static final String ARG_SEND_MONEY_BODY = "ARG_SEND_MONEY_BODY";

    @BindView(R.id.labelBalance)
    TextView labelBalance;
    /**
     * The store labels bind the ids labelName and labelEmail, the same ids the pending screen
     * uses.
     */
    @BindView(R.id.labelName)
    TextView labelStoreName;
    @BindView(R.id.labelEmail)
    TextView labelStoreEmail;
    @BindView(R.id.labelAmount)
    TextView labelAmount;
    @BindView(R.id.labelTotalAmount)
    TextView labelTotalAmount;
    @BindView(R.id.labelObservations)
    TextView labelObservations;
    /**
     * hidePromoActions hides this once a promotion is validated.
     */
    @BindView(R.id.layoutActions)
    View layoutActions;
    /**
     * showPromotionDetails makes this visible; no other code here touches it.
     */
    @BindView(R.id.layoutPromoDetails)
    View layoutPromoDetails;
    @BindView(R.id.labelPromotion)
    TextView labelPromotion;
    @BindView(R.id.labelDiscount)
    TextView labelDiscount;
    @BindView(R.id.labelRefund)
    TextView labelRefund;
    @BindView(R.id.labelCommissions)
    TextView labelCommissions;

    /**
     * Set in onAttach and nulled in onDetach. Every call through it is null-checked, so callbacks
     * that arrive after detach are dropped.
     */
    private OnInteractionListener listener;
    private PayStoreSummaryMvpPresenter<PayStoreSummaryMvpView> presenter;

    public PayStoreSummaryFragment() { }

    /**
     * The host owns the coupon and password dialogs, receives commission errors as text, and gets
     * the receipt once the payment is requested.
     */
    public interface OnInteractionListener {
        void showCouponDialog();
        void showPasswordDialog();
        void onGetCommissionError(String errorMessage);
        void onSendMoneyRequested(PayStoreReceiptInfo data);
    }

    public static PayStoreSummaryFragment newInstance(SendMoneyBody body, Store store) {
        final Bundle args = new Bundle();
        args.putParcelable(ARG_SEND_MONEY_BODY, body);
        args.putParcelable(ARG_STORE, store);
        PayStoreSummaryFragment fragment = new PayStoreSummaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Attaching fails at once and names the context if the host cannot receive these
        // callbacks.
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
        return inflater.inflate(R.layout.content_pay_store_summary, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();

        // initVars must already have created the presenter; attaching lets the presenter start
        // writing into the label fields.
        presenter.onAttach(this);
    }

    @Override
    protected void initVars() {
        // Both stay null only when the fragment has no arguments bundle; newInstance always
        // supplies both values.
        SendMoneyBody sendMoneyBodyArg = null;
        Store storeArg = null;
        if (getArguments() != null) {
            sendMoneyBodyArg = getArguments().getParcelable(ARG_SEND_MONEY_BODY);
            storeArg = getArguments().getParcelable(ARG_STORE);
        }
        presenter = new PayStoreSummaryPresenter<>(sendMoneyBodyArg, storeArg);
    }

    @Override
    protected BaseMvpPresenter getPresenter() {
        return presenter;
    }

    /**
     * Left empty, so an empty coupon entry gets no feedback, unlike an empty password.
     */
    public void onCouponEmpty() {
    }

    /**
     * The host calls this after its coupon dialog returns text, and the text goes to the presenter
     * unchanged.
     */
    public void onCouponEntered(String coupon) {
        presenter.onCouponEntered(coupon);
    }

    public void onPasswordEmpty() {
        showToast(R.string.common_password_not_entered);
    }

    /**
     * The password reaches the presenter before the dialog appears, so it is already there when
     * the dialog's send button calls presenter.onSubmit.
     */
    public void onPasswordEntered(String pass) {
        presenter.onPasswordEntered(pass);
        showSendMoneyConfirmDialog();
    }

    private void showSendMoneyConfirmDialog() {
        final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setMessage(R.string.send_money_send_confirmation)
                .setPositiveButton(getString(R.string.send_money_send), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        presenter.onSubmit();
                    }
                })
                .setNegativeButton(getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                    // Cancelling only closes the dialog, and the payment is not submitted.
                    public void onClick(DialogInterface dialog, int id) {}
                })
                .show();
    }

    @Override
    protected void initViews() {}

    @OnClick(R.id.btnApplyCoupon)
    public void onApplyCouponClick() {
        if (listener != null) { listener.showCouponDialog(); }
    }

    @OnClick(R.id.btnPromotions)
    public void onPromotionsClick() {
        presenter.onPromotionsClick();
    }

    /**
     * Submit does not pay directly; it asks the presenter to check promotions. The presenter can
     * then move on through showPromotionsAlert or showRequestPaymentConfirmDialog.
     */
    @OnClick(R.id.btnSubmit)
    public void onSubmitClick() {
        presenter.checkPromotions();
    }

    @Override
    public void onGetCommissionError(String errorMessage) {
        if (listener != null) { listener.onGetCommissionError(errorMessage); }
    }

    /**
     * The resource id is resolved to a string here, so the host always receives text.
     */
    @Override
    public void onGetCommissionError(int errorResId) {
        if (listener != null) { listener.onGetCommissionError(getString(errorResId)); }
    }

    /**
     * Passed on to the host under the host's onSendMoneyRequested name.
     */
    @Override
    public void onPayStoreRequested(PayStoreReceiptInfo data) {
        if (listener != null) { listener.onSendMoneyRequested(data); }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void showRequestPaymentConfirmDialog() {
        if (listener != null) { listener.showPasswordDialog(); }
    }

    /**
     * The positive button, labelled as a return, only closes the alert. The negative button,
     * labelled continue, moves on to the password step.
     */
    @Override
    public void showPromotionsAlert() {
        final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setMessage(R.string.send_money_existing_promotions_confirmation)
                .setPositiveButton(getString(R.string.send_money_existing_promotions_return), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .setNegativeButton(getString(R.string.send_money_existing_promotions_continue), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        showRequestPaymentConfirmDialog();
                    }
                })
                .show();
    }

    @Override
    public void goToPromotions(Integer userId) {
        navigateToPromotions(userId);
    }

    private void hidePromoActions() {
        layoutActions.setVisibility(View.GONE);
    }

    /**
     * Passes the store user id to the promotions screen. The request code 4001 must match the one
     * checked in onActivityResult, or the chosen promotion never arrives.
     */
    private void navigateToPromotions(Integer userId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ARG_STORE_USER_ID", userId);
        startActivityForResult(PromotionsActivity.newIntent(getActivity(), bundle),
                4001);
    }

    /**
     * Hides layoutActions first, then fills in and reveals the promotion breakdown.
     */
    @Override
    public void onPromotionValidated(PromoValidation promoValidation) {
        hidePromoActions();
        showPromotionDetails(promoValidation);
    }

    /**
     * Overwrites labelCommissions and labelTotalAmount, which showCommission and showTotalAmount
     * also write, so whichever call comes last wins.
     */
    private void showPromotionDetails(PromoValidation promoValidation) {
        labelPromotion.setText(promoValidation.getPromotion());
        labelDiscount.setText(StringUtils.toCurrencyFormat(promoValidation.getDiscount(), true));
        labelRefund.setText(StringUtils.toCurrencyFormat(promoValidation.getRefund(), true));
        labelCommissions.setText(StringUtils.toCurrencyFormat(promoValidation.getComission(), true));
        labelTotalAmount.setText(StringUtils.toCurrencyFormat(promoValidation.getTotal(), true));
        layoutPromoDetails.setVisibility(View.VISIBLE);
    }

    /**
     * The amount and total labels both start at the request amount: an amount of 150.00 shows in
     * both until a commission, total or promotion update replaces the total. A null or empty
     * observation such as "" fails the length check and shows the none placeholder in italics.
     */
    @Override
    public void showSendMoneyInfo(SendMoneyBody sendMoneyBody) {
        labelAmount.setText(StringUtils.toCurrencyFormat(
                sendMoneyBody.getAmount(), true));
        labelTotalAmount.setText(StringUtils.toCurrencyFormat(
                sendMoneyBody.getAmount(), true));
        if (sendMoneyBody.getObservations() != null && sendMoneyBody.getObservations().length() > 0) {
            labelObservations.setText(sendMoneyBody.getObservations());
        } else {
            labelObservations.setText(R.string.common_none_f);
            labelObservations.setTypeface(labelObservations.getTypeface(), Typeface.ITALIC);
        }
    }

    @Override
    public void showStoreInfo(Store store) {
        labelStoreName.setText(store.getName());
        labelStoreEmail.setText(store.getEmail());
    }

    @Override
    public void showBalance(double balance) {
        labelBalance.setText(StringUtils.toCurrencyFormat(balance, true));
    }

    @Override
    public void showCommission(double commission) {
        labelCommissions.setText(StringUtils.toCurrencyFormat(commission, true));
    }

    @Override
    public void showTotalAmount(double totalAmount) {
        labelTotalAmount.setText(StringUtils.toCurrencyFormat(totalAmount, true));
    }

    /**
     * Only request code 4001 is handled; any other code gets just the base handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4001) {
            handlePromotionsResult(resultCode, data);
        }
    }

    /**
     * Needs RESULT_OK and an extras bundle, so a cancelled or empty result leaves the promotion
     * state untouched. The parcelable under ARG_PROMOTION may still be null and is passed on as it
     * is.
     */
    private void handlePromotionsResult(int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode && data != null && data.getExtras() != null) {
            Promotion promo = data.getExtras().getParcelable("ARG_PROMOTION");
            presenter.onPromotionSelected(promo);
        }
    }
}
