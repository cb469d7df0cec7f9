/*
 * Wraps the LoadBalanceApiService calls for loading balance and for listing load, cashout and
 * cashier options. Each call comes back as an RxJava Single that runs the request on the IO
 * scheduler and delivers its result on the Android main thread. One lazily created instance holds
 * the single client built by HttpClientGenerator. Each method either forwards a body the caller
 * built or builds one from its arguments, then delegates to that client.
 */
package com.telvevan.aplacash.clientes.data.remote;

import com.mercadopago.model.PaymentData;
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LoadBalanceRemote {

    private static final String TAG = LoadBalanceRemote.class.getSimpleName();

    /**
     * Created on the first getInstance call and returned unchanged by every later call, so all
     * callers share one object and one client.
     */
    private static LoadBalanceRemote instance;

    public static LoadBalanceRemote getInstance() {
        if (instance == null) {
            instance = new LoadBalanceRemote();
        }
        return instance;
    }

    /**
     * Built once in the constructor against the fixed base address; every method below sends
     * through it.
     */
    private LoadBalanceApiService client;

    private LoadBalanceRemote() {
        this.client = HttpClientGenerator.createClient(LoadBalanceApiService.class, "https://api.service-host.example/ws/trunk/");
    }

    /**
     * subscribeOn moves the subscription, and so the request it starts, onto the IO pool.
     * observeOn hands the result or error back on the main thread, so subscribers can update views
     * directly. Every public method in this class applies the same pair.
     */
    public Single<LoadBalanceResponse> loadBalanceAplaCard(LoadBalanceBody body) {
        return this.client.loadBalanceAplaCard(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Packs the user id and the MercadoPago PaymentData into a LoadBalanceMercadoPagoBody, so
     * callers pass plain values instead of building the body.
     */
    public Single<BasicResponse> loadBalanceMercadoPago(Integer userId, PaymentData paymentData) {
        LoadBalanceMercadoPagoBody body = new LoadBalanceMercadoPagoBody(userId, paymentData);
        return this.client.loadBalanceMercadoPago(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BasicResponse> loadBalanceDecidir(LoadBalanceDecidirBody body) {
        return this.client.loadBalanceDecidir(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<RapipagoResponse> loadBalanceRapipago(RapipagoBody body) {
        return this.client.loadBalanceRapipago(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This and the two list queries below send a BasicBody made with its no-argument constructor.
     * Two of them wrap the list in the commons BaseResponse, while getAplaCashCashiers returns the
     * bare list.
     */
    public Single<BaseResponse<List<LoadBalanceOption>>> getLoadBalanceOptions() {
        BasicBody body = new BasicBody();
        return this.client.getLoadBalanceOptions(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BaseResponse<List<CashoutOption>>> getCashoutOptions() {
        BasicBody body = new BasicBody();
        return this.client.getCashoutOptions(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<List<AplaCashCashier>> getAplaCashCashiers() {
        BasicBody body = new BasicBody();
        return this.client.getAplaCashCashiers(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
