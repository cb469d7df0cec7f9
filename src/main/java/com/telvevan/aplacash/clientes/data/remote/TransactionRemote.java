/*
 * Builds request bodies for the transaction endpoints from ids, filters or a Transaction model and
 * sends them through a lazily created singleton client. Each returned Single runs on the io
 * scheduler and delivers on the Android main thread. Accepting a transaction and setting an
 * operation request status reach the same updateTransactionStatus endpoint, and differ only in how
 * the TransactionStatusBody is filled. Lookup lists such as transaction types and operation
 * request statuses are fetched with an empty BasicBody.
 */
package com.telvevan.aplacash.clientes.data.remote;

import com.telvevan.aplacash.clientes.data.model.OperationRequestStatus;
import com.telvevan.aplacash.clientes.data.model.Transaction;
import com.telvevan.aplacash.clientes.data.model.TransactionType;
import com.telvevan.aplacash.clientes.data.model.TransactionsFilter;
import com.telvevan.aplacash.clientes.data.remote.request.BasicBody;
import com.telvevan.aplacash.clientes.data.remote.request.GetTransactionsBody;
import com.telvevan.aplacash.clientes.data.remote.request.TransactionDetailBody;
import com.telvevan.aplacash.clientes.data.remote.request.TransactionStatusBody;
import com.telvevan.aplacash.clientes.data.remote.response.OperationRequestResponse;
import com.telvevan.aplacash.clientes.data.remote.response.SendMoneyResponse;
import com.telvevan.aplacash.clientes.data.remote.response.TransactionDetailResponse;
import com.telvevan.aplacash.clientes.data.remote.response.TransactionsResponse;
import com.telvevan.aplacash.commons.data.remote.response.BaseResponse;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TransactionRemote {

    /**
     * Created on the first getInstance call and reused afterwards, together with its client.
     */
    private static TransactionRemote instance;
    private TransactionApiService client;

    private TransactionRemote() {
        client = HttpClientGenerator.createClient(TransactionApiService.class, "https://api.example/ws/trunk/");
    }

    public static TransactionRemote getInstance() {
        if (instance == null)
            instance = new TransactionRemote();
        return instance;
    }

    public Single<TransactionsResponse> getTransactions(Integer userId, TransactionsFilter filters) {
        // The person id sent comes from the user inside filters, so filters and filters.getUser()
        // must be non-null, or this throws NullPointerException before any request is made.
        GetTransactionsBody body = new GetTransactionsBody(filters.getUser().getPersonId());
        body.setInterval(filters.getInterval());
        body.setKeyword(filters.getKeywords());
        body.setOperationRequestStatusId(filters.getStatus());
        body.setTransactionTypeId(filters.getType());
        // Each filter field is copied across as-is, including the status and type ids, with no
        // checks here.
        body.setShowCanceledRejected(filters.isShowCanceled());

        return client.getTransactions(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<SendMoneyResponse> confirmTransactionOperationRequest(Transaction transaction) {
        // fromTransaction decides which ids and which status go into the body, unlike
        // updateOperationRequestStatus, which sets them from explicit arguments.
        TransactionStatusBody body = TransactionStatusBody.fromTransaction(transaction);
        return client.updateTransactionStatus(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<TransactionDetailResponse> getTransactionDetail(Integer userId, Integer transactionCcId) {
        // Only the user id and the transaction id are set; the operation request id stays unset.
        TransactionDetailBody body = new TransactionDetailBody();
        body.setUserId(userId);
        body.setTransactionCcId(transactionCcId);

        return client.getTransactionDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<OperationRequestResponse> getOperationRequest(Integer operationRequestId) {
        TransactionDetailBody body = new TransactionDetailBody();
        // Only the operation request id is set; no user id is sent.
        body.setOperationRequestId(operationRequestId);

        return client.getOperationRequestId(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<SendMoneyResponse> updateOperationRequestStatus(Integer userId, Integer operationRequestId, Integer operationRequestStatusId) {
        TransactionStatusBody body = new TransactionStatusBody();
        body.setUserId(userId);
        body.setOperationRequestId(operationRequestId);
        // The status id is what selects accept or reject on the shared updateTransactionStatus
        // endpoint.
        body.setOperationRequestStatusId(operationRequestStatusId);

        return client.updateTransactionStatus(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse<List<TransactionType>>> getTransactionTypes() {
        BasicBody body = new BasicBody();
        return client.getTransactionTypes(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Like getTransactionTypes, this sends an empty BasicBody and gets the status list inside a
     * BaseResponse wrapper.
     */
    public Single<BaseResponse<List<OperationRequestStatus>>> getOperationRequestStatuses() {
        BasicBody body = new BasicBody();
        return client.getOperationRequestStatuses(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
