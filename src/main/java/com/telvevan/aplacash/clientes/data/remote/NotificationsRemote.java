/*
 * Wraps NotificationsApiService so each call runs on the IO scheduler and reports on the Android
 * main thread, with one lazily created instance holding the client. Every method builds its body
 * from a primitive int user id, so a null user id cannot reach a request. The two update methods
 * reuse ReadNotificationsBody through different constructors.
 */
package com.telvevan.aplacash.clientes.data.remote;

import com.telvevan.aplacash.clientes.data.remote.request.BasicUserBody;
import com.telvevan.aplacash.clientes.data.remote.request.ReadNotificationsBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.NotificationsCountResponse;
import com.telvevan.aplacash.clientes.data.remote.response.NotificationsResponse;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NotificationsRemote {

    private static final String TAG = NotificationsRemote.class.getSimpleName();

    private static NotificationsRemote instance;
    public static NotificationsRemote getInstance() {
        if (instance == null) {
            instance = new NotificationsRemote();
        }
        return instance;
    }

    private NotificationsApiService client;

    private NotificationsRemote() {
        this.client = HttpClientGenerator.createClient(NotificationsApiService.class, "https://api.service-host.example/ws/trunk/");
    }

    /**
     * getNotificationsCount and getNotifications build the same BasicUserBody and differ only in
     * the service method called and the response type.
     */
    public Single<NotificationsCountResponse> getNotificationsCount(int userId) {
        BasicUserBody body = new BasicUserBody(userId);
        return this.client.getNotificationsCount(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<NotificationsResponse> getNotifications(int userId) {
        BasicUserBody body = new BasicUserBody(userId);
        return this.client.getNotifications(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * notificationIds arrives as one String, so several ids must already be combined into that
     * string by the caller.
     */
    public Single<BasicResponse> updateReadNotifications(int userId, String notificationIds) {
        ReadNotificationsBody body = new ReadNotificationsBody(userId, notificationIds);
        return this.client.updateReadNotifications(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Passing an int picks the int constructor of ReadNotificationsBody, so exactly one
     * notification id is sent.
     */
    public Single<BasicResponse> updateSelectedNotification(int userId, int notificationId) {
        ReadNotificationsBody body = new ReadNotificationsBody(userId, notificationId);
        return this.client.updateSelectedNotification(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
