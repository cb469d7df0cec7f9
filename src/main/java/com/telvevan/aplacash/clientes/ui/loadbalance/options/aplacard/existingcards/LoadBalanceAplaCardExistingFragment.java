/*
 * Screen for topping up balance with a card the user already has stored. The fragment turns its
 * arguments into a LoadBalanceAplaCardExistingPresenter, hides the new-card block and attaches
 * itself as the view. The presenter fills the card spinner through showCards. Each pick clears the
 * inputs and lets the presenter decide whether the card-details block shows. On submit the form
 * becomes a CardInfo that the presenter validates before moving on to confirmation.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.existingcards;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Card;
import com.telvevan.aplacash.clientes.data.model.CardInfo;
import com.telvevan.aplacash.clientes.data.model.Emisor;
import com.telvevan.aplacash.clientes.data.model.Year;
import com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.base.LoadBalanceAplaCardBaseFragment;
import com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.base.LoadBalanceAplaCardBasePresenter;

import java.util.ArrayList;
import java.util.List;

public class LoadBalanceAplaCardExistingFragment extends LoadBalanceAplaCardBaseFragment implements LoadBalanceAplaCardExistingMvpView {

    public static final String TAG = LoadBalanceAplaCardExistingFragment.class.getSimpleName();

    /**
     * Built in initPresenter from the arguments. onAttach, getPresenter and the view callbacks all
     * dereference it, so initPresenter must run first.
     */
    private LoadBalanceAplaCardExistingPresenter<LoadBalanceAplaCardExistingMvpView> presenter;

    /**
     * The lists are copied into ArrayList because Bundle stores only parcelable ArrayLists. Each
     * list must be non-null, since the ArrayList copy constructor throws on null. The keys must
     * match the ones initPresenter reads back.
     */
    public static LoadBalanceAplaCardExistingFragment newInstance(List<Card> cards, List<Emisor> emisors, List<Year> years, double amount) {

        LoadBalanceAplaCardExistingFragment fragment = new LoadBalanceAplaCardExistingFragment();

        Bundle args = new Bundle();
        args.putParcelableArrayList("ARG_CARDS", new ArrayList<Card>(cards));
        args.putParcelableArrayList("ARG_EMISORS", new ArrayList<Emisor>(emisors));
        args.putParcelableArrayList("ARG_YEARS", new ArrayList<Year>(years));
        args.putDouble("ARG_AMOUNT", amount);

        fragment.setArguments(args);

        return fragment;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // The presenter is attached only after initViews, so the view calls it makes once attached
        // reach widgets that are already set up.
        presenter.onAttach(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        hideViews();
    }

    @Override
    public void onSubmitClick() {

        // No card number is set here; the presenter pairs this CardInfo with the selected Card.
        // The flags are sent as "si" or "no". Text is trimmed, so a field holding only spaces
        // reaches validation as empty.
        CardInfo cardInfo = new CardInfo();
        cardInfo.setExpMonth(spinnerMonth.getSelectedItem().toString());
        cardInfo.setExpYear(spinnerYear.getSelectedItem().toString());
        cardInfo.setPin(inputCvv.getText().toString().trim());
        cardInfo.setName(inputName.getText().toString().trim());
        cardInfo.setDni(inputDni.getText().toString().trim());
        cardInfo.setFavorite(checkFavorite.isChecked() ? "si" : "no");
        cardInfo.setData(checkSaveCardInfo.isChecked() ? "si" : "no");

        presenter.onSubmit(cardInfo);

    }

    private void hideViews() {
        // The stored card takes the place of a typed number, so the shared new-card block is
        // hidden here.
        layoutNewCard.setVisibility(View.GONE);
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

        // With no arguments the presenter gets null lists and an amount of 0, which the
        // presenter's amount check rejects on every submit.
        Bundle args = getArguments();
        if (args != null) {
            cards = args.getParcelableArrayList("ARG_CARDS");
            emisors = args.getParcelableArrayList("ARG_EMISORS");
            years = args.getParcelableArrayList("ARG_YEARS");
            amount = args.getDouble("ARG_AMOUNT");
        }

        presenter = new LoadBalanceAplaCardExistingPresenter<>(cards, emisors, years, amount);

    }

    @Override
    public void showCards(List<Card> cards) {
        initCardsSpinner(cards);
    }

    private void initCardsSpinner(List<Card> cards) {

        ArrayAdapter<Card> spinnerAdapter = new ArrayAdapter<>(
                        getActivity(),
                        R.layout.spinner_item_card_expiration,
                        cards);

        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerCard.setAdapter(spinnerAdapter);

        spinnerCard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Card item = (Card)spinnerCard.getItemAtPosition(position);
                onSpinnerCardItemSelected(item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }

        });

    }

    private void onSpinnerCardItemSelected(Card card) {
        // Inputs are cleared before the presenter reacts, so whatever it then sets for the new
        // card is the last write.
        clearInputs();
        presenter.onCardSelected(card);
    }

    @Override
    public void showCardInfoLayout() {
        layoutCardInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCardInfoLayout() {
        layoutCardInfo.setVisibility(View.GONE);
    }

    @Override
    public void showSelectedCardInfo(Card card) {
        // Only the exact value "s" checks the box; any other value unchecks it. getFavorite() must
        // be non-null.
        checkFavorite.setChecked(card.getFavorite().equals("s"));
    }

}
