/*
 * Declares the notification requests as POST calls returning Singles. They cover a count, the full
 * list, and two updates that both take a ReadNotificationsBody.
 */
package com.telvevan.aplacash.clientes.data.remote;

import com.telvevan.aplacash.clientes.data.remote.request.BasicUserBody;
import com.telvevan.aplacash.clientes.data.remote.request.ReadNotificationsBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.NotificationsCountResponse;
import com.telvevan.aplacash.clientes.data.remote.response.NotificationsResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NotificationsApiService {

    @POST("alertas_cantidad.php")
    Single<NotificationsCountResponse> getNotificationsCount(@Body BasicUserBody body);

    @POST("alertas.php")
    Single<NotificationsResponse> getNotifications(@Body BasicUserBody body);

    /**
     * updateReadNotifications and updateSelectedNotification post the same body type to different
     * paths. NotificationsRemote fills it with an id string for the first and with a single int id
     * for the second.
     */
    @POST("notificaciones_vistas.php")
    Single<BasicResponse> updateReadNotifications(@Body ReadNotificationsBody body);

    @POST("notificaciones_seleccionadas.php")
    Single<BasicResponse> updateSelectedNotification(@Body ReadNotificationsBody body);
}
