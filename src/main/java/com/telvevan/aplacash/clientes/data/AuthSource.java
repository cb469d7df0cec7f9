/*
 * Contract for authentication: checking credentials together with a brand and device id, and
 * requesting password recovery, each returned as an RxJava Single.
 */
package com.telvevan.aplacash.clientes.data;

import com.telvevan.aplacash.clientes.data.remote.request.RecoverPasswordBody;
import com.telvevan.aplacash.clientes.data.remote.response.AuthResponse;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;

import io.reactivex.Single;

public interface AuthSource {

    Single<AuthResponse> validateUser(String document, String identificationNumber, String brand, String deviceId);

    Single<BasicResponse> recoverPassword(RecoverPasswordBody body);
}
