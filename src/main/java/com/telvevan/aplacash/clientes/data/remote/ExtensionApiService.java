/*
 * Retrofit interface for extension calls, each a POST under the client's base URL: two reads keyed
 * by a user id in BasicUserBody and one write of permissions.
 */
package com.telvevan.aplacash.clientes.data.remote;

import com.telvevan.aplacash.clientes.data.model.ExtensionPermissions;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.request.BasicUserBody;
import com.telvevan.aplacash.clientes.data.remote.request.SetPermissionsBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ExtensionApiService {

    @POST("extensiones.php")
    Single<List<User>> getExtensions(@Body BasicUserBody body);

    /**
     * Reads and writes of permissions use separate endpoints and body types.
     */
    @POST("get_extension_permiso.php")
    Single<ExtensionPermissions> getExtensionPermissions(@Body BasicUserBody body);

    @POST("set_extension_permiso.php")
    Single<BasicResponse> setExtensionPermissions(@Body SetPermissionsBody body);

}
