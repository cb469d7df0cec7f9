/*
 * Gives the app one entry point for user and account operations by combining UserLocal (the stored
 * signed-in user), UserRemote (server calls) and SessionManager. Most methods read the stored user
 * as a Maybe, put its user id or person id into a request inside flatMapSingle, and return the
 * remote Single. With no stored user, such a Single fails with NoSuchElementException before any
 * request is sent. Several methods write server results back onto the stored user after a
 * successful response: balance, terms flag, email, nickname and avatar URL. logout chains token
 * removal, local delete and session teardown in that order.
 */
package com.telvevan.aplacash.clientes.data;

import com.google.firebase.iid.FirebaseInstanceId;
import com.telvevan.aplacash.clientes.data.local.UserLocal;
import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.UserRemote;
import com.telvevan.aplacash.clientes.data.remote.request.FindPersonBody;
import com.telvevan.aplacash.clientes.data.remote.request.UpdateEmailPhoneBody;
import com.telvevan.aplacash.clientes.data.remote.request.UpdateNicknameBody;
import com.telvevan.aplacash.clientes.data.remote.response.BalanceResponse;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.CreateUserResponse;
import com.telvevan.aplacash.clientes.data.remote.response.FindPersonResponse;
import com.telvevan.aplacash.clientes.data.remote.response.PolicyResponse;
import com.telvevan.aplacash.clientes.data.remote.response.TermsResponse;
import com.telvevan.aplacash.clientes.data.remote.response.UploadAvatarResponse;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class UserRepository implements UserSource {

    public static final String TAG = "UserRepository";

    /**
     * Lazily created by getInstance; the private constructor keeps it the only instance handed
     * out.
     */
    private static UserRepository instance;

    private UserLocal userLocal;
    private UserRemote userRemote;
    private SessionManager sessionManager;

    /**
     * The first call builds the repository from the SessionManager, UserRemote and UserLocal
     * singletons; later calls return that object.
     */
    public static UserRepository getInstance() {
        if (instance == null) {
            instance = new UserRepository(SessionManager.getInstance(), UserRemote.getInstance(),
                    UserLocal.getInstance());
        }
        return instance;
    }

    private UserRepository(SessionManager sessionManager, UserRemote userRemote, UserLocal userLocal) {
        this.sessionManager = sessionManager;
        this.userRemote = userRemote;
        this.userLocal = userLocal;
    }

    @Override
    public Maybe<User> getCurrentUser() {
        return userLocal.getCurrentUser();
    }

    @Override
    public Completable deleteCurrentUser() {
        return userLocal.deleteCurrentUser();
    }

    /**
     * Not part of UserSource, so callers need this concrete class. Work is subscribed on the io
     * scheduler and results are delivered on the Android main thread.
     */
    public Completable logout() {
        // Steps run in order: the server drops this device's token, then andThen deletes the
        // stored user. onErrorReturnItem turns any failure of the first step, including no stored
        // user or a network error, into an empty BasicResponse, so the delete still runs.
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<BasicResponse>>() {
                    @Override
                    public SingleSource<BasicResponse> apply(@NonNull User user) throws Exception {
                        // The Firebase token is read here, when the stored user is emitted, not
                        // when logout is called.
                        return unregisterDeviceToken(user.getUserId(),
                                FirebaseInstanceId.getInstance().getToken());
                    }
                })
                .onErrorReturnItem(new BasicResponse())
                .toCompletable()
                .andThen(userLocal.deleteCurrentUser())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after the Completable terminates, so the session ends whether
                        // deleting the local user completes or fails.
                        sessionManager.logout();
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Looks up the person by the stored user's person id, set as idPersona on a fresh body.
     */
    @Override
    public Single<FindPersonResponse> findCurrentPerson() {
        return userLocal.getCurrentUser().flatMapSingle(new Function<User, SingleSource<? extends FindPersonResponse>>() {
            @Override
            public SingleSource<? extends FindPersonResponse> apply(User user) throws Exception {
                FindPersonBody body = new FindPersonBody();
                body.setIdPersona(user.getPersonId());
                return userRemote.findPerson(body);
            }
        });
    }

    /**
     * Same lookup, but keyed by idUsuario, which is filled from the stored user's user id instead.
     */
    @Override
    public Single<FindPersonResponse> findCurrentPersonByUserId() {
        return userLocal.getCurrentUser().flatMapSingle(new Function<User, SingleSource<? extends FindPersonResponse>>() {
            @Override
            public SingleSource<? extends FindPersonResponse> apply(User user) throws Exception {
                FindPersonBody body = new FindPersonBody();
                body.setIdUsuario(user.getUserId());
                return userRemote.findPerson(body);
            }
        });
    }

    /**
     * Pass-through: the body goes to the server as the caller built it, with no stored-user
     * lookup.
     */
    @Override
    public Single<FindPersonResponse> findPerson(FindPersonBody body) {
        return userRemote.findPerson(body);
    }

    /**
     * Unlike the no-argument form, this neither reads nor updates the stored user.
     */
    @Override
    public Single<BalanceResponse> getBalance(int personId) {
        return userRemote.getBalance(personId);
    }

    /**
     * Uses the stored user's person id. On success the balance is also saved locally through
     * updateLocalUserBalance; that write runs on its own subscription and is not awaited by the
     * returned Single.
     */
    @Override
    public Single<BalanceResponse> getBalance() {
        return userLocal.getCurrentUser().flatMapSingle(new Function<User, SingleSource<? extends BalanceResponse>>() {
            @Override
            public SingleSource<? extends BalanceResponse> apply(@NonNull User user) throws Exception {
                return userRemote.getBalance(user.getPersonId());
            }
        }).doOnSuccess(new Consumer<BalanceResponse>() {
            @Override
            public void accept(@NonNull BalanceResponse balanceResponse) throws Exception {
                updateLocalUserBalance(balanceResponse.getBalance());
            }
        });
    }

    /**
     * Reads the stored user again and saves the new balance on it; if no user is stored, the Maybe
     * completes empty and nothing is saved.
     */
    private void updateLocalUserBalance(final double balance) {
        userLocal.getCurrentUser().subscribe(new Consumer<User>() {
            @Override
            public void accept(@NonNull User user) throws Exception {
                user.setBalance(balance);
                user.save();
            }
        });
    }

    /**
     * Sign-up goes to the server as given; no stored user is needed or changed.
     */
    @Override
    public Single<CreateUserResponse> createUser(Person person) {
        return userRemote.createUser(person);
    }

    @Override
    public Single<TermsResponse> getTermsAndConditions() {
        return userRemote.getTermsAndConditions();
    }

    @Override
    public Single<PolicyResponse> getPrivacyPolicy() {
        return userRemote.getPrivacyPolicy();
    }

    /**
     * The local terms flag is only touched when the response reports success; an unsuccessful
     * response or an error leaves the stored user as it was.
     */
    @Override
    public Single<BasicResponse> acceptTermsAndConditions(int termsId) {
        return userRemote.acceptTermsAndConditions(termsId)
                .doOnSuccess(new Consumer<BasicResponse>() {
                    @Override
                    public void accept(@NonNull BasicResponse basicResponse) throws Exception {
                        if (!basicResponse.isSuccessful())
                            return;
                        updateLocalUserTermsAndConditions(false);
                    }
                });
    }

    /**
     * Like updateLocalUserBalance, this re-reads the stored user and saves it with the given flag;
     * an empty Maybe means no write.
     */
    private void updateLocalUserTermsAndConditions(final boolean termsAndConditions) {
        userLocal.getCurrentUser().subscribe(new Consumer<User>() {
            @Override
            public void accept(@NonNull User user) throws Exception {
                user.setAcceptTerms(termsAndConditions);
                user.save();
            }
        });
    }

    /**
     * Sets the caller's Person owner id to the stored user's user id before sending, so the passed
     * object is changed.
     */
    @Override
    public Single<CreateUserResponse> createExtension(final Person person) {
        return userLocal.getCurrentUser().flatMapSingle(new Function<User, SingleSource<? extends CreateUserResponse>>() {
            @Override
            public SingleSource<? extends CreateUserResponse> apply(@NonNull User user) throws Exception {
                person.setOwnerId(user.getUserId());
                return userRemote.createExtension(person);
            }
        });
    }

    /**
     * blockAccount and changePassword pass the caller's ids straight to the server without reading
     * the stored user.
     */
    @Override
    public Single<BasicResponse> blockAccount(int accountId, String reason, int statusId) {
        return userRemote.blockAccount(accountId, reason, statusId);
    }

    @Override
    public Single<BasicResponse> changePassword(int userId, String currentPassword, String newPassword) {
        return userRemote.changePassword(userId, currentPassword, newPassword);
    }

    /**
     * This overload takes the user id from the stored user; the one below sends whatever id the
     * caller gives.
     */
    @Override
    public Single<BasicResponse> registerDeviceToken(final String token) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends BasicResponse>>() {
                    @Override
                    public SingleSource<? extends BasicResponse> apply(@NonNull User user) throws Exception {
                        return userRemote.registerDeviceToken(user.getUserId(), token);
                    }
                });
    }

    @Override
    public Single<BasicResponse> registerDeviceToken(int userId, String token) {
        return userRemote.registerDeviceToken(userId, token);
    }

    /**
     * Same split as registerDeviceToken; logout uses the two-argument form with the id it has just
     * read.
     */
    @Override
    public Single<BasicResponse> unregisterDeviceToken(final String token) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends BasicResponse>>() {
                    @Override
                    public SingleSource<? extends BasicResponse> apply(@NonNull User user) throws Exception {
                        return userRemote.unregisterDeviceToken(user.getUserId(), token);
                    }
                });
    }

    @Override
    public Single<BasicResponse> unregisterDeviceToken(int userId, String token) {
        return userRemote.unregisterDeviceToken(userId, token);
    }

    /**
     * The stored user's id is written into the caller's body. Only when the response is successful
     * is the new email copied to the user object read at the start and saved through
     * userLocal.updateUser.
     */
    @Override
    public Single<BasicResponse> updateEmail(final UpdateEmailPhoneBody body) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends BasicResponse>>() {
                    @Override
                    public SingleSource<? extends BasicResponse> apply(final User user) throws Exception {
                        body.setUserId(user.getUserId());
                        return userRemote.updateEmail(body)
                                .doOnSuccess(new Consumer<BasicResponse>() {
                                    @Override
                                    public void accept(BasicResponse basicResponse) throws Exception {
                                        if (!basicResponse.isSuccessful())
                                            return;
                                        user.setEmail(body.getEmail());
                                        userLocal.updateUser(user);
                                    }
                                });
                    }
                });
    }

    /**
     * Writes the user id into the body and sends it; the stored user's phone is not updated here.
     */
    @Override
    public Single<BasicResponse> updatePhone(final UpdateEmailPhoneBody body) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends BasicResponse>>() {
                    @Override
                    public SingleSource<? extends BasicResponse> apply(final User user) throws Exception {
                        body.setUserId(user.getUserId());
                        return userRemote.updatePhone(body);
                    }
                });
    }

    /**
     * Follows updateEmail: on a successful response, the nickname from the body is copied to the
     * captured user and saved locally.
     */
    @Override
    public Single<BasicResponse> updateNickname(final UpdateNicknameBody body) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends BasicResponse>>() {
                    @Override
                    public SingleSource<? extends BasicResponse> apply(final User user) throws Exception {
                        body.setUserId(user.getUserId());
                        return userRemote.updateNickname(body)
                                .doOnSuccess(new Consumer<BasicResponse>() {
                                    @Override
                                    public void accept(BasicResponse basicResponse) throws Exception {
                                        if (!basicResponse.isSuccessful())
                                            return;
                                        user.setNickname(body.getNickname());
                                        userLocal.updateUser(user);
                                    }
                                });
                    }
                });

    }

    /**
     * Uploads under the stored user's user id. Every emitted response has its avatar URL set on
     * the captured user, which is then saved through userLocal.updateUser.
     */
    @Override
    public Single<UploadAvatarResponse> uploadAvatar(final File imageFile, final String mimeType) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends UploadAvatarResponse>>() {
                    @Override
                    public SingleSource<? extends UploadAvatarResponse> apply(final User user) throws Exception {
                        return userRemote.uploadAvatar(user.getUserId(), imageFile, mimeType)
                                .doOnSuccess(new Consumer<UploadAvatarResponse>() {
                                    @Override
                                    public void accept(UploadAvatarResponse response) throws Exception {
                                        user.setAvatarUrl(response.getAvatarUrl());
                                        userLocal.updateUser(user);
                                    }
                                });
                    }
                });
    }
}
