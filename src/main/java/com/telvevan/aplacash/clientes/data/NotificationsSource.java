/*
 * Declares the notification operations as Singles; the user is never a parameter because
 * implementations take it from the local session.
 */
package com.telvevan.aplacash.clientes.data;

import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.NotificationsCountResponse;
import com.telvevan.aplacash.clientes.data.remote.response.NotificationsResponse;

import io.reactivex.Single;

public interface NotificationsSource {

    Single<NotificationsCountResponse> getNotificationsCount();

    Single<NotificationsResponse> getNotifications();

    /**
     * Several ids arrive packed into one string whose format the caller decides.
     */
    Single<BasicResponse> updateReadNotifications(String notificationIds);

    Single<BasicResponse> updateSelectedNotification(int notificationId);
}
