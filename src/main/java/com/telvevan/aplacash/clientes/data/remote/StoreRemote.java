/*
 * Singleton wrapper over StoreApiService that turns plain arguments into a GetStoresBody and
 * returns Singles that run on the io scheduler and are observed on the main thread.
 */
package com.telvevan.aplacash.clientes.data.remote;

import com.telvevan.aplacash.clientes.data.model.Store;
import com.telvevan.aplacash.clientes.data.remote.request.GetStoresBody;
import com.telvevan.aplacash.commons.data.remote.response.BaseResponse;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StoreRemote {

    private static StoreRemote instance;
    private StoreApiService client;

    private StoreRemote() {
        this.client = HttpClientGenerator.createClient(StoreApiService.class, "https://api.example/ws/trunk/");
    }

    public static StoreRemote getInstance() {
        if (StoreRemote.instance == null)
            StoreRemote.instance = new StoreRemote();
        return instance;
    }

    public Single<BaseResponse<List<Store>>> getFavoriteStores(int userId) {
        GetStoresBody body = new GetStoresBody();
        body.setUserId(userId);
        // The favorites flag "s" is the only thing that marks this as a favorites query, since
        // getStores posts to the same path; no filter is set here.
        body.setFavorites("s");
        return client.getFavoriteStores(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sets the filter but never the favorites flag; the filter is forwarded exactly as given.
     */
    public Single<BaseResponse<List<Store>>> getStores(Integer userId, String filter) {
        GetStoresBody body = new GetStoresBody();
        body.setUserId(userId);
        body.setFilter(filter);
        return client.getStores(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

}
