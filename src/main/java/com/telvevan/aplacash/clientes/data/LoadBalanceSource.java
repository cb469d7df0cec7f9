/*
 * Declares the balance top-up channels and the option and cashier lookups the app can request,
 * each returned as an RxJava Single.
 */
package com.telvevan.aplacash.clientes.data;

import com.mercadopago.model.PaymentData;
import com.telvevan.aplacash.clientes.data.model.AplaCashCashier;
import com.telvevan.aplacash.clientes.data.model.CashoutOption;
import com.telvevan.aplacash.clientes.data.model.LoadBalanceOption;
import com.telvevan.aplacash.clientes.data.remote.request.LoadBalanceBody;
import com.telvevan.aplacash.clientes.data.remote.request.LoadBalanceDecidirBody;
import com.telvevan.aplacash.clientes.data.remote.request.RapipagoBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.LoadBalanceResponse;
import com.telvevan.aplacash.clientes.data.remote.response.RapipagoResponse;
import com.telvevan.aplacash.commons.data.remote.response.BaseResponse;

import io.reactivex.Single;

import java.util.List;

public interface LoadBalanceSource {

    /**
     * LoadBalanceRepository overwrites the body's userId and personId from the current user before
     * sending, so callers need not set them.
     */
    Single<LoadBalanceResponse> loadBalanceAplaCard(LoadBalanceBody loadBalanceBody);

    /**
     * The user id travels to the remote as a separate argument.
     */
    Single<BasicResponse> loadBalanceMercadoPago(PaymentData mercadoPagoData);

    /**
     * For the Decidir and Rapipago bodies, the repository fills in only the userId.
     */
    Single<BasicResponse> loadBalanceDecidir(LoadBalanceDecidirBody loadBalanceBody);

    Single<RapipagoResponse> loadBalanceRapipago(RapipagoBody body);

    Single<BaseResponse<List<LoadBalanceOption>>> getLoadBalanceOptions();

    Single<BaseResponse<List<CashoutOption>>> getCashoutOptions();

    Single<List<AplaCashCashier>> getAplaCashCashiers();
}
