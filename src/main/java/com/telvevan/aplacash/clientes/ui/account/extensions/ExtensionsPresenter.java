/*
 * Loads the account's extensions and deletes them on request, pushing results to the attached
 * view. Loading starts on attach, on refresh and after each successful delete, and each pass
 * replaces the held list and passes it to showExtensions. Deleting converts the password with
 * CryptUtils.toMd5, fetches the current user, and calls blockAccount with that user's id, the
 * converted password and the extension's id. All subscriptions go into the base class's composite
 * disposable, and their view updates on completion are skipped once it is disposed.
 */
package com.telvevan.aplacash.clientes.ui.account.extensions;

import android.support.annotation.StringRes;
import android.util.Log;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.ExtensionRepository;
import com.telvevan.aplacash.clientes.data.UserRepository;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;
import com.telvevan.aplacash.commons.utils.CryptUtils;

import io.reactivex.SingleSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ExtensionsPresenter<V extends ExtensionsMvpView> extends BasePresenter<V> implements ExtensionsMvpPresenter<V> {

    private static final String TAG = "ExtensionsPresenter";

    private ExtensionRepository extensionRepository;
    private UserRepository userRepository;

    /**
     * The presenter's own copy of the last loaded list; each load clears it and refills it, so the
     * same list object is kept.
     */
    private List<User> extensions;

    public ExtensionsPresenter() {
        extensions = new ArrayList<>();
        extensionRepository = ExtensionRepository.getInstance();
        userRepository = UserRepository.getInstance();
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // The view has to be attached before loading starts, because subscribing calls
        // getMvpView().showProgress right away.
        doGetExtensions();
    }

    private void doGetExtensions() {
        // Progress is shown on subscribe and hidden on either outcome; a successful result
        // replaces the list, while an error is only logged.
        getCompositeDisposable().add(
                extensionRepository.getExtensions()
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(@NonNull Disposable disposable) throws Exception {
                                getMvpView().showProgress();
                            }
                        })
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                // Once the composite disposable is disposed, no further view calls
                                // are made from this chain.
                                if (getCompositeDisposable().isDisposed()) return;
                                getMvpView().hideProgress();
                            }
                        })
                        .subscribe(new Consumer<List<User>>() {
                            @Override
                            public void accept(@NonNull List<User> extensions) throws Exception {
                                Log.d(TAG, "onSuccess()");
                                handleExtensionsResponse(extensions);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                Log.d(TAG, "onError()");
                            }
                        }));
    }

    private void handleExtensionsResponse(List<User> extensions) {
        // Clearing before adding makes the held list equal to the latest response; for example,
        // three stored users and a response of two leave exactly those two.
        this.extensions.clear();
        this.extensions.addAll(extensions);
        getMvpView().showExtensions(this.extensions);
    }

    @Override
    public void deleteExtension(final User extension, String password) {
        // The password is converted before the request is built, and only the converted value
        // leaves this method.
        final String passwordMd5 = CryptUtils.toMd5(password);
        getCompositeDisposable().add(
                userRepository.getCurrentUser()
                        .flatMapSingle(new Function<User, SingleSource<BasicResponse>>() {
                            @Override
                            public SingleSource<BasicResponse> apply(@NonNull User user) throws Exception {
                                // The request needs two ids: the current user's, which the
                                // repository supplies, and the extension's, which the screen
                                // supplies.
                                return userRepository.blockAccount(user.getUserId(), passwordMd5, extension.getUserId());
                            }
                        })
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(@NonNull Disposable disposable) throws Exception {
                                // Uses the view's showLoading and hideLoading with a message
                                // rather than the list's progress bar.
                                getMvpView().showLoading(R.string.extensions_delete_extension_loading);
                            }
                        })
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                // Same guard as in the list load: no view call once the composite
                                // disposable is disposed.
                                if (getCompositeDisposable().isDisposed()) return;
                                getMvpView().hideLoading();
                            }
                        })
                        .subscribe(new Consumer<BasicResponse>() {
                            @Override
                            public void accept(@NonNull BasicResponse response) throws Exception {
                                handleDeleteExtensionResponse(response);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                // Any thrown error, whether from fetching the current user or from
                                // the block request, shows the same fixed error message.
                                onDeleteExtensionError(R.string.extensions_delete_extension_error);
                            }
                        }));
    }

    @Override
    public void refresh() {
        doGetExtensions();
    }

    private void handleDeleteExtensionResponse(BasicResponse response) {
        // A successful response shows the success message and reloads the list so the deleted
        // extension disappears; otherwise the server's own message is shown.
        if (response.isSuccessful()) {
            getMvpView().showToast(R.string.extensions_delete_extension_success);
            doGetExtensions();
        } else {
            onDeleteExtensionError(response.getMessage());
        }
    }

    /**
     * The two overloads let errors use either a string resource from the app or text returned by
     * the server.
     */
    private void onDeleteExtensionError(@StringRes int messageId) {
        getMvpView().showToast(messageId);
    }

    private void onDeleteExtensionError(String messageFromServer) {
        getMvpView().showToast(messageFromServer);
    }

}
