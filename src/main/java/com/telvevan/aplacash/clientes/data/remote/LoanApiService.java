/*
 * Declares the loan requests as POST calls, each returning an RxJava Single of the parsed
 * response; LoanRemote adds the threading.
 */
package com.telvevan.aplacash.clientes.data.remote;

import com.telvevan.aplacash.clientes.data.remote.request.BasicUserBody;
import com.telvevan.aplacash.clientes.data.remote.request.GetLoanBody;
import com.telvevan.aplacash.clientes.data.remote.request.LoanRequestBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.LoanResponse;
import com.telvevan.aplacash.clientes.data.remote.response.LoansResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoanApiService {

    @POST("prestamos.php")
    Single<LoansResponse> getLoans(@Body BasicUserBody body);

    @POST("prestamo.php")
    Single<LoanResponse> getLoan(@Body GetLoanBody body);

    /**
     * Posts to the same path as getLoan; the two differ only in body type and response type.
     */
    @POST("prestamo.php")
    Single<BasicResponse> requestLoan(@Body LoanRequestBody body);
}
