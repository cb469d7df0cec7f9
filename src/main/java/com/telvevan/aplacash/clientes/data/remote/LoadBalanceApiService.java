/*
 * Retrofit interface for balance loading and cash-out calls, each a POST of a body object under
 * the client's base URL. Option lists come wrapped in BaseResponse and the cashier list is a bare
 * list. Each funding method has its own endpoint, body type and response.
 */
package com.telvevan.aplacash.clientes.data.remote;

import com.telvevan.aplacash.clientes.data.model.AplaCashCashier;
import com.telvevan.aplacash.clientes.data.model.CashoutOption;
import com.telvevan.aplacash.clientes.data.model.LoadBalanceOption;
import com.telvevan.aplacash.clientes.data.remote.request.BasicBody;
import com.telvevan.aplacash.clientes.data.remote.request.LoadBalanceBody;
import com.telvevan.aplacash.clientes.data.remote.request.LoadBalanceDecidirBody;
import com.telvevan.aplacash.clientes.data.remote.request.LoadBalanceMercadoPagoBody;
import com.telvevan.aplacash.clientes.data.remote.request.RapipagoBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.LoadBalanceResponse;
import com.telvevan.aplacash.clientes.data.remote.response.RapipagoResponse;
import com.telvevan.aplacash.commons.data.remote.response.BaseResponse;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoadBalanceApiService {

    /**
     * Returns a bare list, unlike the option calls below.
     */
    @POST("cajeros_aplacash.php")
    Single<List<AplaCashCashier>> getAplaCashCashiers(@Body BasicBody body);

    @POST("cargar_saldo.php")
    Single<BaseResponse<List<LoadBalanceOption>>> getLoadBalanceOptions(@Body BasicBody body);

    /**
     * Cash-out options share BasicBody and the wrapper shape with the load options.
     */
    @POST("retirar_saldo.php")
    Single<BaseResponse<List<CashoutOption>>> getCashoutOptions(@Body BasicBody body);

    /**
     * Only this funding path replies with LoadBalanceResponse; the next two return BasicResponse.
     */
    @POST("confirmar_compra_credito.php")
    Single<LoadBalanceResponse> loadBalanceAplaCard(@Body LoadBalanceBody body);

    @POST("comprar_saldo_decidir.php")
    Single<BasicResponse> loadBalanceDecidir(@Body LoadBalanceDecidirBody body);

    @POST("comprar_saldo_mercadopago.php")
    Single<BasicResponse> loadBalanceMercadoPago(@Body LoadBalanceMercadoPagoBody body);

    /**
     * Replies with its own response type.
     */
    @POST("pedido_operacion_rapipago.php")
    Single<RapipagoResponse> loadBalanceRapipago(@Body RapipagoBody body);

}
