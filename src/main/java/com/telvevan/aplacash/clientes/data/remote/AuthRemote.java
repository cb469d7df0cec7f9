/*
 * Lazily created singleton that builds the auth Retrofit service once against a fixed base URL and
 * implements AuthSource by wrapping its calls. Each request runs on the RxJava IO scheduler and
 * its result is delivered on the Android main thread.
 */
package com.telvevan.aplacash.clientes.data.remote;

import com.telvevan.aplacash.clientes.data.AuthSource;
import com.telvevan.aplacash.clientes.data.remote.request.RecoverPasswordBody;
import com.telvevan.aplacash.clientes.data.remote.request.ValidateUserBody;
import com.telvevan.aplacash.clientes.data.remote.response.AuthResponse;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AuthRemote implements AuthSource {

    private static AuthRemote instance;

    private AuthApiService client;

    private AuthRemote() {
        // Retrofit resolves the relative endpoint paths against this URL, which is why it ends
        // with a slash.
        client = HttpClientGenerator.createClient(AuthApiService.class, "https://www.wallet-service.example/ws/trunk/");
    }

    public static AuthRemote getInstance() {
        // The instance is created on the first call, and later calls return the same instance and
        // client.
        if (instance == null) {
            instance = new AuthRemote();
        }

        return instance;
    }

    @Override
    public Single<AuthResponse> validateUser(String userName, String password, String osVersion, String model) {
        // The four login fields travel together in one request body.
        ValidateUserBody body = new ValidateUserBody(userName, password, osVersion, model);

        return client.validateUser(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<BasicResponse> recoverPassword(RecoverPasswordBody body) {
        return client.recoverPassword(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
