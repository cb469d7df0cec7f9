/*
 * Builds and posts the general notification after the base receiver finds a logged-in user.
 * Tapping it opens NotificationsActivity, with its declared parent stack under it. The title and
 * body come from the titulo and mensaje entries, with Spanish fallbacks. Each new notification of
 * this kind replaces the last one under id 0, using the app launcher icon.
 */
package com.telvevan.aplacash.clientes.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.notifications.NotificationsActivity;
import com.telvevan.aplacash.commons.utils.StringUtils;

import java.util.Map;

public class GenericNotificationBroadcastReceiver extends BaseNotificationBroadcastReceiver {

    public static final String TAG = GenericNotificationBroadcastReceiver.class.getSimpleName();

    public GenericNotificationBroadcastReceiver() {
        super();
    }

    @Override
    protected void showNotification(Context context, Map<String, String> data) {
        Log.d(TAG, "showNotification() - Data: " + StringUtils.toString(data));
        Intent intent = NotificationsActivity.newIntent(context, new Bundle());

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds NotificationsActivity's declared parents under it, so pressing Back after opening
        // from the notification goes up the app's hierarchy.
        stackBuilder.addParentStack(NotificationsActivity.class);
        stackBuilder.addNextIntent(intent);

        // Request code 1002 keeps this PendingIntent apart from the chat one (1001);
        // FLAG_UPDATE_CURRENT refreshes an existing match instead of making a new one.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(
                /* requestCode= */ 1002,
                PendingIntent.FLAG_UPDATE_CURRENT);

        String title = data.get("titulo");
        if (title == null || title.isEmpty()) {
            title = "Tienes una nueva notificaci\u00f3n";
        }

        String body = data.get("mensaje");
        // Unlike the chat receiver, a non-empty body is shown exactly as sent, with no unescaping.
        if (body == null || body.isEmpty()) {
            body = "Toca para ver m\u00e1s.";
        }

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setContentIntent(resultPendingIntent)
                        .setAutoCancel(true)
                        .setShowWhen(true)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_SOUND);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A null NotificationManager makes the method return without posting anything.
        if (notificationManager != null) {
            notificationManager.notify(/* id= */ 0 , notificationBuilder.build()); // 0 is for "generic"
        }
    }

}
