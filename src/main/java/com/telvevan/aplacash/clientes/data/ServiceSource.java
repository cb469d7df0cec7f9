/*
 * Declares the service payment and phone recharge operations as Singles, some wrapping the raw
 * HTTP response and some a parsed type; the user is supplied by the implementation.
 */
package com.telvevan.aplacash.clientes.data;

import com.telvevan.aplacash.clientes.data.model.ServicePaymentOption;
import com.telvevan.aplacash.clientes.data.remote.request.PayServiceBody;
import com.telvevan.aplacash.clientes.data.remote.request.PhoneRechargeBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.PhoneRechargeResponse;
import com.telvevan.aplacash.commons.data.remote.response.BaseResponse;

import io.reactivex.Single;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface ServiceSource {

    /**
     * Raw Response with an untyped body: callers check the status and parse the content
     * themselves.
     */
    Single<Response<ResponseBody>> getServices();

    Single<Response<ResponseBody>> payServiceWithInvoice(PayServiceBody body);

    Single<Response<ResponseBody>> payServiceWithoutInvoice(PayServiceBody body);

    Single<BaseResponse<List<ServicePaymentOption>>> getServicePaymentOptions();

    /**
     * Takes no argument; the implementation looks the info up by the stored person id.
     */
    Single<PhoneRechargeResponse> getPhoneRechargeInfo();

    Single<BasicResponse> rechargePhoneBalance(PhoneRechargeBody body);

    /**
     * transactionId and amount come from the caller, and the implementation adds the user id.
     */
    Single<Response<ResponseBody>> confirmBatch(String transactionId, double amount);
}
