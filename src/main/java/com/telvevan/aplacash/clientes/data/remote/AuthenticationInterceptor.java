/*
 * Adds a bearer Authorization header built from the session token to each OkHttp request when a
 * token is present. The token is read per request, so a login or logout takes effect without
 * rebuilding the client.
 */
package com.telvevan.aplacash.clientes.data.remote;

import android.text.TextUtils;

import com.telvevan.aplacash.clientes.data.SessionManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthenticationInterceptor implements Interceptor {

    private static final String AUTHORIZATION_HEADER_KEY = "Authorization";
    private static final String AUTHORIZATION_HEADER_PREFIX = "BEARER ";

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = SessionManager.getInstance().getToken();

        Request original = chain.request();
        Request request;

        if (!TextUtils.isEmpty(token)) {
            // addHeader appends, so a request that already carries Authorization would get a
            // second value.
            request = original.newBuilder()
                    .addHeader(AUTHORIZATION_HEADER_KEY, AUTHORIZATION_HEADER_PREFIX + token)
                    .build();
        } else {
            request = original;
        }

        return chain.proceed(request);
    }
}
