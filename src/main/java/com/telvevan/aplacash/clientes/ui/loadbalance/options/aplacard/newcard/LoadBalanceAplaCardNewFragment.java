/*
 * Screen for topping up balance with a card typed in from scratch. The arguments become a
 * LoadBalanceAplaCardNewPresenter, and the view hides the stored-card block. As the card number is
 * typed it is formatted and the brand icon is updated. The presenter fills the emisor spinner, and
 * each pick goes back to it. Submit collects the form, including the raw card number, into a
 * CardInfo.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.newcard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Card;
import com.telvevan.aplacash.clientes.data.model.CardInfo;
import com.telvevan.aplacash.clientes.data.model.Emisor;
import com.telvevan.aplacash.clientes.data.model.InterestInstallmentAmount;
import com.telvevan.aplacash.clientes.data.model.Year;
import com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.base.LoadBalanceAplaCardBaseFragment;
import com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.base.LoadBalanceAplaCardBasePresenter;
import com.telvevan.aplacash.commons.utils.CardUtils;

import java.util.ArrayList;
import java.util.List;

public class LoadBalanceAplaCardNewFragment extends LoadBalanceAplaCardBaseFragment implements LoadBalanceAplaCardNewMvpView {

    public static final String TAG = LoadBalanceAplaCardNewFragment.class.getSimpleName();

    /**
     * Built in initPresenter from the arguments and dereferenced in onAttach, getPresenter and
     * submit, so initPresenter must run first.
     */
    private LoadBalanceAplaCardNewPresenter<LoadBalanceAplaCardNewMvpView> presenter;

    public interface OnInteractionListener {
        void goToConfirmation(InterestInstallmentAmount interestInstallmentAmount, CardInfo cardInfo);
    }

    /**
     * Lists are copied into ArrayList because Bundle stores only parcelable ArrayLists, and a null
     * list throws in the copy constructor. The keys match those read in initPresenter.
     */
    public static LoadBalanceAplaCardNewFragment newInstance(List<Card> cards, List<Emisor> emisors, List<Year> years, double amount) {

        Bundle args = new Bundle();
        args.putParcelableArrayList("ARG_CARDS", new ArrayList<Card>(cards));
        args.putParcelableArrayList("ARG_EMISORS", new ArrayList<Emisor>(emisors));
        args.putParcelableArrayList("ARG_YEARS", new ArrayList<Year>(years));
        args.putDouble("ARG_AMOUNT", amount);

        LoadBalanceAplaCardNewFragment fragment = new LoadBalanceAplaCardNewFragment();
        fragment.setArguments(args);

        return fragment;

    }

    @Override
    protected LoadBalanceAplaCardBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initPresenter() {

        List<Card> cards = null;
        List<Emisor> emisors = null;
        List<Year> years = null;
        double amount = 0;

        // With no arguments the presenter gets null lists and an amount of 0, which isAmountValid
        // rejects on submit.
        Bundle args = getArguments();
        if(args != null) {
            cards = args.getParcelableArrayList("ARG_CARDS");
            emisors = args.getParcelableArrayList("ARG_EMISORS");
            years = args.getParcelableArrayList("ARG_YEARS");
            amount = args.getDouble("ARG_AMOUNT");
        }

        presenter = new LoadBalanceAplaCardNewPresenter<>(cards, emisors, years, amount);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Views, including the text watcher, are set up before the presenter is attached, so its
        // calls reach configured widgets.
        presenter.onAttach(this);
    }

    @Override
    protected void initViews() {

        super.initViews();

        // The number is typed in here, so the stored-card spinner block is hidden.
        layoutExistingCard.setVisibility(View.GONE);

        setCardNumberInputTextWatcher();

    }

    private void setCardNumberInputTextWatcher() {

        inputCardNumber.addTextChangedListener(new TextWatcher() {

            // The last text this watcher wrote, which lets it tell its own setText apart from user
            // edits.
            private String currentCardNumberInputText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String cardNumberInputInputText = s.toString();

                // Text longer than the formatted maximum is left as it is, and the brand icon is
                // not refreshed for it.
                if(cardNumberInputInputText.length() > CardUtils.CARD_NUMBER_FORMATTED_LENGHT) {
                    return;
                }

                // setText below fires onTextChanged again with the formatted text. That text
                // equals the stored value, so the nested call skips reformatting instead of
                // recursing without end.
                if(!cardNumberInputInputText.equals(currentCardNumberInputText)) {
                    // Spaces from the previous formatting are stripped, so CardUtils formats only
                    // the typed characters.
                    currentCardNumberInputText = CardUtils.getFormattedCardNumber(cardNumberInputInputText.replace(" ", ""));
                    inputCardNumber.setText(currentCardNumberInputText);
                    // Keeps the cursor after the last character once the text has been replaced.
                    inputCardNumber.setSelection(currentCardNumberInputText.length());
                }

                // Uses s, this callback's text; on the nested call that is the formatted text.
                imageCardBrand.setImageResource(CardUtils.getIconFromCardNumber(s.toString()));

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Do nothing
            }

        });

    }

    @Override
    public void onSubmitClick() {

        // The card number comes from CardUtils.getRawCardNumber applied to the formatted field.
        // The flags are sent as "si" or "no", and trimmed fields holding only spaces count as
        // empty.
        CardInfo cardInfo = new CardInfo();
        cardInfo.setExpMonth(spinnerMonth.getSelectedItem().toString());
        cardInfo.setExpYear(spinnerYear.getSelectedItem().toString());
        cardInfo.setCardNumber(CardUtils.getRawCardNumber(inputCardNumber.getText().toString().trim()));
        cardInfo.setPin(inputCvv.getText().toString().trim());
        cardInfo.setName(inputName.getText().toString().trim());
        cardInfo.setDni(inputDni.getText().toString().trim());
        cardInfo.setFavorite(checkFavorite.isChecked() ? "si" : "no");
        cardInfo.setData(checkSaveCardInfo.isChecked() ? "si" : "no");

        presenter.onSubmit(cardInfo);

    }

    @Override
    public void showEmisors(List<Emisor> emisors) {
        initEmisorSpinner(emisors);
    }

    private void initEmisorSpinner(List<Emisor> emisors) {

        ArrayAdapter<Emisor> spinnerAdapter = new ArrayAdapter<>(
                getActivity(),
                R.layout.spinner_item_card_expiration,
                emisors);

        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerEmisor.setAdapter(spinnerAdapter);

        spinnerEmisor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Emisor item = (Emisor)spinnerEmisor.getItemAtPosition(position);
                onSpinnerEmisorItemSelected(item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }

        });

    }

    private void onSpinnerEmisorItemSelected(Emisor emisor) {
        // Each spinner pick is forwarded, so the presenter's selectedEmisor follows the spinner.
        presenter.onEmisorSelected(emisor);
    }

}
