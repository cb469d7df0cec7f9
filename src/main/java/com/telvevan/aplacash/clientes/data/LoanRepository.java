/*
 * Lists, reads and requests loans for the current user by resolving that user from UserLocal and
 * forwarding to LoanRemote. Each method chains getCurrentUser() into the remote call with
 * flatMapSingle. An empty user lookup therefore fails the Single with NoSuchElementException and
 * nothing is sent. No schedulers are applied.
 */
package com.telvevan.aplacash.clientes.data;

import com.telvevan.aplacash.clientes.data.local.UserLocal;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.LoanRemote;
import com.telvevan.aplacash.clientes.data.remote.request.LoanRequestBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.LoanResponse;
import com.telvevan.aplacash.clientes.data.remote.response.LoansResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public class LoanRepository implements LoanSource {

    public static final String TAG = "LoanRepository";

    private static LoanRepository instance;

    private LoanRemote loanRemote;
    private UserLocal userLocal;

    private LoanRepository(LoanRemote loanRemote, UserLocal userLocal) {
        this.loanRemote = loanRemote;
        this.userLocal = userLocal;
    }

    /**
     * Creates the shared instance on the first call and returns the same object afterwards.
     */
    public static LoanRepository getInstance() {
        if (instance == null) {
            instance = new LoanRepository(
                    LoanRemote.getInstance(),
                    UserLocal.getInstance());
        }
        return instance;
    }

    @Override
    public Single<LoansResponse> getLoans() {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends LoansResponse>>() {
                    @Override
                    public SingleSource<? extends LoansResponse> apply(User user) throws Exception {
                        // Only the user id is sent; no paging or filter is passed.
                        return loanRemote.getLoans(user.getUserId());
                    }
                });
    }

    @Override
    public Single<LoanResponse> getLoan(final Integer loanId) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends LoanResponse>>() {
                    @Override
                    public SingleSource<? extends LoanResponse> apply(User user) throws Exception {
                        // Here the loan id comes first and the user id second, the reverse of the
                        // user-first order the other calls use.
                        return loanRemote.getLoan(loanId, user.getUserId());
                    }
                });
    }

    @Override
    public Single<BasicResponse> requestLoan(final LoanRequestBody body) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends BasicResponse>>() {
                    @Override
                    public SingleSource<? extends BasicResponse> apply(User user) throws Exception {
                        // Overwrites the userId in the caller's body on each subscription, so the
                        // object passed in is changed as a side effect.
                        body.setUserId(user.getUserId());
                        return loanRemote.requestLoan(body);
                    }
                });
    }
}
