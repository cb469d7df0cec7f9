/*
 * Collects a card's issuer, number, expiry, CVV (sent as the pin), holder name and document, and
 * hands them to AddCardPresenter, which loads the choices and sends the card. Creating the screen
 * binds the views and attaches the presenter, which starts the load and later calls
 * showEmisorsAndYears to fill the three spinners. Submitting packs the fields into a
 * CreateCardBody for the presenter to validate. The presenter then asks back for a confirmation
 * dialog, whose positive button calls createCard, and success sets RESULT_OK and closes the
 * screen. While the user types, the card number is regrouped and the brand icon is updated.
 */
package com.telvevan.aplacash.clientes.ui.account.cards.createcard;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.App;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Emisor;
import com.telvevan.aplacash.clientes.data.model.Year;
import com.telvevan.aplacash.clientes.data.remote.request.CreateCardBody;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.utils.CardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Handle all card manual-linking logic
 */

public class AddCardActivity extends BaseMvpActivity implements AddCardMvpView {

    public static final String TAG = AddCardActivity.class.getSimpleName();
    public static final int REQUEST_CODE = 1003;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.spinnerEmisor) AppCompatSpinner spinnerEmisor;
    @BindView(R.id.imageCardBrand) ImageView imageCardBrand;
    @BindView(R.id.inputCardNumber) TextInputEditText inputCardNumber;
    @BindView(R.id.spinnerMonth) AppCompatSpinner spinnerMonth;
    @BindView(R.id.spinnerYear) AppCompatSpinner spinnerYear;
    @BindView(R.id.inputCvv) TextInputEditText inputCvv;
    @BindView(R.id.inputName) TextInputEditText inputName;
    @BindView(R.id.inputDni) TextInputEditText inputDni;
    @BindView(R.id.checkFavorite) AppCompatCheckBox checkFavorite;

    private AddCardPresenter<AddCardMvpView> presenter;

    /**
     * Builds the launch intent for this screen and copies every entry of extras into it.
     */
    public static Intent newIntent(Context context, Bundle extras) {
        Intent intent = new Intent(context, AddCardActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        // Views are bound before the presenter attaches, because attaching starts the load whose
        // result fills the bound spinners; presenter is only assigned in initVars, so that must
        // have run by now.
        initViews();
        presenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void initVars() {
        presenter = new AddCardPresenter<>();
    }

    @Override
    protected void initViews() {
        // Fills the @BindView fields and wires btnSubmit to onSubmitClick; the toolbar and the
        // watcher set up next use those fields, so binding comes first.
        ButterKnife.bind(this);
        initToolbar();
        setCardNumberInputTextWatcher();
    }

    @OnClick(R.id.btnSubmit)
    public void onSubmitClick() {
        App.closeKeyboard(this);
        // Nothing is sent while a spinner is still empty, for instance when loading failed or no
        // emisor passed the filter, because getSelectedItem returns null then.
        if (spinnerEmisor.getSelectedItem() == null || spinnerMonth.getSelectedItem() == null
                || spinnerYear.getSelectedItem() == null) {
            return;
        }
        // Texts are trimmed, and the card number goes through CardUtils.getRawCardNumber, so the
        // presenter checks that value rather than the grouped text shown in the field.
        CreateCardBody body = new CreateCardBody();
        body.setEmisorId(((Emisor) spinnerEmisor.getSelectedItem()).getEmisorId());
        body.setCardNumber(CardUtils.getRawCardNumber(inputCardNumber.getText().toString().trim()));
        body.setExpMonth(spinnerMonth.getSelectedItem().toString());
        body.setExpYear(spinnerYear.getSelectedItem().toString());
        body.setPin(inputCvv.getText().toString().trim());
        body.setName(inputName.getText().toString().trim());
        body.setDni(inputDni.getText().toString().trim());
        body.setData("s");
        // The favorite flag travels as the string "s" when checked and "n" otherwise.
        body.setFavorite(checkFavorite.isChecked() ? "s" : "n");
        presenter.onCreateCardClick(body);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // The close icon behaves like the back button, leaving with the default cancelled result.
        toolbar.setNavigationIcon(R.drawable.ic_close_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setCardNumberInputTextWatcher() {
        inputCardNumber.addTextChangedListener(new TextWatcher() {
            // Last text this watcher wrote into the field; comparing against it lets the watcher
            // tell its own setText apart from user typing.
            private String currentCardNumberInputText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputText = s.toString();

                // Text longer than the formatted maximum is left as it is, and the icon is not
                // updated for it.
                if (inputText.length() > CardUtils.CARD_NUMBER_FORMATTED_LENGHT) {
                    return;
                }

                // When the user types, the text differs from the stored value, so the spaces are
                // stripped, the digits regrouped and written back, and the caret is moved to the
                // end. That setText calls onTextChanged again with the regrouped text, which now
                // equals the stored value, so the nested call skips this block and the loop ends.
                if (!inputText.equals(currentCardNumberInputText)) {
                    currentCardNumberInputText = CardUtils.getFormattedCardNumber(inputText.replace(" ", ""));
                    inputCardNumber.setText(currentCardNumberInputText);
                    inputCardNumber.setSelection(currentCardNumberInputText.length());
                }

                imageCardBrand
                        .setImageResource(CardUtils.getIconFromCardNumber(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Do nothing
            }
        });
    }

    @Override
    public void showEmisorsAndYears(List<Emisor> emisors, List<Year> years) {
        // Months come from a fixed resource array, while years and issuers come from the server
        // response; all three are set together once loading succeeds.
        initMonthsSpinner();
        initYearsSpinner(years);
        initEmisorsSpinner(emisors);
    }

    @Override
    public void showCreateCardConfirmDialog(final CreateCardBody body) {
        // body is final so the button listener can hand the same object to createCard; cancelling
        // only closes the dialog and leaves the form filled.
        new AlertDialog.Builder(this)
                .setMessage(R.string.cards_confirm_create_card)
                .setPositiveButton(getString(R.string.cards_add_card),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.createCard(body);
                            }
                        })
                .setNegativeButton(getString(R.string.common_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Do nothing
                            }
                        })
                .show();
    }

    @Override
    public void showCardCreated() {
        showToast(R.string.cards_create_card_success);
        // setResult has to come before finish for the caller to receive RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void initMonthsSpinner() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.cards_expiration_months, R.layout.spinner_item_card_expiration);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMonth.setAdapter(adapter);
    }

    private void initYearsSpinner(List<Year> years) {
        // Copies only each year's string; with an empty list the spinner has no selection, so
        // onSubmitClick returns early.
        String[] yearValues = new String[years.size()];
        for (int i = 0; i < years.size(); i++) {
            yearValues[i] = years.get(i).getYear();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                R.layout.spinner_item_card_expiration, yearValues);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerYear.setAdapter(adapter);
    }

    private void initEmisorsSpinner(List<Emisor> emisors){
        // Only issuers whose getConfidentialData is exactly "guardar" are offered, and the others
        // never reach the spinner. Each remaining Emisor is shown by its toString text, as
        // ArrayAdapter does by default.
        List<Emisor> emisorList =  new ArrayList<Emisor>();
        for(int i=0; i < emisors.size(); i++){
            if(emisors.get(i).getConfidentialData().equals("guardar")){
                emisorList.add(emisors.get(i));
            }
        }

        ArrayAdapter<Emisor> adapter = new ArrayAdapter<Emisor>(this,
                R.layout.spinner_item_card_expiration, emisorList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerEmisor.setAdapter(adapter);
    }
}
