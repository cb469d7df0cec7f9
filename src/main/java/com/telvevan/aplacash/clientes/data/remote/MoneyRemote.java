/*
 * Exposes each MoneyApiService call as a Single that runs the request on the IO scheduler and
 * emits on the Android main thread. A lazily created single instance owns the one client, and no
 * other state is kept between calls. Methods either forward a body built by the caller or assemble
 * one from plain arguments. The send-to-person and pay-store calls accept the same body type, so
 * the caller chooses the destination by choosing the method.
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MoneyRemote {

    /**
     * Assigned on the first getInstance call and reused by every later call.
     */
    private static MoneyRemote instance;

    public static MoneyRemote getInstance() {
        if (instance == null) {
            instance = new MoneyRemote();
        }
        return instance;
    }

    private MoneyApiService client;

    private MoneyRemote() {
        this.client = HttpClientGenerator.createClient(MoneyApiService.class, "https://api.service-host.example/ws/trunk/");
    }

    public Single<AvailableSearchMethodsResponse> getAvailableSendMoneySearchMethods() {
        return this.client.getAvailableSendMoneySearchMethods()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * typeCode is a primitive int, so it cannot be null; it is the only value placed in the body.
     */
    public Single<List<Person>> getFavoritePeople(int typeCode) {
        GetFavoritePeopleBody body = new GetFavoritePeopleBody(typeCode);
        return this.client.getFavoritePeople(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The body is forwarded as given, so whatever the caller put in it is sent unchanged.
     */
    public Single<ValidateSendMoneyResponse> validateSendMoney(ValidateSendMoneyBody body) {
        return this.client.validateSendMoney(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BasicResponse> requestSendMoney(SendMoneyBody body) {
        return this.client.requestSendMoney(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same body type as requestSendMoney but sent through requestPayStore on the service, so one
     * SendMoneyBody can feed either call.
     */
    public Single<BasicResponse> requestPayStore(SendMoneyBody body) {
        return this.client.requestPayStore(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both arguments are boxed Integers handed straight to DeleteFavoritePersonBody without null
     * checks here.
     */
    public Single<BasicResponse> deleteFavoritePerson(Integer removeTypeCode, Integer personId) {
        DeleteFavoritePersonBody body = new DeleteFavoritePersonBody(removeTypeCode, personId);
        return this.client.deleteFavoritePerson(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<CommissionResponse> getCommission(GetCommissionBody body) {
        return this.client.getCommission(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
