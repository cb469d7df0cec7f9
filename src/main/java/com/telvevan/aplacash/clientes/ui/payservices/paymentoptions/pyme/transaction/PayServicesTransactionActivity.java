/*
 * Drives a service-payment screen as the passive view of a presenter chosen from the launch
 * extras: a Service selects the without-invoice presenter, a barcode the with-invoice one. The
 * presenter decides which input panel to reveal: parameter fields, option spinner, amount field or
 * free-text field. The build methods read the visible input and pass it back to the matching
 * presenter submit method. When a transaction arrives, showTransactionInfo swaps Continue for Pay,
 * Pay asks the presenter to confirm, and a batch confirmation opens another screen whose OK result
 * closes this one with an OK result.
 */
package com.telvevan.aplacash.clientes.ui.payservices.paymentoptions.pyme.transaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.App;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Service;
import com.telvevan.aplacash.clientes.data.model.ServiceParam;
import com.telvevan.aplacash.clientes.data.remote.request.PayServiceBody;
import com.telvevan.aplacash.clientes.data.remote.response.ConfirmBatchResponse;
import com.telvevan.aplacash.clientes.data.remote.response.PayServiceResponse;
import com.telvevan.aplacash.clientes.ui.common.NoSelectableEditText;
import com.telvevan.aplacash.clientes.ui.common.TextInput;
import com.telvevan.aplacash.clientes.ui.payservices.paymentoptions.pyme.transaction.batchconfirmation.BatchConfirmationActivity;
import com.telvevan.aplacash.commons.ui.CurrencyTextWatcher;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.utils.StringUtils;
import com.telvevan.aplacash.commons.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class PayServicesTransactionActivity extends BaseMvpActivity implements PayServicesTransactionMvpView {

    public static final String TAG = "PayServicesTransactionActivity";

    /**
     * Service extra key; initVars checks it before ARG_BARCODE, so a Service wins when both extras
     * are present.
     */
    public static final String ARG_SERVICE = "ARG_SERVICE";
    public static final String ARG_BARCODE = "ARG_BARCODE";

    /**
     * Public request code for this screen; onActivityResult here only matches
     * BATCH_CONFIRMATION_REQUEST_CODE.
     */
    public static final int REQUEST_CODE = 7000;
    private static final int BATCH_CONFIRMATION_REQUEST_CODE = 7001;
    /**
     * Assigned only in initVars, which must have run before onCreate calls presenter.onAttach.
     */
    private PayServicesTransactionMvpPresenter<PayServicesTransactionMvpView> presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layoutBarcode)
    View layoutBarcode;

    @BindView(R.id.labelBarcode)
    TextView labelBarcode;
    @BindView(R.id.layoutService)
    View layoutService;

    @BindView(R.id.labelServiceDescription)
    TextView labelServiceDescription;
    @BindView(R.id.layoutServiceParams)
    LinearLayout layoutServiceParams;

    @BindView(R.id.layoutSpinnerOptions)
    View layoutSpinnerOptions;
    @BindView(R.id.spinnerOptions)
    AppCompatSpinner spinnerOptions;

    @BindView(R.id.layoutInputNumber)
    View layoutInputNumber;
    @BindView(R.id.inputAmount)
    NoSelectableEditText inputAmount;

    @BindView(R.id.inputAmountHelper)
    TextView inputAmountHelper;
    @BindView(R.id.layoutInputAlphanumeric)
    View layoutInputAlphanumeric;
    @BindView(R.id.inputAlphanumeric)
    TextInputEditText inputAlphanumeric;

    @BindView(R.id.layoutTransaction)
    View layoutTransaction;
    @BindView(R.id.labelTransactionId)
    TextView labelTransactionId;
    @BindView(R.id.labelTransactionCurrency)
    TextView labelTransactionCurrency;

    @BindView(R.id.labelTransactionAmount)
    TextView labelTransactionAmount;
    @BindView(R.id.labelTransactionDescription)
    TextView labelTransactionDescription;
    @BindView(R.id.viewDivider)
    View viewDivider;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.btnPay)
    Button btnPay;

    /**
     * One TextInput per service parameter, appended by showServiceParams in the order of the list
     * it receives; buildServiceParamBodyList reads them back by index, so the two orders must
     * agree.
     */
    private List<TextInput> serviceParamInputs;

    /**
     * Copies the whole args bundle into the extras; callers put ARG_SERVICE or ARG_BARCODE in it
     * so initVars can pick a presenter.
     */
    public static Intent newIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, PayServicesTransactionActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_services_transaction);
        initViews();
        // Attached after initViews so any show callbacks the presenter makes find the bound views.
        presenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void initVars() {
        // Starts empty; showServiceParams fills it, and buildServiceParamBodyList indexes into it.
        serviceParamInputs = new ArrayList<>();
        Service service = getArgument(ARG_SERVICE);
        String barcode = getArgument(ARG_BARCODE);
        if (service != null)
            presenter = new PayServicesWithoutInvoiceTransactionPresenter<>(service);
        else if (barcode != null)
            presenter = new PayServicesWithInvoiceTransactionPresenter<>(barcode);
    }

    @Override
    protected void initViews() {
        // Must run before any @BindView field is used; it also wires the @OnClick handlers for
        // Continue and Pay.
        ButterKnife.bind(this);

        initToolbar();

        initTextWatchers();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initTextWatchers() {
        CurrencyTextWatcher watcher = new CurrencyTextWatcher(inputAmount);
        inputAmount.addTextChangedListener(watcher);
        // Set after the watcher is attached so the starting value passes through
        // CurrencyTextWatcher, giving a formatted zero rather than an empty field.
        inputAmount.setText("0");
    }

    @OnClick(R.id.btnContinue)
    public void onContinueClick() {
        // No input is read here; reading happens in the build methods, which call back into the
        // presenter with the values they collect.
        presenter.onSubmitServiceParams();
    }

    @OnClick(R.id.btnPay)
    public void onPayClick() {
        // showTransactionInfo is what reveals Pay and hides Continue, so this follows a shown
        // transaction.
        presenter.confirmTransaction();
    }


    @Override
    public void showServiceInfo(Service service) {
        labelServiceDescription.setText(service.getDescription());
        layoutService.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBarcode(String barcode) {
        labelBarcode.setText(barcode);
        layoutBarcode.setVisibility(View.VISIBLE);
    }

    @Override
    public void buildServiceParamBodyList(Service service) {
        // Keyboard closed before reading so the last typed value is committed on screen.
        App.closeKeyboard(this);
        List<PayServiceBody.ServiceParam> serviceParams = new ArrayList<>();
        // Loops over the service's params and reads serviceParamInputs with the same index, so
        // both lists must line up. If there are more params than inputs, get(i) goes out of range.
        // Example: params A, B, C with B left blank send two entries carrying A's and C's
        // ordinals. The ordinal, not the list position, identifies each value.
        for (int i = 0; i < service.getParams().size(); i++) {
            String paramValue = serviceParamInputs.get(i).getValue();
            if (paramValue.length() > 0) {
                PayServiceBody.ServiceParam serviceParam = new PayServiceBody.ServiceParam(
                        service.getParams().get(i).getOrdinal(),
                        paramValue);
                serviceParams.add(serviceParam);
            }
        }
        presenter.onSubmitServiceParams(serviceParams);
    }

    @Override
    public void buildOptionsParam() {
        App.closeKeyboard(this);
        // The cast holds because showSpinnerOptions installs an ArrayAdapter of Strings.
        String selectedItem = (String) spinnerOptions.getSelectedItem();
        presenter.onSubmitOption(selectedItem);
    }

    @Override
    public void buildAlphanumericParam() {
        App.closeKeyboard(this);
        // Trimmed, so an input of only spaces is submitted as an empty string.
        String value = inputAlphanumeric.getText().toString().trim();
        presenter.onSubmitAlphanumericValue(value);
    }

    @Override
    public void buildNumericParam() {
        App.closeKeyboard(this);
        String text = inputAmount.getText().toString();
        // Strips the currency formatting that CurrencyTextWatcher added, so the presenter receives
        // plain number text.
        text = StringUtils.fromCurrencyFormat(text);
        presenter.onSubmitNumericValue(text);
    }

    @Override
    public void showServiceParams(List<ServiceParam> params) {
        // Each call appends; inputs from an earlier call stay in both the layout and
        // serviceParamInputs.
        for (ServiceParam param : params) {
            TextInput serviceParamInput = new TextInput(this);
            serviceParamInput.setHint(param.getDescription());
            serviceParamInputs.add(serviceParamInput);
            layoutServiceParams.addView(serviceParamInput);
        }
        layoutServiceParams.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSpinnerOptions(List<String> options) {
        // Every show method first hides and clears all input panels so only one is visible. That
        // step also nulls the adapter, so the new adapter must be set afterwards.
        hideExtraDataInputs();
        ArrayAdapter<String> spinnerOptionsAdapter = new ArrayAdapter<>(this,
                R.layout.spinner_item_card_expiration,
                options);
        spinnerOptionsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerOptions.setAdapter(spinnerOptionsAdapter);
        layoutSpinnerOptions.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInputNumber(double min, double max) {
        hideExtraDataInputs();
        // Both bounds go through the same currency formatter used for the transaction amount, so
        // the hint reads in the same style as the field.
        inputAmountHelper.setText(String.format("Min: %s - Max: %s",
                StringUtils.toCurrencyFormat(min, true),
                StringUtils.toCurrencyFormat(max, true)));
        layoutInputNumber.setVisibility(View.VISIBLE);
        ViewUtils.requestFocus(this, inputAmount);
    }

    @Override
    public void showInputAlphanumeric(String title) {
        hideExtraDataInputs();
        // The cast relies on the edit text sitting exactly two levels below its TextInputLayout;
        // another nesting in the layout throws ClassCastException.
        TextInputLayout textInputLayout = (TextInputLayout) inputAlphanumeric.getParent().getParent();
        textInputLayout.setHint(title);
        layoutInputAlphanumeric.setVisibility(View.VISIBLE);
        ViewUtils.requestFocus(this, inputAlphanumeric);
    }


    @Override
    public void onServiceUnavailable(String message) {
        // The message is shown before finishing; no OK result is set on this path.
        showToast(message);
        finish();
    }

    @Override
    public void onServiceUnavailable(int messageResourceId) {
        // Resolves the string resource, then takes the same toast-and-finish path.
        onServiceUnavailable(getString(messageResourceId));
    }

    @Override
    public void showBatchConfirmation(ConfirmBatchResponse batch) {
        navigateToBatchConfirmation(batch);
    }

    @Override
    public void showTransactionInfo(PayServiceResponse.Transaction transaction) {
        // Inputs are cleared and hidden first. The button swap then makes the next tap call
        // confirmTransaction instead of onSubmitServiceParams.
        hideExtraDataInputs();
        viewDivider.setVisibility(View.VISIBLE);
        btnContinue.setVisibility(View.GONE);
        btnPay.setVisibility(View.VISIBLE);
        labelTransactionId.setText(transaction.getTransactionId());
        labelTransactionCurrency.setText(transaction.getCurrency());
        labelTransactionAmount.setText(StringUtils.toCurrencyFormat(transaction.getAmount(), true));
        labelTransactionDescription.setText(transaction.getDescription());
        layoutTransaction.setVisibility(View.VISIBLE);
    }

    private void navigateToBatchConfirmation(ConfirmBatchResponse confirmBatchResponse) {
        Bundle args = new Bundle();
        // Key under which the confirmation screen receives the batch. The request code below is
        // the one onActivityResult listens for.
        args.putParcelable("ARG_BATCH_CONFIRMATION", confirmBatchResponse);
        startActivityForResult(BatchConfirmationActivity.newIntent(this, args),
                BATCH_CONFIRMATION_REQUEST_CODE);
    }


    /**
     * Values are cleared as well as hidden, so a build method can't read stale input from an
     * earlier step. The amount goes back to "0" to match initTextWatchers.
     */
    private void hideExtraDataInputs() {
        spinnerOptions.setAdapter(null);
        inputAmount.setText("0");
        inputAlphanumeric.setText("");
        layoutServiceParams.setVisibility(View.GONE);
        layoutSpinnerOptions.setVisibility(View.GONE);
        layoutInputNumber.setVisibility(View.GONE);
        layoutInputAlphanumeric.setVisibility(View.GONE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are left to the super implementation.
        if (requestCode == BATCH_CONFIRMATION_REQUEST_CODE)
            handleBatchConfirmationResult(resultCode, data);
    }

    private void handleBatchConfirmationResult(int resultCode, Intent data) {
        // Only RESULT_OK passes upward, by finishing with an OK result; any other result keeps
        // this screen open.
        if (resultCode == RESULT_OK) {
            setOkResult();
            finish();
        }
    }

}
