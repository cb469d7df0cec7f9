/*
 * Screen where a client reviews a loan offer and submits a request for it. onCreate binds the
 * views, sets up the toolbar, currency inputs and condition spinner, then attaches the presenter,
 * which loads the loan and calls back into showLoan and initInstallmentsSpinner. Pressing submit
 * gathers the form into a LoanRequestBody and hands it to the presenter, which asks for
 * confirmation through showConfirmationDialog. Confirming starts the actual request. A load error
 * or a successful request closes the screen after a toast.
 */
package com.telvevan.aplacash.clientes.ui.loans.request;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevan.aplacash.clientes.App;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Loan;
import com.telvevan.aplacash.clientes.data.remote.request.LoanRequestBody;
import com.telvevan.aplacash.clientes.ui.common.NoSelectableEditText;
import com.telvevan.aplacash.commons.ui.CurrencyTextWatcher;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;
import com.telvevan.aplacash.commons.utils.NumberUtils;

import java.util.List;

public class LoanRequestActivity extends BaseMvpActivity implements LoanRequestMvpView {

  public static final String TAG = "LoanRequestActivity";

  /**
   * Extras key for the notification id read in initVars; the presenter's constructor accepts it as
   * a nullable Integer.
   */
  public static final String ARG_NOTIFICATION_ID = "ARG_NOTIFICATION_ID";

  /**
   * Created in initVars and attached in onCreate; every load and submit goes through it.
   */
  private LoanRequestMvpPresenter<LoanRequestMvpView> presenter;

  @BindView(R.id.toolbar) Toolbar toolbar;

  @BindView(R.id.labelLoanBanner) TextView labelLoanBanner;

  @BindView(R.id.labelLoanMessage) TextView labelLoanMessage;

  @BindView(R.id.labelName) TextView labelName;

  @BindView(R.id.labelDni) TextView labelDni;

  @BindView(R.id.labelPhoneNumber) TextView labelPhoneNumber;

  @BindView(R.id.labelEmail) TextView labelEmail;

  @BindView(R.id.inputAmount) NoSelectableEditText inputAmount;

  @BindView(R.id.inputIncomes) NoSelectableEditText inputIncomes;

  @BindView(R.id.inputObservations) TextInputEditText inputObservations;

  @BindView(R.id.spinnerCondition) AppCompatSpinner spinnerCondition;

  @BindView(R.id.spinnerInstallments) AppCompatSpinner spinnerInstallments;

  /**
   * Returns an intent that you must use to launch a new instance of this activity
   *
   * @param context The context used to create the intent
   * @param bundle The bundle with the arguments that this activity needs
   *
   * @return A new intent with all the configuration needed to launch the {@link
   *     LoanRequestActivity}
   */
  public static Intent newIntent(Context context, Bundle bundle) {
    Intent intent = new Intent(context, LoanRequestActivity.class);
    // All extras of the given bundle are copied, so the caller puts ARG_NOTIFICATION_ID in it.
    intent.putExtras(bundle);
    return intent;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_loan_request);
    initViews();
    // Views are bound before the presenter is attached because attaching starts the loan load,
    // whose callbacks write into those views.
    presenter.onAttach(this);
  }

  @Override protected void onDestroy() {
    // The presenter is detached before the superclass teardown, mirroring the attach order in
    // onCreate.
    presenter.onDetach();
    super.onDestroy();
  }

  @Override protected void initVars() {
    // The cast means the extra must hold an Integer if present; a null value is passed on as is.
    final Integer notificationId = (Integer) getArgument(ARG_NOTIFICATION_ID);
    presenter = new LoanRequestPresenter<>(notificationId);
  }

  @Override protected void initViews() {
    // Binding must come first, since every later init step touches bound fields.
    ButterKnife.bind(this);
    initToolbar();
    initTextWatchers();
    initConditionSpinner();
  }

  private void initToolbar() {
    setSupportActionBar(toolbar);
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // The toolbar arrow behaves like the system back button.
        onBackPressed();
      }
    });
  }

  private void initTextWatchers() {
    inputAmount.addTextChangedListener(new CurrencyTextWatcher(inputAmount));
    // The watcher is added before the initial text is set so the starting zero also goes through
    // it; the presenter rejects a zero amount on submit.
    inputAmount.setText("0");

    inputIncomes.addTextChangedListener(new CurrencyTextWatcher(inputIncomes));
    inputIncomes.setText("0");
  }

  private void initConditionSpinner() {
    final ArrayAdapter<CharSequence> adapter =
        ArrayAdapter.createFromResource(this, R.array.loans_request_conditions,
            R.layout.spinner_item_default);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    // Choices come from a string array resource, and onSubmitClick casts the selected one to
    // String.
    spinnerCondition.setAdapter(adapter);
  }

  @OnClick(R.id.btnSubmit) public void onSubmitClick() {
    // Closes the keyboard before any validation toast or confirmation dialog appears.
    App.closeKeyboard(this);

    final LoanRequestBody loanRequestBody = new LoanRequestBody();
    // The formatted currency text is parsed back to a number before it goes into the body.
    loanRequestBody.setAmount(NumberUtils.fromCurrencyFormat(inputAmount.getText().toString().trim()));
    // This spinner holds the Integer items supplied by initInstallmentsSpinner, so its selection
    // is cast back to Integer.
    loanRequestBody.setInstallments((Integer) spinnerInstallments.getSelectedItem());
    loanRequestBody.setCondition((String) spinnerCondition.getSelectedItem());
    loanRequestBody.setIncomes(NumberUtils.fromCurrencyFormat(inputIncomes.getText().toString().trim()));
    loanRequestBody.setObservations(inputObservations.getText().toString().trim());

    // The presenter validates and stores this body; nothing is sent until the dialog is confirmed.
    presenter.onSubmit(loanRequestBody);
  }

  @Override public void showConfirmationDialog() {
    new AlertDialog.Builder(this).setMessage(R.string.loans_request_request_confirmation)
        .setPositiveButton(getString(R.string.common_send), new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            // Sends the body the presenter stored during the preceding onSubmit.
            presenter.requestLoan();
          }
        })
        .setNegativeButton(getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
          // Nothing to do: the dialog dismisses itself, and the stored body is replaced by the
          // next accepted submit.
          @Override public void onClick(DialogInterface dialog, int which) {
            // Cancelling
          }
        })
        .show();
  }

  @Override public void showLoan(Loan loan) {
    labelLoanBanner.setText(loan.getBanner());
    labelLoanMessage.setText(loan.getMessage());
    labelName.setText(loan.getFullName());
    labelDni.setText(loan.getDni());
    labelPhoneNumber.setText(loan.getPhone());
    labelEmail.setText(loan.getEmail());
  }

  @Override public void initInstallmentsSpinner(List<Integer> installments) {
    // Wraps the presenter's list of choices from 1 to the limit; an empty list leaves the spinner
    // with no selected item.
    final ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.spinner_item_default, installments);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinnerInstallments.setAdapter(adapter);
  }

  @Override public void onGetLoanError(String message) {
    showToast(message);
    // Any load failure closes the screen after the toast.
    finish();
  }

  @Override public void onGetLoanError(int messageId) {
    // Resolves the string resource and reuses the String overload, so both paths toast and finish.
    onGetLoanError(getString(messageId));
  }

  @Override public void onRequestLoanSuccess() {
    showToast(R.string.loans_request_request_success);
    // Only success closes the screen; the presenter reports rejections and errors as toasts and
    // leaves the form open.
    finish();
  }
}
