/*
 * Handles Firebase Cloud Messaging callbacks. Each new device token is sent to the server through
 * the user repository, and only the result is logged. Each data message is copied into a HashMap
 * and sent as a broadcast inside this app. The broadcast's action depends on the evento entry, so
 * that the chat or generic receiver can check for a logged-in user and show it. onCreate sets up
 * the repository before the service gets any token or message callback.
 */
package com.telvevan.aplacash.clientes.service;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telvevan.aplacash.clientes.data.UserRepository;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * This class is used to communicate the current user FCM's token
 * to our server and to listen for notifications sent from our server
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    private UserRepository userRepository;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set in onCreate, not in a field initializer; both onNewToken and onMessageReceived rely
        // on it being non-null.
        userRepository = UserRepository.getInstance();
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d(TAG, "onNewToken()");
        sendDeviceTokenToServer(token);
    }

    private void sendDeviceTokenToServer(String token) {
        // The result is only logged; a failed registration is not retried here.
        userRepository.registerDeviceToken(token)
                .subscribe(new Consumer<BasicResponse>() {
                    @Override
                    public void accept(@NonNull BasicResponse basicResponse) throws Exception {
                        Log.d(TAG, "onSuccess()");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        Log.d(TAG, "onError()");
                    }
                });
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Log.d(TAG, "onMessageReceived() - Data: " + remoteMessage.getData());

        // Only messages with data entries are broadcast; a notification-only payload is just
        // logged below.
        if (remoteMessage.getData().size() > 0) {
            // Copied into a HashMap because the intent extra must be Serializable and the
            // receivers cast it back to HashMap.
            HashMap<String, String> data = new HashMap<>(remoteMessage.getData());
            prepareAndSendBroadcast(data);
        }

        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "onMessageReceived() - Nofitication: " + remoteMessage.getNotification().getBody());
        }
    }

    private void prepareAndSendBroadcast(HashMap<String, String> data) {
        String action = null;

        String event = data.get("evento");
        // A null event is turned into an empty string because switching on a null String throws
        // NullPointerException. Any other unknown value leaves action null.
        switch (event != null ? event : "") {
            case "nuevo_mensaje":
                // nuevo_mensaje goes to the chat receiver, and envio_dinero to the generic one,
                // through these action strings.
                action = "com.telvevan.aplacash.clientes.notification.chat";
                break;
            case "envio_dinero":
                action = "com.telvevan.aplacash.clientes.notification.generic";
                break;
        }

        Intent intent = new Intent();
        intent.setAction(action);
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(getPackageName());
        intent.putExtra(BaseNotificationBroadcastReceiver.ARG_DATA, data);
        // An ordered broadcast reaches matching receivers one at a time in priority order; the
        // null permission means receivers need no permission.
        sendOrderedBroadcast(intent, null);
    }

}
