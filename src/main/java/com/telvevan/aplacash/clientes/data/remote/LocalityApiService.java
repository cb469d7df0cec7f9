/*
 * Declares the locality lookup as a POST whose result is an RxJava Maybe, so subscribers handle
 * completion as well as success and error.
 */
package com.telvevan.aplacash.clientes.data.remote;

import com.telvevan.aplacash.clientes.data.remote.request.FindLocalityBody;
import com.telvevan.aplacash.clientes.data.remote.response.LocalityResponse;

import io.reactivex.Maybe;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LocalityApiService {

    @POST("buscar_localidad.php")
    Maybe<LocalityResponse> findLocality(@Body FindLocalityBody body);
}
