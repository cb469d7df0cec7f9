/*
 * Declares two POST calls to the same listado_comercios.php path with the same GetStoresBody type;
 * they differ only in the fields a caller sets, as StoreRemote does with its favorites flag.
 */
package com.telvevan.aplacash.clientes.data.remote;

import com.telvevan.aplacash.clientes.data.model.Store;
import com.telvevan.aplacash.clientes.data.remote.request.GetStoresBody;
import com.telvevan.aplacash.commons.data.remote.response.BaseResponse;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface StoreApiService {

    @POST("listado_comercios.php")
    Single<BaseResponse<List<Store>>> getStores(@Body GetStoresBody body);

    @POST("listado_comercios.php")
    Single<BaseResponse<List<Store>>> getFavoriteStores(@Body GetStoresBody body);

}
