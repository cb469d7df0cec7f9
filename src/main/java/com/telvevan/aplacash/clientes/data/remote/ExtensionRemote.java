/*
 * Singleton facade over the extension Retrofit service that wraps a user id in a BasicUserBody for
 * the two reads and passes the permissions body through for the write. Unlike AuthRemote and
 * ChatRemote it sets no schedulers, so subscribers choose where the request runs and where results
 * arrive.
 */
package com.telvevan.aplacash.clientes.data.remote;

import com.telvevan.aplacash.clientes.data.model.ExtensionPermissions;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.request.BasicUserBody;
import com.telvevan.aplacash.clientes.data.remote.request.SetPermissionsBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;

import io.reactivex.Single;

import java.util.List;

public class ExtensionRemote {

    private static ExtensionRemote instance;

    private ExtensionApiService client;

    private ExtensionRemote() {
        client = HttpClientGenerator.createClient(ExtensionApiService.class, "https://www.wallet-service.example/ws/trunk/");
    }

    public static ExtensionRemote getInstance() {
        if (instance == null) {
            instance = new ExtensionRemote();
        }

        return instance;
    }

    public Single<List<User>> getExtensions(int userId) {
        BasicUserBody body = new BasicUserBody(userId);
        return client.getExtensions(body);
    }

    public Single<ExtensionPermissions> getExtensionPermissions(int userId) {
        BasicUserBody body = new BasicUserBody(userId);
        return client.getExtensionPermissions(body);
    }

    /**
     * The caller builds the whole body, and it is sent as is.
     */
    public Single<BasicResponse> setExtensionPermissions(SetPermissionsBody body) {
        return client.setExtensionPermissions(body);
    }
}
