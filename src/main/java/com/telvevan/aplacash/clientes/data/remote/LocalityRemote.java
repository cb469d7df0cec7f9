/*
 * Provides the locality lookup as a Maybe that runs the request on the IO scheduler and delivers
 * it on the Android main thread. It uses one lazily created instance and client.
 */
package com.telvevan.aplacash.clientes.data.remote;

import com.telvevan.aplacash.clientes.data.remote.request.FindLocalityBody;
import com.telvevan.aplacash.clientes.data.remote.response.LocalityResponse;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LocalityRemote {

    private static LocalityRemote instance;
    public static LocalityRemote getInstance() {
        if (instance == null) {
            instance = new LocalityRemote();
        }
        return instance;
    }

    private LocalityApiService client;

    private LocalityRemote() {
        this.client = HttpClientGenerator.createClient(LocalityApiService.class, "https://api.service-host.example/ws/trunk/");
    }

    /**
     * The caller builds FindLocalityBody, and it is sent exactly as given.
     */
    public Maybe<LocalityResponse> findLocality(FindLocalityBody body) {
        return this.client.findLocality(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
