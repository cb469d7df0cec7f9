/*
 * Rewrites the User-Agent of every outgoing OkHttp request as app name, version and a fixed
 * platform suffix joined by slashes, then hands the request down the chain; for example, MyApp and
 * 2.1 give MyApp/2.1/Android.
 */
package com.telvevan.aplacash.clientes.data.remote;

import android.text.TextUtils;

import com.telvevan.aplacash.clientes.App;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AppVersionInterceptor implements Interceptor {

    private static final String USER_AGENT_HEADER_KEY = "User-Agent";
    private static final String USER_AGENT_HEADER_SUFIX = "Android";

    @Override
    public Response intercept(Chain chain) throws IOException {
        String versionName = App.getVersionName();
        String appName = App.getAppName();

        Request original = chain.request();
        Request request;

        // A null or empty version sends the original request, with whatever User-Agent it already
        // had.
        if (!TextUtils.isEmpty(versionName)) {
            // header() replaces an existing User-Agent rather than adding a second one.
            request = original.newBuilder()
                    .header(USER_AGENT_HEADER_KEY, appName + "/"
                            + versionName + "/"
                            + USER_AGENT_HEADER_SUFIX)
                    .build();


        } else {
            request = original;
        }

        return chain.proceed(request);
    }
}
