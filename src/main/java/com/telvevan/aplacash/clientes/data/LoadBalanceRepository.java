/*
 * Starts balance top-ups through several payment channels and fetches the related option and
 * cashier lists, forwarding everything to LoadBalanceRemote. Each top-up method first resolves the
 * current user from UserLocal. It then either writes that user's ids into the request body the
 * caller passed in or passes the id alongside, and makes the remote call. The three list queries
 * need no user and return the remote Single directly. All work happens on subscription, and no
 * schedulers are applied.
 */
package com.telvevan.aplacash.clientes.data;

import com.mercadopago.model.PaymentData;
import com.telvevan.aplacash.clientes.data.local.UserLocal;
import com.telvevan.aplacash.clientes.data.model.AplaCashCashier;
import com.telvevan.aplacash.clientes.data.model.CashoutOption;
import com.telvevan.aplacash.clientes.data.model.LoadBalanceOption;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.LoadBalanceRemote;
import com.telvevan.aplacash.clientes.data.remote.request.LoadBalanceBody;
import com.telvevan.aplacash.clientes.data.remote.request.LoadBalanceDecidirBody;
import com.telvevan.aplacash.clientes.data.remote.request.RapipagoBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.LoadBalanceResponse;
import com.telvevan.aplacash.clientes.data.remote.response.RapipagoResponse;
import com.telvevan.aplacash.commons.data.remote.response.BaseResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;

public class LoadBalanceRepository implements LoadBalanceSource {

    public static final String TAG = "LoadBalanceRepository";

    private static LoadBalanceRepository instance;

    private LoadBalanceRemote loadBalanceRemote;
    private UserLocal userLocal;

    private LoadBalanceRepository(LoadBalanceRemote loadBalanceRemote, UserLocal userLocal) {
        this.loadBalanceRemote = loadBalanceRemote;
        this.userLocal = userLocal;
    }

    /**
     * Builds the shared instance lazily on the first call from the LoadBalanceRemote and UserLocal
     * singletons and returns that instance on every later call.
     */
    public static LoadBalanceRepository getInstance() {
        if (instance == null) {
            instance = new LoadBalanceRepository(
                    LoadBalanceRemote.getInstance(),
                    UserLocal.getInstance());
        }
        return instance;
    }

    @Override
    public Single<LoadBalanceResponse> loadBalanceAplaCard(final LoadBalanceBody body) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends LoadBalanceResponse>>() {
                    @Override
                    public SingleSource<? extends LoadBalanceResponse> apply(@NonNull User user) throws Exception {
                        // The caller's body object is changed: userId and personId overwrite
                        // whatever the caller set, at subscription time, and stay set afterwards.
                        // If the user lookup completes empty, the Single fails with
                        // NoSuchElementException and the body is left untouched.
                        body.setUserId(user.getUserId());
                        body.setPersonId(user.getPersonId());
                        return loadBalanceRemote.loadBalanceAplaCard(body);
                    }
                });

    }

    @Override
    public Single<BasicResponse> loadBalanceMercadoPago(final PaymentData mercadoPagoData) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends BasicResponse>>() {
                    @Override
                    public SingleSource<? extends BasicResponse> apply(User user) throws Exception {
                        // The payment data goes to the remote as received, with the user id as a
                        // separate argument rather than written into a body.
                        return loadBalanceRemote.loadBalanceMercadoPago(user.getUserId(), mercadoPagoData);
                    }
                });
    }

    @Override
    public Single<BasicResponse> loadBalanceDecidir(final LoadBalanceDecidirBody body) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends BasicResponse>>() {
                    @Override
                    public SingleSource<? extends BasicResponse> apply(User user) throws Exception {
                        // Only userId is filled in here, unlike the card top-up, which also sets
                        // personId; the Rapipago body below is handled the same way.
                        body.setUserId(user.getUserId());
                        return loadBalanceRemote.loadBalanceDecidir(body);
                    }
                });
    }


    @Override
    public Single<RapipagoResponse> loadBalanceRapipago(final RapipagoBody body) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends RapipagoResponse>>() {
                    @Override
                    public SingleSource<? extends RapipagoResponse> apply(User user) throws Exception {
                        body.setUserId(user.getUserId());
                        return loadBalanceRemote.loadBalanceRapipago(body);
                    }
                });
    }

    /**
     * This query and the two that follow skip the user lookup, so they run even when no current
     * user is stored.
     */
    @Override
    public Single<BaseResponse<List<LoadBalanceOption>>> getLoadBalanceOptions() {
        return loadBalanceRemote.getLoadBalanceOptions();
    }

    @Override
    public Single<BaseResponse<List<CashoutOption>>> getCashoutOptions() {
        return loadBalanceRemote.getCashoutOptions();
    }

    @Override
    public Single<List<AplaCashCashier>> getAplaCashCashiers() {
        return loadBalanceRemote.getAplaCashCashiers();
    }
}
