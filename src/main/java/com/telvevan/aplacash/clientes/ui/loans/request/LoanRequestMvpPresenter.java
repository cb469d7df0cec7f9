/*
 * Presenter contract for the loan request screen: onSubmit checks a filled form and asks for
 * confirmation, and requestLoan then sends the form onSubmit accepted.
 */
package com.telvevan.aplacash.clientes.ui.loans.request;

import com.telvevan.aplacash.clientes.data.remote.request.LoanRequestBody;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface LoanRequestMvpPresenter<V extends LoanRequestMvpView> extends BaseMvpPresenter<V> {

  void onSubmit(LoanRequestBody loanRequestBody);

  void requestLoan();

}
