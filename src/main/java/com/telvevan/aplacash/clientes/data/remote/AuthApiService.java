/*
 * Retrofit interface for the login-related calls: each method POSTs its body object to a path
 * relative to the client's base URL and emits one parsed response or an error.
 */
package com.telvevan.aplacash.clientes.data.remote;

import com.telvevan.aplacash.clientes.data.remote.request.FindPersonBody;
import com.telvevan.aplacash.clientes.data.remote.request.RecoverPasswordBody;
import com.telvevan.aplacash.clientes.data.remote.request.ValidateUserBody;
import com.telvevan.aplacash.clientes.data.remote.response.AuthResponse;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.FindPersonResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuthApiService {

    @POST("validar_usuario.php")
    Single<AuthResponse> validateUser(@Body ValidateUserBody body);

    @POST("buscar_persona.php")
    Single<FindPersonResponse> findPerson(@Body FindPersonBody body);

    /**
     * Replies with the generic BasicResponse rather than an auth-specific type.
     */
    @POST("recuperar_contrasena.php")
    Single<BasicResponse> recoverPassword(@Body RecoverPasswordBody body);
}
