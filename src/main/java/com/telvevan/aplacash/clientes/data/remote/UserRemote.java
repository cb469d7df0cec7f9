/*
 * Single entry point for user-account calls: a lazily created singleton holds a UserApiService
 * client, and each method builds or forwards a request body. Each returns a Single that runs on
 * the io scheduler and delivers on the Android main thread. Most methods only wrap their arguments
 * in a body; uploadAvatar instead assembles a multipart request from a file, a media type string
 * and fixed form values. getBalance and the two device-token methods also write a debug log line
 * under TAG.
 */
package com.telvevan.aplacash.clientes.data.remote;

import android.util.Log;

import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.clientes.data.remote.request.BasicBody;
import com.telvevan.aplacash.clientes.data.remote.request.BasicPersonBody;
import com.telvevan.aplacash.clientes.data.remote.request.BasicUserBody;
import com.telvevan.aplacash.clientes.data.remote.request.BlockAccounBody;
import com.telvevan.aplacash.clientes.data.remote.request.ChangePasswordBody;
import com.telvevan.aplacash.clientes.data.remote.request.DeviceTokenBody;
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

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserRemote {

    private static final String TAG = "UserRemote";
    /**
     * Null until getInstance first runs; after that all callers share one instance and one client.
     */
    private static UserRemote instance;
    private UserApiService client;

    private UserRemote() {
        client = HttpClientGenerator.createClient(UserApiService.class, "https://api.example/ws/trunk/");
    }

    public static UserRemote getInstance() {
        if (instance == null) {
            instance = new UserRemote();
        }
        return instance;
    }

    /**
     * Forwards a caller-built body unchanged, as do createUser, updateEmail, updatePhone and
     * updateNickname.
     */
    public Single<FindPersonResponse> findPerson(FindPersonBody body) {
        return client.findPerson(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Wraps the id in a BasicPersonBody, whereas acceptTermsAndConditions uses a BasicUserBody for
     * the same int.
     */
    public Single<BalanceResponse> getBalance(int userId) {
        Log.d(TAG, "getBalance()");
        BasicPersonBody body = new BasicPersonBody(userId);
        return client.getBalance(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<CreateUserResponse> createUser(Person person) {
        return client.createUser(person)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<TermsResponse> getTermsAndConditions() {
        BasicBody body = new BasicBody();
        return client.getTermsAndConditions(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<PolicyResponse> getPrivacyPolicy() {
        BasicBody body = new BasicBody();
        return client.getPrivacyPolicy(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BasicResponse> acceptTermsAndConditions(int userId) {
        BasicUserBody body = new BasicUserBody(userId);
        return client.acceptTermsAndConditions(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts to the same registration endpoint as createUser; only the Person content distinguishes
     * an extension.
     */
    public Single<CreateUserResponse> createExtension(Person person) {
        return client.createUser(person)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BasicResponse> blockAccount(int userId, String password, int blockOption) {
        // The password and blockOption go into the body unchanged; no check is made here on the
        // range of blockOption.
        return client.blockAccount(new BlockAccounBody(userId, password, blockOption))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BasicResponse> changePassword(int userId, String oldp, String newp) {
        ChangePasswordBody body = new ChangePasswordBody(userId, oldp, newp);
        return client.changePassword(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BasicResponse> registerDeviceToken(int userId, String token) {
        Log.d(TAG, "registerDeviceToken()");
        // Register and unregister build the same DeviceTokenBody; the endpoint called is the only
        // difference.
        DeviceTokenBody body = new DeviceTokenBody(userId, token);
        return client.registerDeviceToken(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BasicResponse> unregisterDeviceToken(int userId, String token) {
        Log.d(TAG, "unregisterDeviceToken()");
        DeviceTokenBody body = new DeviceTokenBody(userId, token);
        return client.unregisterDeviceToken(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * updateEmail and updatePhone forward the same body type as given; only the endpoint differs.
     */
    public Single<BasicResponse> updateEmail(UpdateEmailPhoneBody body) {
        return client.updateEmail(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BasicResponse> updatePhone(UpdateEmailPhoneBody body) {
        return client.updatePhone(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<BasicResponse> updateNickname(UpdateNicknameBody body) {
        return client.updateNickname(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * avatarFile must be non-null, since its name is read for the file part, and mediaType should
     * be a parseable type such as image/jpeg.
     */
    public Single<UploadAvatarResponse> uploadAvatar(Integer userId, File avatarFile, String mediaType) {
        // MediaType.parse returns null for an unparseable string, in which case the file part is
        // sent without a Content-Type.
        RequestBody requestFile = RequestBody.create(MediaType.parse(mediaType), avatarFile);
        // The form name "file" and the file's own name travel with the part, because the interface
        // leaves the part unnamed.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", avatarFile.getName(), requestFile);
        // The id becomes decimal text, so 42 becomes "42"; a null userId becomes the text "null"
        // rather than failing here.
        RequestBody userIdBody = RequestBody.create(MultipartBody.FORM, String.valueOf(userId));
        // The delete field is fixed at "no", so this method always uploads and never asks for the
        // photo to be removed.
        RequestBody delete = RequestBody.create(MultipartBody.FORM, "no");
        return client.uploadAvatar(userIdBody, delete, filePart)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

}
