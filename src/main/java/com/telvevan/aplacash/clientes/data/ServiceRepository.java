/*
 * Handles service bill payments, phone top-ups and batch confirmation for the signed-in user
 * through ServiceRemote. The catalog and payment-option lookups go straight to the remote. The
 * other calls first take the current user from UserLocal, then write its ids into the caller's
 * body or pass them as arguments. Four methods return a raw Retrofit Response with an untyped
 * ResponseBody, which leaves status checks and parsing to the caller. The others return parsed
 * response types.
 */
package com.telvevan.aplacash.clientes.data;

import com.telvevan.aplacash.clientes.data.local.UserLocal;
import com.telvevan.aplacash.clientes.data.model.ServicePaymentOption;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.ServiceRemote;
import com.telvevan.aplacash.clientes.data.remote.request.PayServiceBody;
import com.telvevan.aplacash.clientes.data.remote.request.PhoneRechargeBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.PhoneRechargeResponse;
import com.telvevan.aplacash.commons.data.remote.response.BaseResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ServiceRepository implements ServiceSource {

    public static final String TAG = "ServiceRepository";

    /**
     * Null until getInstance first runs; after that one repository is shared.
     */
    private static ServiceRepository instance;

    private ServiceRemote serviceRemote;
    private UserLocal userLocal;

    private ServiceRepository(ServiceRemote serviceRemote, UserLocal userLocal) {
        this.serviceRemote = serviceRemote;
        this.userLocal = userLocal;
    }

    /**
     * Builds the repository from the remote and local singletons on the first call and returns the
     * cached object afterwards.
     */
    public static ServiceRepository getInstance() {
        if (instance == null) {
            instance = new ServiceRepository(ServiceRemote.getInstance(), UserLocal.getInstance());
        }
        return instance;
    }

    @Override
    public Single<Response<ResponseBody>> getServices() {
        // Needs no user, and the result is the raw Response, so the caller reads the status and
        // parses the body itself.
        return serviceRemote.getServices();
    }

    @Override
    public Single<Response<ResponseBody>> payServiceWithInvoice(final PayServiceBody body) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends Response<ResponseBody>>>() {
                    @Override
                    public SingleSource<? extends Response<ResponseBody>> apply(User user)
                            throws Exception {
                        // The stored user id overwrites whatever the caller set, mutating the
                        // caller's body; the without-invoice variant does the same.
                        body.setUserId(user.getUserId());
                        return serviceRemote.payServiceWithInvoice(body);
                    }
                });
    }

    @Override
    public Single<Response<ResponseBody>> payServiceWithoutInvoice(final PayServiceBody body) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends Response<ResponseBody>>>() {
                    @Override
                    public SingleSource<? extends Response<ResponseBody>> apply(User user)
                            throws Exception {
                        body.setUserId(user.getUserId());
                        // Same body type and filling step as payServiceWithInvoice; only the
                        // remote endpoint differs.
                        return serviceRemote.payServiceWithoutInvoice(body);
                    }
                });
    }

    @Override
    public Single<BaseResponse<List<ServicePaymentOption>>> getServicePaymentOptions() {
        // Unlike getServices, this lookup comes back parsed as a typed BaseResponse list.
        return serviceRemote.getServicePaymentOptions();
    }

    @Override
    public Single<PhoneRechargeResponse> getPhoneRechargeInfo() {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends PhoneRechargeResponse>>() {
                    @Override
                    public SingleSource<? extends PhoneRechargeResponse> apply(User user)
                            throws Exception {
                        // Keyed by the person id, not the user id; this is the only lookup in the
                        // class that uses the person id alone.
                        return serviceRemote.getPhoneRechargeInfo(user.getPersonId());
                    }
                });
    }

    @Override
    public Single<BasicResponse> rechargePhoneBalance(final PhoneRechargeBody body) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends BasicResponse>>() {
                    @Override
                    public SingleSource<? extends BasicResponse> apply(User user)
                            throws Exception {
                        // Both ids are written because the recharge body carries user and person
                        // separately; both overwrite any caller values.
                        body.setUserId(user.getUserId());
                        body.setPersonId(user.getPersonId());
                        return serviceRemote.rechargePhoneBalance(body);
                    }
                });
    }

    @Override
    public Single<Response<ResponseBody>> confirmBatch(final String transactionId,
                                                       final double amount) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends Response<ResponseBody>>>() {
                    @Override
                    public SingleSource<? extends Response<ResponseBody>> apply(User user)
                            throws Exception {
                        // The user id goes after the caller's transaction id and amount; amount
                        // stays a double and is not rounded here.
                        return serviceRemote.confirmBatch(transactionId, amount, user.getUserId());
                    }
                });
    }
}
