/*
 * Builds and posts the chat notification after the base receiver finds a logged-in user. Tapping
 * it opens ChatActivity on top of that activity's declared parent stack. The titulo and mensaje
 * entries supply the title and body, with Spanish fallbacks when they are missing or empty. Every
 * chat notification uses id 1, so a new message replaces the one already showing instead of adding
 * another.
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
import com.telvevan.aplacash.clientes.ui.chat.ChatActivity;
import com.telvevan.aplacash.commons.utils.StringUtils;

import java.util.Map;

import org.apache.commons.text.StringEscapeUtils;

public class ChatNotificationBroadcastReceiver extends BaseNotificationBroadcastReceiver {

    public static final String TAG = ChatNotificationBroadcastReceiver.class.getSimpleName();

    public ChatNotificationBroadcastReceiver() {
        super();
    }

    @Override
    protected void showNotification(Context context, Map<String, String> data) {
        Log.d(TAG, "showNotification() - Data: " + StringUtils.toString(data));
        Intent intent = ChatActivity.newIntent(context, new Bundle());

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Puts ChatActivity's declared parent activities under it, so pressing Back from a chat
        // opened this way goes to its parent instead of leaving the app.
        stackBuilder.addParentStack(ChatActivity.class);
        stackBuilder.addNextIntent(intent);

        // Request code 1001 differs from the generic receiver's 1002, so the two PendingIntents
        // stay separate; FLAG_UPDATE_CURRENT reuses a matching one and replaces its extras.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(
                /* requestCode= */ 1001,
                PendingIntent.FLAG_UPDATE_CURRENT);

        String title = data.get("titulo");
        if (title == null || title.isEmpty()) {
            title = "Tienes un nuevo mensaje";
        }

        String body = data.get("mensaje");
        if (body == null || body.isEmpty()) {
            body = "Toca para ver m\u00e1s.";
        } else {
            body = StringEscapeUtils.unescapeJava(body);
        }

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_chat_white)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setContentIntent(resultPendingIntent)
                        .setAutoCancel(true)
                        .setShowWhen(true)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_SOUND);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService can return null, and then nothing is posted.
        if (notificationManager != null) {
            // Posting under the same id replaces any chat notification already on screen, while
            // the generic notifications under id 0 stay.
            notificationManager.notify(/* id= */ 1 , notificationBuilder.build()); // 1 is for "chat"
        }
    }

}
