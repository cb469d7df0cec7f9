/*
 * Declares how the app lists the extension users returned for the current user and reads or writes
 * their permissions, each as an RxJava Single.
 */
package com.telvevan.aplacash.clientes.data;

import com.telvevan.aplacash.clientes.data.model.ExtensionPermissions;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.request.SetPermissionsBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;

import io.reactivex.Single;

import java.util.List;

public interface ExtensionSource {

    /**
     * Takes no user id; ExtensionRepository resolves it from the stored current user.
     */
    Single<List<User>> getExtensions();

    /**
     * Get permissions for a single extension
     * */
    Single<ExtensionPermissions> getExtensionPermissions(int extensionUserId);

    /**
     * Set the permissions for the given extension
     * */
    Single<BasicResponse> setExtensionPermissions(SetPermissionsBody setPermissionsBody);



}
