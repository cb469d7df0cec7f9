/*
 * Gives the app one shared gateway to the service-payment endpoints: a lazily built singleton
 * holds a ServiceApiService client bound to a fixed base URL, and each method forwards to it.
 * Every method returns a Single that runs the call on the io scheduler and delivers its result on
 * the Android main thread. Some methods build their request body from plain arguments, while
 * others forward a body the caller already built. Nothing is sent until the returned Single is
 * subscribed.
 */
package com.telvevan.aplacash.clientes.data.remote;

import com.telvevan.aplacash.clientes.data.model.ServicePaymentOption;
import com.telvevan.aplacash.clientes.data.remote.request.BasicBody;
import com.telvevan.aplacash.clientes.data.remote.request.BasicPersonBody;
import com.telvevan.aplacash.clientes.data.remote.request.ConfirmBatchBody;
import com.telvevan.aplacash.clientes.data.remote.request.PayServiceBody;
import com.telvevan.aplacash.clientes.data.remote.request.PhoneRechargeBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.PhoneRechargeResponse;
import com.telvevan.aplacash.commons.data.remote.response.BaseResponse;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ServiceRemote {

    /**
     * Null until the first getInstance call; after that every caller shares this one object and
     * its client.
     */
    private static ServiceRemote instance;
    private ServiceApiService client;

    /**
     * Private so getInstance is the only way to get an instance; the client and its base URL are
     * fixed here for the life of that instance.
     */
    private ServiceRemote() {
        client = HttpClientGenerator.createClient(ServiceApiService.class, "https://api.example/ws/trunk/");
    }

    public static ServiceRemote getInstance() {
        if (instance == null) {
            instance = new ServiceRemote();
        }
        return instance;
    }

    /**
     * Returns the raw Response<ResponseBody>, so the caller must check the HTTP status and parse
     * the body itself; the same holds for both pay methods and confirmBatch.
     */
    public Single<Response<ResponseBody>> getServices() {
        return client.getServices()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<Response<ResponseBody>> payServiceWithInvoice(PayServiceBody body) {
        return client.payServiceWithInvoice(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<Response<ResponseBody>> payServiceWithoutInvoice(PayServiceBody body) {
        return client.payServiceWithoutInvoice(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends a BasicBody that carries no caller data; the option list arrives inside a BaseResponse
     * wrapper.
     */
    public Single<BaseResponse<List<ServicePaymentOption>>> getServicePaymentOptions() {
        BasicBody body = new BasicBody();
        return client.getServicePaymentOptions(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<PhoneRechargeResponse> getPhoneRechargeInfo(Integer userId) {
        BasicPersonBody body = new BasicPersonBody(userId);
        return client.getPhoneChargeInfo(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BasicResponse> rechargePhoneBalance(PhoneRechargeBody body) {
        return client.rechargePhoneBalance(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<Response<ResponseBody>> confirmBatch(String code, double ammount, Integer userId) {
        // The body constructor takes userId before the amount, the reverse of this method's
        // parameter order.
        ConfirmBatchBody body = new ConfirmBatchBody(code, userId, ammount);
        return client.confirmBatch(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }
}
