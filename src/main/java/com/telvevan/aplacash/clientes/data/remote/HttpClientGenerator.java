package com.telvevan.aplacash.clientes.data.remote;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of the remotes: JSON through Gson, calls as RxJava 2 types, and every
 * request stamped with the session token and the app version.
 * <p>
 * When the system property {@value #SERVER_URL_PROPERTY} is set (e.g. "http://127.0.0.1:8080"),
 * its scheme, host and port replace those of every base URL, which keeps its path; unset, the base
 * URL given stands.
 */
public class HttpClientGenerator {

    public static final String SERVER_URL_PROPERTY = "aplacash.server.url";

    private static OkHttpClient httpClient;

    private HttpClientGenerator() {
    }

    public static <S> S createClient(Class<S> serviceClass, String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(resolveBaseUrl(baseUrl))
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        return retrofit.create(serviceClass);
    }

    /**
     * One OkHttp client for every service, so they share its connections and threads.
     */
    private static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .addInterceptor(new AuthenticationInterceptor())
                    .addInterceptor(new AppVersionInterceptor())
                    .build();
        }
        return httpClient;
    }

    /**
     * e.g. "https://api.example/ws/trunk/" with the property "http://127.0.0.1:8080" gives
     * "http://127.0.0.1:8080/ws/trunk/".
     */
    private static String resolveBaseUrl(String baseUrl) {
        String serverUrl = System.getProperty(SERVER_URL_PROPERTY);
        if (serverUrl == null || serverUrl.trim().isEmpty()) {
            return baseUrl;
        }

        HttpUrl server = HttpUrl.get(serverUrl.trim());
        return HttpUrl.get(baseUrl).newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .build()
                .toString();
    }
}
