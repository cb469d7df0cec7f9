/*
 * Loads the loan offer for a notification as soon as a view attaches, then checks, confirms and
 * sends the client's loan request. The steps share state: the loaded loan and installment limit,
 * and the request body kept by onSubmit that requestLoan later sends, so requestLoan relies on an
 * earlier accepted onSubmit. Both network calls show a loading indicator while running and report
 * failures through the view.
 */
package com.telvevan.aplacash.clientes.ui.loans.request;

import android.support.annotation.Nullable;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.LoanRepository;
import com.telvevan.aplacash.clientes.data.model.Loan;
import com.telvevan.aplacash.clientes.data.remote.request.LoanRequestBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.LoanResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class LoanRequestPresenter<V extends LoanRequestMvpView> extends BasePresenter<V>
    implements LoanRequestMvpPresenter<V> {

  private LoanRepository loanRepository;

  /**
   * May be null; it is passed to getLoan and stamped onto each accepted request body.
   */
  private Integer notificationId;

  private Loan loan;

  /**
   * Set only by onSubmit after the checks pass; requestLoan sends whatever is held here.
   */
  private LoanRequestBody loanRequestBody;

  private int maxInstallments;

  public LoanRequestPresenter(@Nullable Integer notificationId) {
    this.loanRepository = LoanRepository.getInstance();
    this.notificationId = notificationId;
  }

  @Override public void onAttach(V view) {
    super.onAttach(view);
    // Each attach starts a fresh load, so reattaching fetches the loan again.
    doGetLoan();
  }

  private void doGetLoan() {
    // The subscription joins the same composite disposable that requestLoan uses.
    getCompositeDisposable().add(
        loanRepository.getLoan(notificationId).doOnSubscribe(new Consumer<Disposable>() {
          @Override public void accept(Disposable disposable) throws Exception {
            // Loading shows on subscription, and doFinally hides it after success, error or
            // disposal.
            getMvpView().showLoading(R.string.loans_request_get_loan_loading);
          }
        }).doFinally(new Action() {
          @Override public void run() throws Exception {
            getMvpView().hideLoading();
          }
        }).subscribe(new Consumer<LoanResponse>() {
          @Override public void accept(LoanResponse loanResponse) throws Exception {
            handleGetLoanResponse(loanResponse);
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) throws Exception {
            // Any transport error maps to one generic message, and the view then closes.
            getMvpView().onGetLoanError(R.string.loans_request_get_loan_error);
          }
        }));
  }

  private void handleGetLoanResponse(LoanResponse loanResponse) {
    if (loanResponse.isSuccessful()) {
      // A successful response with an empty loan list is reported as a load error.
      if (!loanResponse.getLoans().isEmpty()) {
        // Only the first loan in the list is used.
        loan = loanResponse.getLoans().get(0);
        maxInstallments = loanResponse.getMaxInstallments();
        getMvpView().showLoan(loan);
        // For example, a limit of 3 yields the choices 1, 2 and 3.
        getMvpView().initInstallmentsSpinner(buildInstallments(maxInstallments));
      } else {
        getMvpView().onGetLoanError(R.string.loans_request_get_loan_error);
      }
    } else {
      // A server rejection passes on the server's own message instead of the generic text.
      getMvpView().onGetLoanError(loanResponse.getMessage());
    }
  }

  private List<Integer> buildInstallments(int maxInstallments) {
    final List<Integer> list = new ArrayList<>();
    // Builds the values 1 to maxInstallments; a limit of zero or below gives an empty list.
    for (int installment = 0; installment < maxInstallments; installment++) {
      list.add(installment + 1);
    }
    return list;
  }

  @Override public void onSubmit(LoanRequestBody loanRequestBody) {
    // Invalid input stops here with a toast, and the previously stored body is kept.
    if (!isLoanRequestValid(loanRequestBody)) return;

    this.loanRequestBody = loanRequestBody;
    getMvpView().showConfirmationDialog();
  }

  private boolean isLoanRequestValid(LoanRequestBody loanRequestBody) {
    if (loanRequestBody.getAmount() == 0) {
      getMvpView().showToast("Por favor indica el importe a solicitar");
      return false;
    }
    // The check also stamps the notification id onto the body, so only bodies that pass carry it.
    loanRequestBody.setNotificationId(notificationId);
    return true;
  }

  @Override public void requestLoan() {
    // Sends the body stored by onSubmit, with the same loading handling as the loan load.
    getCompositeDisposable().add(loanRepository.requestLoan(loanRequestBody)
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override public void accept(Disposable disposable) throws Exception {
            getMvpView().showLoading(R.string.loans_request_request_loading);
          }
        })
        .doFinally(new Action() {
          @Override public void run() throws Exception {
            getMvpView().hideLoading();
          }
        })
        .subscribe(new Consumer<BasicResponse>() {
          @Override public void accept(BasicResponse response) throws Exception {
            // A server-side rejection only shows its message; the screen stays open for another
            // try.
            if (response.isSuccessful()) {
              getMvpView().onRequestLoanSuccess();
            } else {
              getMvpView().showToast(response.getMessage());
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) throws Exception {
            // A transport error shows a generic toast and also leaves the screen open.
            getMvpView().showToast(R.string.loans_request_request_error);
          }
        }));
  }
}
