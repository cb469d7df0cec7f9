/*
 * Retrofit interface for card calls, each a POST of a body object to a path under the client's
 * base URL.
 */
package com.telvevan.aplacash.clientes.data.remote;

import com.telvevan.aplacash.clientes.data.model.InterestInstallment;
import com.telvevan.aplacash.clientes.data.remote.request.CreateCardBody;
import com.telvevan.aplacash.clientes.data.remote.request.DeleteCardBody;
import com.telvevan.aplacash.clientes.data.remote.request.GetEmisorsYearsCardsBody;
import com.telvevan.aplacash.clientes.data.remote.request.GetInterestInstallmentsBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.EmisorsYearsCardsResponse;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CardApiService {

    /**
     * One endpoint answers several queries; CardRemote picks which data comes back by setting
     * flags on the body.
     */
    @POST("tarjetas.php")
    Single<EmisorsYearsCardsResponse> getEmisorsYearsCards(@Body GetEmisorsYearsCardsBody body);

    @POST("confirmar_carga_tarjeta.php")
    Single<BasicResponse> createCard(@Body CreateCardBody body);

    @POST("confirmar_eliminar_tarjeta.php")
    Single<BasicResponse> deleteCard(@Body DeleteCardBody body);

    /**
     * Unlike the other calls, the reply is parsed straight into a list instead of a response
     * wrapper.
     */
    @POST("cuotas_interes.php")
    Single<List<InterestInstallment>> getInterestInstallments(@Body GetInterestInstallmentsBody body);

}
