/*
 * Handles login and password recovery by combining the remote auth service, the session store, the
 * remote user service and local user storage. validateUser sends the credentials. Only for a
 * successful response with no block date does it store the token, fetch the balance for the
 * returned person id and save both locally before emitting the original response. Every other
 * response passes through untouched. getInstance wires the singletons of the four collaborators.
 */
package com.telvevan.aplacash.clientes.data;

import com.telvevan.aplacash.clientes.data.local.UserLocal;
import com.telvevan.aplacash.clientes.data.remote.AuthRemote;
import com.telvevan.aplacash.clientes.data.remote.UserRemote;
import com.telvevan.aplacash.clientes.data.remote.request.RecoverPasswordBody;
import com.telvevan.aplacash.clientes.data.remote.response.AuthResponse;
import com.telvevan.aplacash.clientes.data.remote.response.BalanceResponse;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class AuthRepository implements AuthSource {

    public static final String TAG = "AuthRepository";

    private AuthRemote authRemote;
    private SessionManager sessionManager;
    private UserRemote userRemote;
    private UserLocal userLocal;

    private static AuthRepository instance;

    private AuthRepository(AuthRemote authRemote, SessionManager sessionManager, UserRemote userRemote, UserLocal userLocal) {
        this.authRemote = authRemote;
        this.sessionManager = sessionManager;
        this.userRemote = userRemote;
        this.userLocal = userLocal;
    }

    /**
     * Builds the repository on the first call, and every later call returns that same object.
     */
    public static AuthRepository getInstance() {
        if (instance == null) {
            instance = new AuthRepository(AuthRemote.getInstance(), SessionManager.getInstance(), UserRemote.getInstance(), UserLocal.getInstance());
        }
        return instance;
    }

    @Override
    public Single<AuthResponse> validateUser(String user, String password, String brand, String deviceId) {
        // The request and the follow-up work are subscribed on the IO scheduler, and subscribers
        // receive the result on the Android main thread.
        return authRemote.validateUser(user, password, brand, deviceId)
                .flatMap(new Function<AuthResponse, SingleSource<AuthResponse>>() {
                    @Override
                    public SingleSource<AuthResponse> apply(@NonNull final AuthResponse authResponse) throws Exception {
                        // Example: a successful response that has a block date goes straight to
                        // the final return, so no token is stored, no balance is requested and
                        // nothing is saved.
                        if (authResponse.isSuccessful() && authResponse.getBlockDate() == null) { //Valid user.

                            if (authResponse.isSuccessful()) {
                                sessionManager.setToken(authResponse.getToken());
                            }

                            // zipWith waits for the balance. If that request fails, the whole
                            // Single fails and saveUser is skipped, but the token stored above
                            // stays set.
                            return Single.just(authResponse)
                                    .zipWith(userRemote.getBalance(authResponse.getPersonId()),
                                            new BiFunction<AuthResponse, BalanceResponse, AuthResponse>() {
                                                @Override
                                                public AuthResponse apply(@NonNull AuthResponse authResponse, @NonNull BalanceResponse balanceResponse) throws Exception {
                                                    userLocal.saveUser(authResponse, balanceResponse);

                                                    return authResponse;
                                                }
                                            }
                                    );
                        }
                        return Single.just(authResponse);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<BasicResponse> recoverPassword(RecoverPasswordBody body) {
        // The remote Single is returned as is, with no schedulers applied here, so the
        // subscriber's threading applies.
        return authRemote.recoverPassword(body);
    }
}
