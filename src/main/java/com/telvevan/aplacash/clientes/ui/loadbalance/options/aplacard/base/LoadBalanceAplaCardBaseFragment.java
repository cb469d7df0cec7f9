/*
 * Abstract base fragment for a screen that loads balance with a card: it shows the amount, the
 * card and expiry inputs, an optional installment plan and the resulting totals. It is the passive
 * view of a presenter that subclasses create and return. The presenter pushes data in through the
 * view methods (years, installments, totals, errors), and the fragment sends user choices back to
 * it. On confirmation it hands the card, the amount breakdown and the card info to keep to the
 * host activity through OnInteractionListener. The host must implement that interface, which
 * onAttach checks.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.base;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.App;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Card;
import com.telvevan.aplacash.clientes.data.model.CardInfo;
import com.telvevan.aplacash.clientes.data.model.InterestInstallment;
import com.telvevan.aplacash.clientes.data.model.InterestInstallmentAmount;
import com.telvevan.aplacash.clientes.data.model.Year;
import com.telvevan.aplacash.commons.ui.base.BaseMvpFragment;
import com.telvevan.aplacash.commons.utils.StringUtils;

import java.util.List;

/**
 * Subclasses must supply initPresenter, getPresenter and onSubmitClick; the listeners here call
 * getPresenter on every event, so it must return a live presenter once initVars has run.
 */
public abstract class LoadBalanceAplaCardBaseFragment extends BaseMvpFragment implements LoadBalanceAplaCardBaseMvpView {
    public final static String TAG = LoadBalanceAplaCardBaseFragment.class.getSimpleName();

    /**
     * Public key names for the fragment's argument bundle, so creators and subclasses use the same
     * strings.
     */
    public static final String ARG_AMOUNT = "ARG_AMOUNT";
    public static final String ARG_EMISORS = "ARG_EMISORS";
    public static final String ARG_CARDS = "ARG_CARDS";
    public static final String ARG_YEARS = "ARG_YEARS";

    /**
     * These fields are filled by the companion binding class and set back to null by its unbind,
     * so they can only be used while the view exists.
     */
    @BindView(R.id.scrollView) protected ScrollView scrollView;
    @BindView(R.id.labelAmount) protected TextView labelAmount;
    @BindView(R.id.layoutNewCard) protected View layoutNewCard;
    @BindView(R.id.spinnerEmisor) protected AppCompatSpinner spinnerEmisor;
    @BindView(R.id.imageCardBrand) protected ImageView imageCardBrand;
    @BindView(R.id.inputCardNumber) protected TextInputEditText inputCardNumber;
    @BindView(R.id.layoutExistingCard) protected View layoutExistingCard;
    @BindView(R.id.spinnerCard) protected AppCompatSpinner spinnerCard;
    @BindView(R.id.layoutCardInfo) protected View layoutCardInfo;
    @BindView(R.id.inputCvv) protected TextInputEditText inputCvv;
    @BindView(R.id.inputName) protected TextInputEditText inputName;
    @BindView(R.id.inputDni) protected TextInputEditText inputDni;
    @BindView(R.id.spinnerMonth) protected AppCompatSpinner spinnerMonth;
    @BindView(R.id.spinnerYear) protected AppCompatSpinner spinnerYear;
    @BindView(R.id.checkFavorite) protected AppCompatCheckBox checkFavorite;
    @BindView(R.id.checkSaveCardInfo) protected AppCompatCheckBox checkSaveCardInfo;
    @BindView(R.id.layoutInstallments) protected View layoutInstallments;
    @BindView(R.id.spinnerInterestInstallment) protected AppCompatSpinner spinnerInterestInstallment;
    @BindView(R.id.labelAmountPerInstallment) protected TextView labelAmountPerInstallment;
    @BindView(R.id.labelTotalAmount) protected TextView labelTotalAmount;
    @BindView(R.id.btnSubmit) protected Button btnSubmit;

    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is not attached
     * to a host.
     */
    protected OnInteractionListener listener;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them from
     * saved state; data must come through arguments, not constructor parameters.
     */
    public LoadBalanceAplaCardBaseFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time rather than at confirmation: a host that does not implement the
        // interface gets a RuntimeException naming the host and the missing interface.
        if (context instanceof OnInteractionListener)
            listener = (OnInteractionListener) context;
        else
            throw new RuntimeException(context.toString() + " must implement " + OnInteractionListener.class.getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would add it twice.
        return inflater.inflate(R.layout.content_load_balance_apla_card_base, container, false);
    }

    @Override
    protected void initVars() {
        // Presenter creation is left to the subclass, which decides the concrete presenter and its
        // constructor data.
        initPresenter();
    }

    protected abstract void initPresenter();

    @Override
    protected void initViews() {

    }

    private void setAmountInputTextWatcher() {
        labelAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable1) {
                try {
                    getPresenter().onAmountChanged(Double.parseDouble(editable1.toString()));
                } catch (NumberFormatException e) {
                    getPresenter().onAmountChanged(0d);
                }
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so a detached fragment does not keep the activity alive;
        // goToLoadBalanceConfirmation checks for null and then does nothing.
        listener = null;
    }

    /**
     * The binding class calls target.onSubmitClick(), so the click goes to the subclass override
     * through normal virtual dispatch.
     */
    @OnClick(R.id.btnSubmit)
    public abstract void onSubmitClick();

    protected abstract LoadBalanceAplaCardBasePresenter getPresenter();

    /**
     * Resets month and year to their first entries and empties the typed fields and both
     * checkboxes; the card, issuer and installment spinners keep their selection.
     */
    protected void clearInputs() {
        spinnerMonth.setSelection(0);
        spinnerYear.setSelection(0);

        inputCardNumber.setText("");
        inputCvv.setText("");
        inputName.setText("");
        inputDni.setText("");

        checkSaveCardInfo.setChecked(false);
        checkFavorite.setChecked(false);
    }

    @Override
    public void showCardsError(int errorMsgId) {
        showToast(errorMsgId);
        getActivity().finish();
    }

    @Override
    public void showCardsError(String message) {
        showToast(message);
        getActivity().finish();
    }

    @Override
    public void showYears(List<Year> years) {
        initMonthSpinner();
        initYearSpinner(years);
    }

    private void initMonthSpinner() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.cards_expiration_months, R.layout.spinner_item_card_expiration);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMonth.setAdapter(adapter);
    }

    private void initYearSpinner(List<Year> years) {
        // Copies each Year's string into an array of the same size; an empty list gives an empty
        // year spinner.
        String[] yearList = new String[years.size()];

        for (int i = 0; i < years.size(); i++)
            yearList[i] = years.get(i).getYear();

        ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_card_expiration, yearList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerYear.setAdapter(adapter);
    }

    @Override
    public void showInterestInstallments(List<InterestInstallment> interestInstallments) {
        initInterestInstallmentSpinner(interestInstallments);
        layoutInstallments.setVisibility(View.VISIBLE);
    }

    private void initInterestInstallmentSpinner(List<InterestInstallment> interestInstallments) {
        // ArrayAdapter displays each InterestInstallment through its toString, so the spinner text
        // depends on that method.
        ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_card_expiration, interestInstallments);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerInterestInstallment.setAdapter(adapter);

        // A Spinner reports its initial selection once laid out, so position 0 is also sent to the
        // presenter, matching the first installment the presenter already picked.
        spinnerInterestInstallment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // getItemAtPosition returns the adapter's element, the same InterestInstallment
                // object the presenter sent, so the presenter gets back its own instance.
                getPresenter().onInterestInstallmentSelected((InterestInstallment) spinnerInterestInstallment.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void hideLayoutInstallments() {
        // GONE rather than INVISIBLE, so the installment block takes no space when no plan
        // applies.
        layoutInstallments.setVisibility(View.GONE);
    }

    @Override
    public void showTotalAmounts(InterestInstallmentAmount interestInstallmentAmount) {
        // All three labels come from the same InterestInstallmentAmount, so the base amount, the
        // per-installment amount and the total are always shown from one calculation.
        labelAmount.setText(StringUtils.toCurrencyFormat(interestInstallmentAmount.getBaseAmount(), true));
        labelAmountPerInstallment.setText(StringUtils.toCurrencyFormat(interestInstallmentAmount.getAmountPerInstallment(), true));
        labelTotalAmount.setText(StringUtils.toCurrencyFormat(interestInstallmentAmount.getTotalAmount(), true));
    }

    @Override
    public void showTotalAmounts(double amount) {
        // Without an installment the total equals the base amount, so both labels show the same
        // value; the per-installment label is left as it was.
        labelAmount.setText(StringUtils.toCurrencyFormat(amount, true));
        labelTotalAmount.setText(StringUtils.toCurrencyFormat(amount, true));
    }

    @Override
    public void showSaveCardInfoCheck() {
        checkSaveCardInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSaveCardInfoCheck() {
        checkSaveCardInfo.setVisibility(View.GONE);
    }

    @Override
    public void goToLoadBalanceConfirmation(Card card, InterestInstallmentAmount interestInstallmentAmount, CardInfo cardInfoToSave) {
        // Closes the keyboard before leaving, so it does not stay open over the confirmation step.
        App.closeKeyboard(getActivity());
        if (listener != null)
            listener.goToConfirmation(card, interestInstallmentAmount, cardInfoToSave);
    }

    /**
     * Contract the host activity must implement to receive the data needed for the confirmation
     * step.
     */
    public interface OnInteractionListener {
        void goToConfirmation(Card card, InterestInstallmentAmount interestInstallmentAmount, CardInfo cardInfoToSave);
    }
}
