/*
 * Lists what the notifications screen may ask of its presenter: reload the list, or open one
 * notification.
 */
package com.telvevan.aplacash.clientes.ui.notifications;

import com.telvevan.aplacash.clientes.data.model.Notification;
import com.telvevan.aplacash.commons.ui.base.BaseMvpPresenter;

public interface NotificationsMvpPresenter<V extends NotificationsMvpView> extends BaseMvpPresenter<V> {
    void refreshNotifications();

    void openNotification(Notification notification);
}
