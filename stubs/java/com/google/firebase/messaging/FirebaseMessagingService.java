/*
 * Stand-in for Firebase's FirebaseMessagingService: a Service that the push system starts with an
 * Intent per event and that calls the overridable onNewToken / onMessageReceived on the main
 * thread.
 * - a new token: action ACTION_NEW_TOKEN with the token under EXTRA_TOKEN; it becomes the token
 *   that FirebaseInstanceId gives from then on, as with Firebase;
 * - a message: any other Intent; each String extra is a data pair, except EXTRA_NOTIFICATION_BODY,
 *   which is the notification body.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {

    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_NOTIFICATION_BODY = "gcm.notification.body";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                // The store of the FirebaseInstanceId stand-in.
                getApplicationContext().getSharedPreferences("com.google.firebase.iid", MODE_PRIVATE).edit()
                        .putString("token", intent.getStringExtra(EXTRA_TOKEN)).commit();
                onNewToken(intent.getStringExtra(EXTRA_TOKEN));
            } else {
                onMessageReceived(toRemoteMessage(intent.getExtras()));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private RemoteMessage toRemoteMessage(Bundle extras) {
        Map<String, String> data = new HashMap<>();
        String notificationBody = null;
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (!(value instanceof String)) {
                    continue;
                }
                if (EXTRA_NOTIFICATION_BODY.equals(key)) {
                    notificationBody = (String) value;
                } else {
                    data.put(key, (String) value);
                }
            }
        }
        return new RemoteMessage(data, notificationBody);
    }

    /**
     * Called when this device gets a new token.
     */
    public void onNewToken(String token) {
    }

    /**
     * Called for each message received while the app runs.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
