/*
 * Exposes the LoanApiService calls to the app as Singles that run the request on the IO scheduler
 * and emit on the Android main thread. One lazily created instance owns the client. getLoans and
 * getLoan build their bodies from plain ids, while requestLoan forwards a body the caller has
 * already filled.
 */
package com.telvevan.aplacash.clientes.data.remote;

import com.telvevan.aplacash.clientes.data.remote.request.BasicUserBody;
import com.telvevan.aplacash.clientes.data.remote.request.GetLoanBody;
import com.telvevan.aplacash.clientes.data.remote.request.LoanRequestBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.LoanResponse;
import com.telvevan.aplacash.clientes.data.remote.response.LoansResponse;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoanRemote {

    /**
     * Set on the first getInstance call; later calls return the same object and client.
     */
    private static LoanRemote instance;
    public static LoanRemote getInstance() {
        if (instance == null) {
            instance = new LoanRemote();
        }
        return instance;
    }

    private LoanApiService client;

    private LoanRemote() {
        this.client = HttpClientGenerator.createClient(LoanApiService.class, "https://api.service-host.example/ws/trunk/");
    }

    public Single<LoansResponse> getLoans(Integer userId) {
        BasicUserBody body = new BasicUserBody(userId);
        return this.client.getLoans(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both ids are set on a fresh GetLoanBody through setters. Nothing here checks for null, so a
     * null Integer passes straight into the body.
     */
    public Single<LoanResponse> getLoan(Integer notificationId, Integer userId) {
        GetLoanBody body = new GetLoanBody();
        body.setNotificationId(notificationId);
        body.setUserId(userId);
        return this.client.getLoan(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same path as getLoan; only the body type and the expected response type differ.
     */
    public Single<BasicResponse> requestLoan(LoanRequestBody body) {
        return this.client.requestLoan(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
