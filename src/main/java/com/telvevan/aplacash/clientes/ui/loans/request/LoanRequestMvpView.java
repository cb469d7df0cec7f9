/*
 * Callbacks the presenter uses to drive the loan request screen: show loan details and installment
 * choices, ask for confirmation, and report a load failure or a successful request.
 */
package com.telvevan.aplacash.clientes.ui.loans.request;

import android.support.annotation.StringRes;

import com.telvevan.aplacash.clientes.data.model.Loan;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

import java.util.List;

public interface LoanRequestMvpView extends BaseMvpView {

  void showLoan(Loan loan);

  void initInstallmentsSpinner(List<Integer> installments);

  void onGetLoanError(String message);

  void onGetLoanError(@StringRes int messageId);

  void onRequestLoanSuccess();

  void showConfirmationDialog();
}
