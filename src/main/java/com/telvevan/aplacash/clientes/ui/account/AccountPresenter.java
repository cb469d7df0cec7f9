/*
 * Drives the account screen: when a view attaches it loads the current user from UserRepository
 * and tells the view which options to reveal, and it uploads a new avatar on request. Both
 * requests are added to the presenter's composite disposable, so they are tied to its lifecycle.
 * Every result goes back to the view through getMvpView().
 */
package com.telvevan.aplacash.clientes.ui.account;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.UserRepository;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.response.UploadAvatarResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;

public class AccountPresenter<V extends AccountMvpView> extends BasePresenter<V> implements AccountMvpPresenter<V> {

    /**
     * Shared repository instance, fetched once in the constructor; every request this presenter
     * makes goes through it.
     */
    private UserRepository userRepository;

    public AccountPresenter() {
        userRepository = UserRepository.getInstance();
    }

    @Override
    public void onAttach(V mvpView) {
        // The base attach runs before the fetch so that the result callbacks, which call
        // getMvpView(), find this view attached.
        super.onAttach(mvpView);
        doGetCurrentUser();
    }

    private void doGetCurrentUser() {
        getCompositeDisposable().add(userRepository.getCurrentUser().subscribe(new Consumer<User>() {
            @Override
            public void accept(@NonNull User user) throws Exception {
                getMvpView().showUserInfo(user);

                // Owners get four options, while a user with the manage-account permission gets
                // only edit. For an owner who also has that permission, showEditAccountOption is
                // called twice. Options are only revealed here, never hidden.
                if (user.isOwner()) {
                    getMvpView().showEditAccountOption();
                    getMvpView().showAdminCardsOption();
                    getMvpView().showAdminExtensionsOption();
                    getMvpView().showSeeLimitsOption();
                }

                if (user.isPermissionManageAccount()) {
                    getMvpView().showEditAccountOption();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable e) throws Exception {
                getMvpView().showToast(e.getMessage());
            }
        }));
    }

    @Override
    public void uploadAvatar(File file, String filename) {
        // Loading is shown when the upload subscribes and hidden in doFinally, which runs after
        // success, after error or on disposal, so the indicator is cleared on every outcome.
        getCompositeDisposable().add(userRepository.uploadAvatar(file, filename)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        getMvpView().showLoading(R.string.account_upload_avatar_loading);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getMvpView().hideLoading();
                    }
                })
                .subscribe(new Consumer<UploadAvatarResponse>() {
                    @Override
                    public void accept(UploadAvatarResponse response) throws Exception {
                        handleUploadAvatarResponse(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached when the upload call itself fails; a rejection from the server
                        // arrives as a normal response and is handled in
                        // handleUploadAvatarResponse.
                        getMvpView().showToast(R.string.account_upload_avatar_error);
                    }
                }));
    }

    private void handleUploadAvatarResponse(UploadAvatarResponse response) {
        // A successful response passes the new avatar URL to the view; otherwise the server's own
        // message is toasted instead of the generic error string.
        if (response.isSuccessful()) {
            getMvpView().onAvatarUpdated(response.getAvatarUrl());
        } else {
            getMvpView().showToast(response.getMessage());
        }
    }
}
