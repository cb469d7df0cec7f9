/*
 * Serves transaction and operation-request data by forwarding each call to TransactionRemote.
 * Calls that need the signed-in user first read it from UserLocal as a Maybe. Inside flatMapSingle
 * they then pass its person id or user id to the remote call. The other calls go straight to the
 * remote with the caller's arguments. If no user is stored, the user-bound Singles fail with
 * NoSuchElementException instead of calling the server. Nothing is cached here: each subscription
 * repeats the lookup and the request.
 */
package com.telvevan.aplacash.clientes.data;

import com.telvevan.aplacash.clientes.data.local.UserLocal;
import com.telvevan.aplacash.clientes.data.model.OperationRequestStatus;
import com.telvevan.aplacash.clientes.data.model.Transaction;
import com.telvevan.aplacash.clientes.data.model.TransactionType;
import com.telvevan.aplacash.clientes.data.model.TransactionsFilter;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.TransactionRemote;
import com.telvevan.aplacash.clientes.data.remote.response.OperationRequestResponse;
import com.telvevan.aplacash.clientes.data.remote.response.SendMoneyResponse;
import com.telvevan.aplacash.clientes.data.remote.response.TransactionDetailResponse;
import com.telvevan.aplacash.clientes.data.remote.response.TransactionsResponse;
import com.telvevan.aplacash.commons.data.remote.response.BaseResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;

public class TransactionRepository implements TransactionSource {

    public static final String TAG = "TransactionRepository";

    /**
     * Lazily created by getInstance; the private constructor makes that the only way to obtain
     * one.
     */
    private static TransactionRepository instance;

    private UserLocal userLocal;
    private TransactionRemote transactionRemote;

    /**
     * The first call wires the repository to the TransactionRemote and UserLocal singletons; every
     * later call returns that same object.
     */
    public static TransactionRepository getInstance() {
        if (instance == null) {
            instance = new TransactionRepository(TransactionRemote.getInstance(), UserLocal.getInstance());
        }
        return instance;
    }

    private TransactionRepository(TransactionRemote transactionRemote, UserLocal userLocal) {
        this.transactionRemote = transactionRemote;
        this.userLocal = userLocal;
    }

    /**
     * Transactions are listed for the stored user's person id, not the user id, with the caller's
     * filter passed on unchanged.
     */
    @Override
    public Single<TransactionsResponse> getTransactions(final TransactionsFilter filter) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends TransactionsResponse>>() {
                    @Override
                    public SingleSource<? extends TransactionsResponse> apply(@NonNull User user) throws Exception {
                        return transactionRemote.getTransactions(user.getPersonId(), filter);
                    }
                });
    }

    @Override
    public Single<SendMoneyResponse> confirmTransactionOperationRequest(Transaction transaction) {
        return transactionRemote.confirmTransactionOperationRequest(transaction);
    }

    /**
     * The status change is sent together with the stored user's user id, so with no stored user
     * the request is never made.
     */
    @Override
    public Single<SendMoneyResponse> updateOperationRequestStatus(final Integer operationRequestId, final Integer operationRequestStatusId) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends SendMoneyResponse>>() {
                    @Override
                    public SingleSource<? extends SendMoneyResponse> apply(User user) throws Exception {
                        return transactionRemote.updateOperationRequestStatus(user.getUserId(), operationRequestId, operationRequestStatusId);
                    }
                });
    }

    /**
     * Detail lookup is keyed by the stored user's user id plus the given transaction id.
     */
    @Override
    public Single<TransactionDetailResponse> getTransactionDetail(final Integer transactionCcId) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends TransactionDetailResponse>>() {
                    @Override
                    public SingleSource<? extends TransactionDetailResponse> apply(User user) throws Exception {
                        return transactionRemote.getTransactionDetail(user.getUserId(), transactionCcId);
                    }
                });
    }

    /**
     * Pass-through with no user lookup, so it does not depend on UserLocal holding a user; the two
     * catalog calls below behave the same way.
     */
    @Override
    public Single<OperationRequestResponse> getOperationRequest(Integer operationRequestId) {
        return transactionRemote.getOperationRequest(operationRequestId);
    }

    @Override
    public Single<BaseResponse<List<TransactionType>>> getTransactionTypes() {
        return transactionRemote.getTransactionTypes();
    }

    @Override
    public Single<BaseResponse<List<OperationRequestStatus>>> getOperationRequestStatuses() {
        return transactionRemote.getOperationRequestStatuses();
    }
}
