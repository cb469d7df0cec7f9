/*
 * Loads store lists for the signed-in user. Both methods wait for UserLocal to emit the current
 * user and call StoreRemote with that user's id; the search method also passes the caller's filter
 * string unchanged. Results come wrapped in BaseResponse. One shared instance, built on first use,
 * holds the remote client and the user store.
 */
package com.telvevan.aplacash.clientes.data;

import com.telvevan.aplacash.clientes.data.local.UserLocal;
import com.telvevan.aplacash.clientes.data.model.Store;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.StoreRemote;
import com.telvevan.aplacash.commons.data.remote.response.BaseResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

public class StoreRepository implements StoreSource {

    public static final String TAG = "StoreRepository";

    /**
     * Null until getInstance first runs; after that one repository serves every caller.
     */
    private static StoreRepository instance;

    private StoreRemote storeRemote;
    private UserLocal userLocal;

    private StoreRepository(StoreRemote storeRemote, UserLocal userLocal) {
        this.storeRemote = storeRemote;
        this.userLocal = userLocal;
    }

    /**
     * Builds the repository from the remote and local singletons on first use and returns that
     * object afterwards.
     */
    public static StoreRepository getInstance() {
        if (instance == null) {
            instance = new StoreRepository(StoreRemote.getInstance(), UserLocal.getInstance());
        }
        return instance;
    }

    @Override
    public Single<BaseResponse<List<Store>>> getFavoriteStores() {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends BaseResponse<List<Store>>>>() {
                    @Override
                    public SingleSource<? extends BaseResponse<List<Store>>> apply(User user)
                            throws Exception {
                        // Only the stored user's id is sent, so the favorites reflect whoever is
                        // current at subscription.
                        return storeRemote.getFavoriteStores(user.getUserId());
                    }
                });
    }

    @Override
    public Single<BaseResponse<List<Store>>> getStores(final String filter) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends BaseResponse<List<Store>>>>() {
                    @Override
                    public SingleSource<? extends BaseResponse<List<Store>>> apply(User user)
                            throws Exception {
                        // The filter is forwarded as is, with no trimming or null check, so an
                        // empty or null filter reaches the remote unchanged.
                        return storeRemote.getStores(user.getUserId(), filter);
                    }
                });
    }
}
