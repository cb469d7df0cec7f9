/*
 * Contract for transaction data: listing with a filter, detail lookup, and confirming or changing
 * the status of an operation request. It also fetches the catalogs of transaction types and
 * request statuses. Each result is an RxJava Single that emits one response or an error.
 */
package com.telvevan.aplacash.clientes.data;

import com.telvevan.aplacash.clientes.data.model.OperationRequestStatus;
import com.telvevan.aplacash.clientes.data.model.Transaction;
import com.telvevan.aplacash.clientes.data.model.TransactionType;
import com.telvevan.aplacash.clientes.data.model.TransactionsFilter;
import com.telvevan.aplacash.clientes.data.remote.response.OperationRequestResponse;
import com.telvevan.aplacash.clientes.data.remote.response.SendMoneyResponse;
import com.telvevan.aplacash.clientes.data.remote.response.TransactionDetailResponse;
import com.telvevan.aplacash.clientes.data.remote.response.TransactionsResponse;
import com.telvevan.aplacash.commons.data.remote.response.BaseResponse;

import io.reactivex.Single;

import java.util.List;

public interface TransactionSource {

    Single<TransactionsResponse> getTransactions(TransactionsFilter filter);

    Single<SendMoneyResponse> confirmTransactionOperationRequest(Transaction transaction);

    /**
     * Takes only the request id and the target status id; TransactionRepository adds the stored
     * user's id itself.
     */
    Single<SendMoneyResponse> updateOperationRequestStatus(Integer operationRequestId, Integer operationRequestStatusId);

    Single<TransactionDetailResponse> getTransactionDetail(Integer transactionCcId);

    Single<OperationRequestResponse> getOperationRequest(Integer operationRequestId);

    Single<BaseResponse<List<TransactionType>>> getTransactionTypes();

    Single<BaseResponse<List<OperationRequestStatus>>> getOperationRequestStatuses();
}
