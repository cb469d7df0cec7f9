package com.telvevan.aplacash.clientes.data.remote;

import com.telvevan.aplacash.clientes.data.model.OperationRequestStatus;
import com.telvevan.aplacash.clientes.data.model.TransactionType;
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

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every endpoint takes a JSON body posted to a PHP script under the base URL given by the caller
 * of createClient.
 */
public interface TransactionApiService {

    /* Get the list of transactions */
    @POST("movimientos_cc.php")
    Single<TransactionsResponse> getTransactions(@Body GetTransactionsBody body);

    /* Get all the available transaction types */
    @POST("web_tipo_movimientos_cc.php")
    Single<BaseResponse<List<TransactionType>>> getTransactionTypes(@Body BasicBody body);

    /* Get the list of states of a transaction */
    @POST("web_estado_pedido_operacion.php")
    Single<BaseResponse<List<OperationRequestStatus>>> getOperationRequestStatuses(@Body BasicBody body);

    /* Get the details of a transaction */
    @POST("ver_movimiento.php")
    Single<TransactionDetailResponse> getTransactionDetail(@Body TransactionDetailBody body);

    /* Get the details of an operation request */
    @POST("ver_pedido_operacion.php")
    Single<OperationRequestResponse> getOperationRequestId(@Body TransactionDetailBody body);

    /* Update the status of the transaction (accept or reject) */
    @POST("aprobar_rechazar_pedido_operacion.php")
    Single<SendMoneyResponse> updateTransactionStatus(@Body TransactionStatusBody body);
}
