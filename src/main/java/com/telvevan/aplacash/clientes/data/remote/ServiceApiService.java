/*
 * Declares the phone recharge and service payment requests as POST calls. getServices,
 * confirmBatch and both payServiceWith calls return Response<ResponseBody>. That gives the caller
 * the status code, the headers and the unparsed body to read itself, and with the RxJava adapter a
 * non-2xx reply arrives as a success value rather than an error.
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

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ServiceApiService {

    /**
     * getPhoneChargeInfo and rechargePhoneBalance post to the same path; only the body type and
     * response type differ.
     */
    @POST("cajero_cargar_celular.php")
    Single<PhoneRechargeResponse> getPhoneChargeInfo(@Body BasicPersonBody body);

    @POST("cajero_cargar_celular.php")
    Single<BasicResponse> rechargePhoneBalance(@Body PhoneRechargeBody body);

    /**
     * Shares its path with payServiceWithoutInvoice but takes no body argument.
     */
    @POST("pagospyme_sin_factura.php")
    Single<Response<ResponseBody>> getServices();

    @POST("pagospyme_confirmar_lote.php")
    Single<Response<ResponseBody>> confirmBatch(@Body ConfirmBatchBody body);

    @POST("pagospyme_sin_factura.php")
    Single<Response<ResponseBody>> payServiceWithoutInvoice(@Body PayServiceBody body);

    @POST("pagospyme_con_factura.php")
    Single<Response<ResponseBody>> payServiceWithInvoice(@Body PayServiceBody body);

    /**
     * The list comes wrapped in the commons BaseResponse, like the option lists in
     * LoadBalanceRemote.
     */
    @POST("pagar_servicios.php")
    Single<BaseResponse<List<ServicePaymentOption>>> getServicePaymentOptions(@Body BasicBody body);
}
