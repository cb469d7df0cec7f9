/*
 * Runs card operations for the stored user. Every method except getInterestInstallments first
 * reads the locally stored user, then passes its person id, and for writes its user id, to a
 * remote card call. If no user is stored, the returned Single fails and no request is sent. Every
 * method subscribes on the IO scheduler and delivers its result on the Android main thread.
 * getInstance lazily creates one shared instance wired to the remote and local singletons.
 */
package com.telvevan.aplacash.clientes.data;

import com.telvevan.aplacash.clientes.data.local.UserLocal;
import com.telvevan.aplacash.clientes.data.model.Card;
import com.telvevan.aplacash.clientes.data.model.InterestInstallment;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.CardRemote;
import com.telvevan.aplacash.clientes.data.remote.request.CreateCardBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.EmisorsYearsCardsResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CardRepository implements CardSource {

    public static final String TAG = "CardRepository";

    private static CardRepository instance;

    private CardRemote cardRemote;
    private UserLocal userLocal;

    private CardRepository(CardRemote cardRemote, UserLocal userLocal) {
        this.cardRemote = cardRemote;
        this.userLocal = userLocal;
    }

    /**
     * Creates the instance on the first call, and later calls reuse it with the same
     * collaborators.
     */
    public static CardRepository getInstance() {
        if (instance == null) {
            instance = new CardRepository(CardRemote.getInstance(), UserLocal.getInstance());
        }
        return instance;
    }

    @Override
    public Single<EmisorsYearsCardsResponse> getCards() {
        // toSingle turns the stored-user read into a Single that errors when no user exists, so
        // flatMap runs only when a user is present.
        return userLocal.getCurrentUser()
                .toSingle()
                .flatMap(new Function<User, SingleSource<? extends EmisorsYearsCardsResponse>>() {
                    @Override
                    public SingleSource<? extends EmisorsYearsCardsResponse> apply(@NonNull User user) throws Exception {
                        return cardRemote.getCards(user.getPersonId());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<EmisorsYearsCardsResponse> getEmisorsAndYears() {
        // Same flow as getCards, but asks the remote getEmisorsAndYears for the person id.
        return userLocal.getCurrentUser()
                .toSingle()
                .flatMap(new Function<User, SingleSource<? extends EmisorsYearsCardsResponse>>() {
                    @Override
                    public SingleSource<? extends EmisorsYearsCardsResponse> apply(@NonNull User user) throws Exception {
                        return cardRemote.getEmisorsAndYears(user.getPersonId());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<EmisorsYearsCardsResponse> getEmisorsYearsCards() {
        // Same flow again with getEmisorsAndYearsWithCards, and all three return the same response
        // type.
        return userLocal.getCurrentUser()
                .toSingle()
                .flatMap(new Function<User, SingleSource<? extends EmisorsYearsCardsResponse>>() {
                    @Override
                    public SingleSource<? extends EmisorsYearsCardsResponse> apply(@NonNull User user) throws Exception {
                        return cardRemote.getEmisorsAndYearsWithCards(user.getPersonId());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<BasicResponse> createCard(final CreateCardBody body) {
        // flatMapSingle ends in an error rather than a request when no user is stored.
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends BasicResponse>>() {
                    @Override
                    public SingleSource<? extends BasicResponse> apply(@NonNull User user) throws Exception {

                        // Writes the stored user's ids into the caller's body object before
                        // sending it, replacing any values it already had.
                        body.setUserId(user.getUserId());
                        body.setPersonId(user.getPersonId());

                        return cardRemote.createCard(body);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<BasicResponse> deleteCard(final Card card) {
        return userLocal.getCurrentUser().flatMapSingle(new Function<User, SingleSource<? extends BasicResponse>>() {
            @Override
            public SingleSource<? extends BasicResponse> apply(@NonNull User user) throws Exception {
                // The card supplies only its id, while the person and user ids come from the
                // stored user.
                return cardRemote.deleteCard(card.getId(), user.getPersonId(), user.getUserId());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<List<InterestInstallment>> getInterestInstallments(int amount) {
        // Does not read the stored user: the amount goes straight to the remote call.
        return cardRemote.getInterestInstallments(amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
