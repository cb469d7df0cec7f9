/*
 * Loads and saves the permission flags of one extension user. On attach it shows that user, then
 * fetches the signed-in account. For each account emitted, it stores the account in currentUser
 * and fetches the extension's permissions, which it hands to the view. onSubmit needs that stored
 * account: it builds a request body from the chosen flags, both user ids and the password run
 * through CryptUtils.toMd5, sends it, and reports the outcome as a toast. Both requests join the
 * base presenter's composite disposable and wrap themselves in the view's loading indicator.
 */
package com.telvevan.aplacash.clientes.ui.account.extensions.permissions;

import android.util.Log;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.ExtensionRepository;
import com.telvevan.aplacash.clientes.data.UserRepository;
import com.telvevan.aplacash.clientes.data.model.ExtensionPermissions;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.request.SetPermissionsBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;
import com.telvevan.aplacash.commons.utils.CryptUtils;

import io.reactivex.SingleSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class ExtensionPermissionsPresenter<V extends ExtensionPermissionsMvpView>
        extends BasePresenter<V>
        implements ExtensionPermissionsMvpPresenter<V> {

    private static final String TAG = "ExtensionPermissionsPresenter";

    private UserRepository userRepository;
    private ExtensionRepository extensionRepository;

    /**
     * Signed-in account, set only when the permissions load receives it. It stays null until then,
     * and onSubmit refuses to send while it is null.
     */
    private User currentUser;
    /**
     * The user whose permissions are edited; it does not change for the presenter's life.
     */
    private User extension;

    public ExtensionPermissionsPresenter(User extension) {
        userRepository = UserRepository.getInstance();
        extensionRepository = ExtensionRepository.getInstance();

        this.extension = extension;
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // Shown before any request, so name and email appear while the permissions are still
        // loading.
        getMvpView().showUserInfo(extension);
        doGetExtensionPermissions();
    }

    @Override
    public void onSubmit(ExtensionPermissions permissions, String password) {
        // Covers a submit made before the load delivered the current account, for example while
        // that load is still running or after it failed.
        if (currentUser == null) {
            onSetExtensionPermissionsError(R.string.extensions_set_permissions_error);
            return;
        }
        SetPermissionsBody body = SetPermissionsBody.fromPermissions(permissions);
        body.setUserId(currentUser.getUserId());
        body.setExtensionUserId(extension.getUserId());
        // The typed password goes through CryptUtils.toMd5 before it is put in the body.
        body.setPassword(CryptUtils.toMd5(password));

        doSetExtensionPermissions(body);
    }

    private void doGetExtensionPermissions() {
        getCompositeDisposable().add(userRepository.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<ExtensionPermissions>>() {
                    @Override
                    public SingleSource<ExtensionPermissions> apply(@NonNull User user) throws Exception {
                        // Stored as a side effect so onSubmit can later supply this account's id
                        // as the request's userId.
                        currentUser = user;
                        // This request starts only after the account arrives, so the two calls run
                        // in sequence under one loading indicator.
                        return extensionRepository.getExtensionPermissions(extension.getUserId());
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Fires at subscription, before either request, so the loading message
                        // covers the whole chain.
                        getMvpView().showLoading(R.string.extensions_get_permissions_loading);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Once the composite disposable is disposed, the view is left alone, so no
                        // hideLoading call follows disposal.
                        if (getCompositeDisposable().isDisposed()) return;
                        getMvpView().hideLoading();
                    }
                })
                .subscribe(new Consumer<ExtensionPermissions>() {
                    @Override
                    public void accept(@NonNull ExtensionPermissions permissions) throws Exception {
                        Log.d(TAG, "onSuccess()");
                        handleGetExtensionPermissionsResponse(permissions);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        Log.d(TAG, "onError()");
                    }
                }));
    }

    private void handleGetExtensionPermissionsResponse(ExtensionPermissions permissions) {
        getMvpView().showCheckedPermissions(permissions);
    }

    private void doSetExtensionPermissions(SetPermissionsBody body) {
        getCompositeDisposable().add(extensionRepository.setExtensionPermissions(body)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        getMvpView().showLoading(null);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (getCompositeDisposable().isDisposed()) return;
                        getMvpView().hideLoading();
                    }
                })
                .subscribe(new Consumer<BasicResponse>() {
                    @Override
                    public void accept(@NonNull BasicResponse response) throws Exception {
                        Log.d(TAG, "onSuccess()");
                        handleSetExtensionPermissionsResponse(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        Log.d(TAG, "onError()");
                        // Any error from the request ends in the same generic toast used when no
                        // account is loaded.
                        onSetExtensionPermissionsError(R.string.extensions_set_permissions_error);
                    }
                }));
    }

    private void handleSetExtensionPermissionsResponse(BasicResponse response) {
        // A reply can arrive yet report failure. In that case the server's own message is shown
        // instead of the fixed success text.
        if (response.isSuccessful()) {
            getMvpView().showToast(R.string.extensions_set_permissions_success);
        } else {
            getMvpView().showToast(response.getMessage());
        }
    }

    private void onSetExtensionPermissionsError(int messageId) {
        getMvpView().showToast(messageId);
    }
}
