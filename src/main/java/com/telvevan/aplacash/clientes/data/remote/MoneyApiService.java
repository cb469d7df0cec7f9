/*
 * Declares the money-transfer requests as POST calls returning RxJava Singles. They cover search
 * methods, listing and deleting favorite people, validating a transfer, looking up a commission,
 * and the requestSendMoney and requestPayStore calls.
 */
package com.telvevan.aplacash.clientes.data.remote;

import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.clientes.data.remote.request.DeleteFavoritePersonBody;
import com.telvevan.aplacash.clientes.data.remote.request.GetCommissionBody;
import com.telvevan.aplacash.clientes.data.remote.request.GetFavoritePeopleBody;
import com.telvevan.aplacash.clientes.data.remote.request.SendMoneyBody;
import com.telvevan.aplacash.clientes.data.remote.request.ValidateSendMoneyBody;
import com.telvevan.aplacash.clientes.data.remote.response.AvailableSearchMethodsResponse;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.CommissionResponse;
import com.telvevan.aplacash.clientes.data.remote.response.ValidateSendMoneyResponse;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MoneyApiService {

    /**
     * Takes no body argument, unlike every other call here, so only the path identifies this
     * request.
     */
    @POST("enviar_dinero_metodo_busqueda.php")
    Single<AvailableSearchMethodsResponse> getAvailableSendMoneySearchMethods();

    /**
     * Returns the bare list with no wrapper object around it, unlike the calls that return
     * BasicResponse or a dedicated response type.
     */
    @POST("favoritos_personas.php")
    Single<List<Person>> getFavoritePeople(@Body GetFavoritePeopleBody body);

    @POST("validar_envio_dinero_cliente.php")
    Single<ValidateSendMoneyResponse> validateSendMoney(@Body ValidateSendMoneyBody body);

    /**
     * requestSendMoney and requestPayStore share SendMoneyBody and BasicResponse and differ only
     * in the path they post to.
     */
    @POST("envio_asociado_pendiente.php")
    Single<BasicResponse> requestSendMoney(@Body SendMoneyBody body);

    @POST("envio_comercio_pendiente.php")
    Single<BasicResponse> requestPayStore(@Body SendMoneyBody body);

    @POST("favorito_eliminar.php")
    Single<BasicResponse> deleteFavoritePerson(@Body DeleteFavoritePersonBody body);

    @POST("obtener_comision.php")
    Single<CommissionResponse> getCommission(@Body GetCommissionBody body);
}
