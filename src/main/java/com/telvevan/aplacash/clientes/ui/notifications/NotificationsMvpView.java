/*
 * Lists the calls the presenter makes back into the notifications screen: show a loaded list,
 * toggle progress, and report an opened or updated notification.
 */
package com.telvevan.aplacash.clientes.ui.notifications;

import com.telvevan.aplacash.clientes.data.model.Notification;
import com.telvevan.aplacash.commons.ui.base.BaseMvpView;

import java.util.List;

public interface NotificationsMvpView extends BaseMvpView {
    void showNotifications(List<Notification> notifications);

    void showProgress();

    void hideProgress();

    void onNotificationOpened(Notification notification);

    void onNotificationUpdated(Notification notification);
}
