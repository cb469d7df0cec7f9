/*
 * Carries out money transfers and favorite-contact lookups for the signed-in customer by pairing
 * MoneyRemote with the user stored in UserLocal. Every method except the search-methods lookup
 * first waits for the stored user. Inside flatMapSingle it then either writes that user's id into
 * the caller's request body or passes it as an argument, and only then starts the remote call.
 * Because getCurrentUser is chained with flatMapSingle into a Single, an empty user lookup ends
 * the result with NoSuchElementException instead of reaching the remote. One shared instance,
 * built on first use, holds both collaborators.
 */
package com.telvevan.aplacash.clientes.data;

import com.telvevan.aplacash.clientes.data.local.UserLocal;
import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.MoneyRemote;
import com.telvevan.aplacash.clientes.data.remote.request.GetCommissionBody;
import com.telvevan.aplacash.clientes.data.remote.request.SendMoneyBody;
import com.telvevan.aplacash.clientes.data.remote.request.ValidateSendMoneyBody;
import com.telvevan.aplacash.clientes.data.remote.response.AvailableSearchMethodsResponse;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.CommissionResponse;
import com.telvevan.aplacash.clientes.data.remote.response.ValidateSendMoneyResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;

public class MoneyRepository implements MoneySource {

    public static final String TAG = "MoneyRepository";

    /**
     * Stays null until the first getInstance call and is reused for the life of the process after
     * that.
     */
    private static MoneyRepository instance;

    private MoneyRemote moneyRemote;
    private UserLocal userLocal;

    /**
     * Private, so callers obtain the repository only through getInstance, which supplies the
     * remote and local singletons.
     */
    private MoneyRepository(MoneyRemote moneyRemote, UserLocal userLocal) {
        this.moneyRemote = moneyRemote;
        this.userLocal = userLocal;
    }

    /**
     * The first call builds the instance from the remote and local singletons, and every later
     * call returns that same object.
     */
    public static MoneyRepository getInstance() {
        if (instance == null) {
            instance = new MoneyRepository(MoneyRemote.getInstance(), UserLocal.getInstance());
        }
        return instance;
    }

    @Override
    public Single<AvailableSearchMethodsResponse> getAvailableSendMoneySearchMethods() {
        // Goes straight to the remote without waiting for the stored user, because this lookup
        // takes no user id.
        return moneyRemote.getAvailableSendMoneySearchMethods();
    }

    @Override
    public Single<List<Person>> getFavoritePeople() {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<List<Person>>>() {
                    @Override
                    public SingleSource<List<Person>> apply(@NonNull User user) throws Exception {
                        // The favorites are looked up by the stored user's id, so the list always
                        // belongs to whoever is current when the Single is subscribed.
                        return moneyRemote.getFavoritePeople(user.getUserId());
                    }
                });
    }

    @Override
    public Single<ValidateSendMoneyResponse> validateSendMoney(final ValidateSendMoneyBody body) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends ValidateSendMoneyResponse>>() {
                    @Override
                    public SingleSource<? extends ValidateSendMoneyResponse> apply(@NonNull User user)
                            throws Exception {
                        // Overwrites any user id the caller set and mutates the caller's own
                        // object, so a body reused across calls carries the id of the user current
                        // at the last subscription.
                        body.setUserId(user.getUserId());
                        return moneyRemote.validateSendMoney(body);
                    }
                });
    }

    @Override
    public Single<BasicResponse> requestSendMoney(final SendMoneyBody body) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<BasicResponse>>() {
                    @Override
                    public SingleSource<BasicResponse> apply(@NonNull User user) throws Exception {
                        // Same filling step as validateSendMoney: the caller builds the body
                        // without a user id and it is completed here just before sending.
                        body.setUserId(user.getUserId());
                        return moneyRemote.requestSendMoney(body);
                    }
                });
    }

    @Override
    public Single<BasicResponse> requestPayStore(final SendMoneyBody body) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<BasicResponse>>() {
                    @Override
                    public SingleSource<BasicResponse> apply(@NonNull User user) throws Exception {
                        // Takes the same SendMoneyBody type as requestSendMoney but calls the
                        // store-payment endpoint, and fills the user id the same way.
                        body.setUserId(user.getUserId());
                        return moneyRemote.requestPayStore(body);
                    }
                });
    }

    @Override
    public Single<BasicResponse> deleteFavoritePerson(final Integer favoritePersonId) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends BasicResponse>>() {
                    @Override
                    public SingleSource<? extends BasicResponse> apply(User user) throws Exception {
                        // No body is involved, so the user id travels as a separate argument next
                        // to the favorite's id and nothing the caller passed is changed.
                        return moneyRemote.deleteFavoritePerson(user.getUserId(), favoritePersonId);
                    }
                });
    }

    @Override
    public Single<CommissionResponse> getCommission(final GetCommissionBody body) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends CommissionResponse>>() {
                    @Override
                    public SingleSource<? extends CommissionResponse> apply(User user)
                            throws Exception {
                        // The commission request gets the stored user id written into it, so it is
                        // modified in place like the transfer bodies.
                        body.setUserId(user.getUserId());
                        return moneyRemote.getCommission(body);
                    }
                });
    }
}
