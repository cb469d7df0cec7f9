/*
 * Declares store lookups as RxJava Singles wrapped in BaseResponse: a search by query text and the
 * favorites list.
 */
package com.telvevan.aplacash.clientes.data;

import com.telvevan.aplacash.clientes.data.model.Store;
import com.telvevan.aplacash.commons.data.remote.response.BaseResponse;

import io.reactivex.Single;

import java.util.List;

public interface StoreSource {

    Single<BaseResponse<List<Store>>> getStores(String query);

    Single<BaseResponse<List<Store>>> getFavoriteStores();
}
