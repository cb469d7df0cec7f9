/*
 * Collects a card payment for a balance load. On first creation it opens the amount screen for a
 * result, then shows a card form whose card and installment choices come from the load-balance
 * option in the intent. Views are bound with ButterKnife, and entered data goes to
 * LbDecidirPresenter, which drives the screen back through LbDecidirMvpView. Submitting builds a
 * PaymentToken from the form; the presenter validates it and asks for confirmation in a dialog,
 * and after a successful payment the activity moves to the home screen. The chosen amount lives in
 * amountToBuy and survives recreation through the saved state.
 */
package com.telvevan.aplacash.clientes.ui.loadbalance.options.decidir;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.decidir.sdk.dto.CardHolderIdentification;
import com.android.decidir.sdk.dto.IdentificationType;
import com.android.decidir.sdk.dto.PaymentToken;
import com.telvevan.aplacash.clientes.App;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.DecidirCard;
import com.telvevan.aplacash.clientes.data.model.LbDecidirOptionData;
import com.telvevan.aplacash.clientes.data.model.LoadBalanceOption;
import com.telvevan.aplacash.clientes.ui.common.AmountActivity;
import com.telvevan.aplacash.clientes.ui.home.HomeActivity;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.utils.CardUtils;
import com.telvevan.aplacash.commons.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LbDecidirActivity extends BaseMvpActivity implements LbDecidirMvpView
{
    public static final String TAG = "LbDecidirActivity";
    /**
     * Key under which the caller's bundle must carry the LoadBalanceOption; initVars reads it back
     * from the intent extras.
     */
    public static final String ARG_LOAD_BALANCE_OPTION = "ARG_LOAD_BALANCE_OPTION";

    /**
     * All extras of the given bundle are copied into the intent, so the caller puts the option
     * under ARG_LOAD_BALANCE_OPTION before calling this.
     */
    public static Intent newIntent(Context context, Bundle bundle)
    {
        Intent intent = new Intent(context, LbDecidirActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.labelAmount)
    TextView labelAmount;
    @BindView(R.id.spinnerCard)
    Spinner spinnerCard;
    @BindView(R.id.spinnerInstallments)
    Spinner spinnerInstallments;
    @BindView(R.id.imageCardBrand)
    ImageView imageCardBrand;
    @BindView(R.id.inputCardNumber)
    TextInputEditText inputCardNumber;
    @BindView(R.id.inputExpirationMonth)
    TextView inputExpirationMonth;
    @BindView(R.id.inputExpirationYear)
    TextView inputExpirationYear;
    @BindView(R.id.inputCvv)
    TextInputEditText inputCvv;
    @BindView(R.id.inputName)
    TextInputEditText inputName;
    @BindView(R.id.spinnerDocumentType)
    Spinner spinnerDocumentType;
    @BindView(R.id.inputDni)
    TextInputEditText inputDni;

    private LbDecidirMvpPresenter<LbDecidirMvpView> presenter;
    /**
     * Null until the amount screen returns RESULT_OK or a saved state restores it;
     * onSaveInstanceState writes it only when it is set.
     */
    private Double amountToBuy;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_balance_decidir);
        initViews();
        // Needs presenter already created by initVars, and initViews done first, because onAttach
        // makes the presenter call showPaymentOptions, which fills spinnerCard.
        presenter.onAttach(this);
        // A null state means first creation, so the amount is requested. On recreation the amount
        // screen is not reopened, and a saved amount, if any, is put back into the label and the
        // presenter. A recreated state without STATE_AMOUNT leaves the amount unset.
        if (savedInstanceState == null)
        {
            navigateToRequestAmount();
        }
        else if (savedInstanceState.containsKey("STATE_AMOUNT"))
        {
            amountToBuy = savedInstanceState.getDouble("STATE_AMOUNT");
            labelAmount.setText(StringUtils.toCurrencyFormat(amountToBuy, true));
            presenter.setAmountToBuy(amountToBuy);
        }
    }

    @Override
    protected void onDestroy()
    {
        // Pairs with the onAttach call made in onCreate.
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Skipped while no amount has come back, which is why onCreate checks for the key instead
        // of assuming it is there.
        if (amountToBuy != null)
        {
            outState.putDouble("STATE_AMOUNT", amountToBuy);
        }
    }

    @Override
    protected void initVars()
    {
        // Stays null when the intent has no extras; the presenter is built in either case.
        LoadBalanceOption option = null;
        if (getIntent().getExtras() != null)
        {
            option = getIntent().getExtras().getParcelable(ARG_LOAD_BALANCE_OPTION);
        }
        presenter = new LbDecidirPresenter<>(option);
    }

    @Override
    protected void initViews()
    {
        ButterKnife.bind(this);
        initToolbar();
        setCardNumberInputTextWatcher();
        initDocumentTypesSpinner();
        // The amount screen is opened on first creation, so the form is shown behind it until an
        // amount comes back.
    }

    private void initToolbar()
    {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
    }

    private void setCardNumberInputTextWatcher()
    {
        inputCardNumber.addTextChangedListener(new TextWatcher()
        {
            // Last text this watcher wrote. The setText below fires this callback again, and
            // comparing against this value stops that second call from reformatting and looping.
            private String currentCardNumberInputText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                String input = s.toString();
                // Text longer than the formatted maximum is left as typed, and the brand icon is
                // not updated for it.
                if (input.length() > CardUtils.CARD_NUMBER_FORMATTED_LENGHT)
                {
                    return;
                }
                if (!input.equals(currentCardNumberInputText))
                {
                    // Spaces are removed first, so the formatter always gets the number without
                    // the separators from an earlier pass, and any edit is reformatted from
                    // scratch.
                    currentCardNumberInputText = CardUtils.getFormattedCardNumber(input.replace(" ", ""));
                    inputCardNumber.setText(currentCardNumberInputText);
                    // Puts the cursor at the end of the replaced text instead of wherever setText
                    // left it.
                    inputCardNumber.setSelection(currentCardNumberInputText.length());
                }
                // Set card brand icon
                imageCardBrand.setImageResource(CardUtils.getIconFromCardNumber(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
    }

    private void initDocumentTypesSpinner()
    {
        // Entries come from a string array. The selected entry's text is later passed to
        // IdentificationType.forValue, so each entry must be a value that method recognises.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.load_balance_decidir_document_types, R.layout.spinner_item_card_expiration);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDocumentType.setAdapter(adapter);
    }

    private void navigateToRequestAmount()
    {
        // The empty bundle means the amount screen is started with no arguments from here.
        Intent intent = AmountActivity.newIntent(this, new Bundle());
        // Request code for the amount screen result
        startActivityForResult(intent, 8000);
    }

    @OnClick(R.id.btnSubmit)
    public void onSubmitClick()
    {
        App.closeKeyboard(this);
        // Get DecidirCard
        DecidirCard card = (DecidirCard) spinnerCard.getSelectedItem();
        // Assumes showPaymentOptions has already filled spinnerCard. The card's id is sent as the
        // payment method id.
        Integer paymentMethodId = card.getId();
        // Get installments
        int installments = Integer.valueOf(spinnerInstallments.getSelectedItem().toString());
        // Create PaymentToken
        PaymentToken paymentToken = buildPaymentToken();
        // Installment items are the Integers added in initInstallmentsSpinner, so their text
        // parses back; for example, 3 shows as "3" and gives 3. Nothing is validated here: the
        // presenter stores these three values and checks the token.
        presenter.onPaymentInfoEntered(paymentToken, paymentMethodId, installments);
    }

    private PaymentToken buildPaymentToken()
    {
        PaymentToken paymentToken = new PaymentToken();
        // The card number is trimmed and converted back from its displayed format by CardUtils.
        // The other fields go in exactly as typed, and validation is left to the presenter.
        paymentToken.setCard_number(CardUtils.getRawCardNumber(inputCardNumber.getText().toString().trim()));
        paymentToken.setCard_expiration_month(inputExpirationMonth.getText().toString());
        paymentToken.setCard_expiration_year(inputExpirationYear.getText().toString());
        paymentToken.setSecurity_code(inputCvv.getText().toString());
        paymentToken.setCard_holder_name(inputName.getText().toString());
        // Set CardHolderIdentification
        CardHolderIdentification cardHolderIdentification = new CardHolderIdentification();
        cardHolderIdentification.setNumber(inputDni.getText().toString());
        cardHolderIdentification.setType(IdentificationType.forValue(spinnerDocumentType.getSelectedItem().toString()));
        paymentToken.setCard_holder_identification(cardHolderIdentification);
        return paymentToken;
    }

    @Override
    public void showPaymentConfirmDialog(double amount)
    {
        // Only the buy button continues the payment. Cancel just dismisses the dialog, and the
        // presenter keeps the entered data until the next submit replaces it.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.load_balance_decidir_payment_confirmation,
                        StringUtils.toCurrencyFormat(amount, true)))
                .setPositiveButton(getString(R.string.load_balance_buy), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        presenter.onPayConfirm();
                    }
                })
                .setNegativeButton(getString(R.string.common_cancel), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {

                    }
                })
                .show();
    }

    @Override
    public void onPaymentProcessFinished()
    {
        navigateToHome();
    }

    @Override
    public void showPaymentOptions(LbDecidirOptionData data)
    {
        // Called by the presenter from onAttach with the option's data.
        initCardsSpinner(data.getDecidirCards());
    }

    private void initCardsSpinner(List<DecidirCard> cards)
    {
        ArrayAdapter<DecidirCard> adapterCards = new ArrayAdapter<>(this, R.layout.spinner_item_default, cards);
        adapterCards.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCard.setAdapter(adapterCards);
        // Each card selection rebuilds the installment choices. The spinner also reports its
        // initial selection, so the first card's installments appear without user action.
        spinnerCard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                DecidirCard selectedCard = (DecidirCard) spinnerCard.getItemAtPosition(position);
                initInstallmentsSpinner(selectedCard);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
    }

    private void initInstallmentsSpinner(DecidirCard card)
    {
        List<Integer> installmentOptions = new ArrayList<>();
        // The card's installments are copied, in their given order, into a new list for the
        // adapter. A card with none leaves the installment spinner empty.
        for (int installment : card.getInstallments())
        {
            installmentOptions.add(installment);
        }
        ArrayAdapter<Integer> adapterInstallments = new ArrayAdapter<>(this, R.layout.spinner_item_default, installmentOptions);
        adapterInstallments.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerInstallments.setAdapter(adapterInstallments);
    }

    private void navigateToHome()
    {
        Intent intent = HomeActivity.newIntent(this, new Bundle());
        // If a home screen is already in the task, CLEAR_TOP removes the activities above it,
        // including this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the amount screen's result is handled; 8000 must match the request code used in
        // navigateToRequestAmount.
        if (requestCode == 8000)
        {
            handleAmountResult(resultCode, data);
        }
    }

    private void handleAmountResult(int resultCode, Intent data)
    {
        if (resultCode == Activity.RESULT_OK)
        {
            // Bundle.getDouble gives 0.0 when ARG_AMOUNT is absent.
            double amount = data.getExtras().getDouble("ARG_AMOUNT");
            amountToBuy = amount;
            labelAmount.setText(StringUtils.toCurrencyFormat(amount, true));
            presenter.setAmountToBuy(amount);
        }
        else
        {
            // Any result other than RESULT_OK, such as backing out of the amount screen, closes
            // this screen because there is no amount to pay.
            finish();
        }
    }
}
