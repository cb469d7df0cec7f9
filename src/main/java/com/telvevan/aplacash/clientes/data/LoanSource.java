/*
 * Declares the loan operations the app can request, each as an RxJava Single; LoanRepository
 * supplies the current user's id, so no method takes it.
 */
package com.telvevan.aplacash.clientes.data;

import com.telvevan.aplacash.clientes.data.remote.request.LoanRequestBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.LoanResponse;
import com.telvevan.aplacash.clientes.data.remote.response.LoansResponse;

import io.reactivex.Single;

public interface LoanSource {

    Single<LoansResponse> getLoans();

    Single<LoanResponse> getLoan(Integer loanId);

    Single<BasicResponse> requestLoan(LoanRequestBody requestLoanBody);
}
