/*
 * Reads and updates notifications for the signed-in user. Each of the four methods waits for
 * UserLocal to emit the current user, then calls NotificationsRemote with that user's id as the
 * first argument. No method takes a request body, so nothing the caller passes in is modified. One
 * shared instance, created on first use, holds the remote client and the local user store.
 */
package com.telvevan.aplacash.clientes.data;

import com.telvevan.aplacash.clientes.data.local.UserLocal;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.data.remote.NotificationsRemote;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.NotificationsCountResponse;
import com.telvevan.aplacash.clientes.data.remote.response.NotificationsResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class NotificationsRepository implements NotificationsSource {

    public static final String TAG = "NotificationsRepository";

    /**
     * Null until getInstance first runs; after that the same repository serves every caller.
     */
    private static NotificationsRepository instance;

    private NotificationsRemote notificationsRemote;
    private UserLocal userLocal;

    private NotificationsRepository(NotificationsRemote notificationsRemote, UserLocal userLocal) {
        this.notificationsRemote = notificationsRemote;
        this.userLocal = userLocal;
    }

    /**
     * Creates the repository from the remote and local singletons on the first call and returns
     * the cached object afterwards.
     */
    public static NotificationsRepository getInstance() {
        if (instance == null) {
            instance = new NotificationsRepository(NotificationsRemote.getInstance(), UserLocal.getInstance());
        }
        return instance;
    }

    @Override
    public Single<NotificationsCountResponse> getNotificationsCount() {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends NotificationsCountResponse>>() {
                    @Override
                    public SingleSource<? extends NotificationsCountResponse> apply(@NonNull User user) throws Exception {
                        // The count is a separate remote request rather than being derived from
                        // getNotifications, so showing both takes two calls.
                        return notificationsRemote.getNotificationsCount(user.getUserId());
                    }
                });
    }

    @Override
    public Single<NotificationsResponse> getNotifications() {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<NotificationsResponse>>() {
                    @Override
                    public SingleSource<NotificationsResponse> apply(@NonNull User user) throws Exception {
                        return notificationsRemote.getNotifications(user.getUserId());
                    }
                });
    }

    @Override
    public Single<BasicResponse> updateReadNotifications(final String notificationIds) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends BasicResponse>>() {
                    @Override
                    public SingleSource<? extends BasicResponse> apply(@NonNull User user) throws Exception {
                        // notificationIds is a single string forwarded unchanged; this class
                        // neither builds nor checks its format, so the caller must pack the ids
                        // the way the remote expects.
                        return notificationsRemote.updateReadNotifications(user.getUserId(), notificationIds);
                    }
                });
    }

    @Override
    public Single<BasicResponse> updateSelectedNotification(final int notificationId) {
        return userLocal.getCurrentUser()
                .flatMapSingle(new Function<User, SingleSource<? extends BasicResponse>>() {
                    @Override
                    public SingleSource<? extends BasicResponse> apply(@NonNull User user) throws Exception {
                        // Marks one notification by its int id, where updateReadNotifications
                        // handles several ids packed in one string.
                        return notificationsRemote.updateSelectedNotification(user.getUserId(), notificationId);
                    }
                });
    }
}
