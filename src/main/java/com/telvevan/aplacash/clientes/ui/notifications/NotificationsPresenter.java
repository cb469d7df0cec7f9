/*
 * Loads notifications from the repository for the attached view and reports their read and
 * selected state to the server. Attaching starts a load. Each successful load stores and shows the
 * list, then sends all of its ids in one call to mark them read. Opening a notification sends its
 * id separately and, on success, flags it locally as selected and asks the view to redraw it. All
 * subscriptions go into the base presenter's composite disposable. Errors thrown while loading are
 * shown as a toast; errors thrown by the other calls are dropped without feedback.
 */
package com.telvevan.aplacash.clientes.ui.notifications;

import com.telvevan.aplacash.clientes.data.NotificationsRepository;
import com.telvevan.aplacash.clientes.data.model.Notification;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.NotificationsResponse;
import com.telvevan.aplacash.commons.ui.base.BasePresenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

public class NotificationsPresenter<V extends NotificationsMvpView> extends BasePresenter<V> implements NotificationsMvpPresenter<V> {
    public static final String TAG = NotificationsPresenter.class.getSimpleName();

    private NotificationsRepository notificationsRepository = NotificationsRepository.getInstance();
    /**
     * Holds the last successfully loaded list. buildNotificationIds reads it, so it is always
     * assigned before updateReadNotifications runs.
     */
    private List<Notification> notifications;

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // Runs after super.onAttach because the callbacks below reach the view through getMvpView.
        doGetNotifications();
    }

    @Override
    public void refreshNotifications() {
        doGetNotifications();
    }

    public void doGetNotifications() {
        getCompositeDisposable().add(notificationsRepository.getNotifications()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        getMvpView().showProgress();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        getMvpView().hideProgress();
                    }
                })
                .subscribe(new Consumer<NotificationsResponse>() {
                    @Override
                    public void accept(@NonNull NotificationsResponse response) throws Exception {
                        if (response.isSuccessful()) {
                            notifications = response.getNotifications();
                            getMvpView().showNotifications(notifications);
                            // Marking runs only after the list is stored and shown. It changes no
                            // local notification object, so the rows keep their selected values
                            // and styling as loaded.
                            updateReadNotifications();
                        } else {
                            // A failed response shows the server's message as a toast. The
                            // throwable consumer below shows thrown errors as a toast too.
                            getMvpView().showToast(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        String message = throwable.getMessage();
                        getMvpView().showToast(message != null ? message : throwable.toString());
                    }
                }));
    }

    private void updateReadNotifications() {
        String allNotifications = buildNotificationIds();
        getCompositeDisposable().add(notificationsRepository.updateReadNotifications(allNotifications)
                .subscribe(new Consumer<BasicResponse>() {
                    @Override
                    public void accept(@NonNull BasicResponse response) throws Exception {
                        // nothing to do
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // nothing to do
                    }
                }));
    }

    private String buildNotificationIds() {
        StringBuilder allNotifications = new StringBuilder();
        // Joins the ids with commas and leaves no trailing separator: ids 4, 9 and 12 give
        // "4,9,12".
        for(int i = 0; i < notifications.size(); i++) {
            allNotifications.append(notifications.get(i).getId());
            if (i < notifications.size() - 1) {
                allNotifications.append(",");
            }
        }
        return allNotifications.toString();
    }

    @Override
    public void openNotification(final Notification notification) {
        getCompositeDisposable().add(notificationsRepository.updateSelectedNotification(notification.getId())
                .subscribe(new Consumer<BasicResponse>() {
                    @Override
                    public void accept(@NonNull BasicResponse response) throws Exception {
                        handleUpdateSelectedNotificationResponse(response, notification);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // nothing to do
                    }
                }));
    }

    private void handleUpdateSelectedNotificationResponse(BasicResponse response, Notification notification) {
        // The local copy is set to "s", the value the adapter draws as read, only on success.
        // Otherwise the row keeps its unread look.
        if (response.isSuccessful()) {
            notification.setSelected("s");
            getMvpView().onNotificationUpdated(notification);
        }
    }
}
