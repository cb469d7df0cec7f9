/*
 * Serves extension users and their permissions by delegating to ExtensionRemote, using UserLocal
 * only to supply the current user's id when listing extensions. Unlike the chat, load-balance and
 * loan repositories in this package, each method here subscribes on the io scheduler and delivers
 * results on the Android main thread. Subscribers therefore receive emissions on the UI thread
 * without adding schedulers themselves.
 */
package com.telvevan.aplacash.clientes.data;

import com.telvevan.aplacash.clientes.data.local.UserLocal;
import com.telvevan.aplacash.clientes.data.model.ExtensionPermissions;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.ExtensionRemote;
import com.telvevan.aplacash.clientes.data.remote.request.SetPermissionsBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ExtensionRepository implements ExtensionSource {

    public static final String TAG = "ExtensionRepository";

    private static ExtensionRepository instance;

    private UserLocal userLocal;
    private ExtensionRemote extensionRemote;


    private ExtensionRepository(ExtensionRemote extensionRemote, UserLocal userLocal) {
        this.extensionRemote = extensionRemote;
        this.userLocal = userLocal;

    }


    /**
     * Creates the shared instance lazily on the first call and returns it on every later call.
     */
    public static ExtensionRepository getInstance() {
        if (instance == null) {
            instance = new ExtensionRepository(
                    ExtensionRemote.getInstance(),
                    UserLocal.getInstance());
        }
        return instance;
    }

    @Override
    public Single<List<User>> getExtensions() {

        // toSingle() turns an empty current-user lookup into a NoSuchElementException before
        // flatMap runs, so no extension request is made without a user id.
        return userLocal.getCurrentUser().toSingle().flatMap(new Function<User, SingleSource<? extends List<User>>>() {
            @Override
            public SingleSource<? extends List<User>> apply(@NonNull User user) throws Exception {
                return extensionRemote.getExtensions(user.getUserId());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ExtensionPermissions> getExtensionPermissions(int extensionUserId) {
        // Takes the extension's own user id from the caller; no current-user lookup is done.
        return extensionRemote.getExtensionPermissions(extensionUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<BasicResponse> setExtensionPermissions(SetPermissionsBody setPermissionsBody) {
        // The body is forwarded unchanged; nothing here fills in a user.
        return extensionRemote.setExtensionPermissions(setPermissionsBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
