/*
 * Contract for the signed-in user and the person account behind it. It covers local read and
 * delete of the stored user, device-token registration, person lookup and balance. It also covers
 * sign-up and extension creation, terms and privacy text, blocking, profile edits, avatar upload
 * and password change. Local reads return a Maybe or a Completable; server calls return a Single
 * of the response.
 */
package com.telvevan.aplacash.clientes.data;

import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.clientes.data.model.User;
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

import java.io.File;

public interface UserSource {

    Maybe<User> getCurrentUser();

    Completable deleteCurrentUser();

    /**
     * Each token call comes in two forms: without a user id, UserRepository takes the id from the
     * stored user; with one, it is sent as given.
     */
    Single<BasicResponse> registerDeviceToken(String token);

    Single<BasicResponse> registerDeviceToken(int userId, String token);

    Single<BasicResponse> unregisterDeviceToken(String token);

    Single<BasicResponse> unregisterDeviceToken(int userId, String token);

    /**
     * The two current-person lookups differ in their key: this one sends the stored person id, the
     * next sends the stored user id.
     */
    Single<FindPersonResponse> findCurrentPerson();

    Single<FindPersonResponse> findCurrentPersonByUserId();

    Single<FindPersonResponse> findPerson(FindPersonBody body);

    /**
     * In UserRepository, getBalance with no argument uses the stored user's person id and also
     * writes the result back to the stored user.
     */
    Single<BalanceResponse> getBalance(int personId);

    Single<BalanceResponse> getBalance();

    Single<CreateUserResponse> createUser(Person person);

    Single<TermsResponse> getTermsAndConditions();

    Single<PolicyResponse> getPrivacyPolicy();

    Single<BasicResponse> acceptTermsAndConditions(int termsId);

    Single<CreateUserResponse> createExtension(Person person);

    Single<BasicResponse> blockAccount(int accountId, String reason, int statusId);

    Single<UploadAvatarResponse> uploadAvatar(File imageFile, String imageMimeType);

    Single<BasicResponse> updateEmail(UpdateEmailPhoneBody email);

    Single<BasicResponse> updatePhone(UpdateEmailPhoneBody phone);

    Single<BasicResponse> updateNickname(UpdateNicknameBody nickname);

    Single<BasicResponse> changePassword(int userId, String currentPassword, String newPassword);

}
