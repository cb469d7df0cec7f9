/*
 * Shows a notification only when someone is logged in. onReceive reads the string map stored under
 * ARG_DATA and asks the user repository for the current user. When that lookup succeeds, it passes
 * the map to the subclass's showNotification. Subclasses decide what the notification looks like
 * and where tapping it leads.
 */
package com.telvevan.aplacash.clientes.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.telvevan.aplacash.clientes.data.UserRepository;
import com.telvevan.aplacash.clientes.data.model.User;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseNotificationBroadcastReceiver extends BroadcastReceiver {

    public static final String TAG = BaseNotificationBroadcastReceiver.class.getSimpleName();

    /**
     * Extra key that MyFirebaseMessagingService uses to put the data HashMap on the broadcast
     * intent; both sides must use this same constant.
     */
    public static final String ARG_DATA = "ARG_DATA";

    private UserRepository userRepository;

    public BaseNotificationBroadcastReceiver() {
        // The repository is looked up once, when the receiver instance is created, and reused by
        // every onReceive on that instance.
        userRepository = UserRepository.getInstance();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getSerializableExtra returns Serializable, so the cast to HashMap is unchecked; a
        // missing extra gives null, which is passed on as it is.
        @SuppressWarnings("unchecked")
        HashMap<String, String> dataHashMap =
                (HashMap<String, String>) intent.getSerializableExtra(ARG_DATA);

        checkIfUserIsLoggedIn(context, dataHashMap);
    }

    private void checkIfUserIsLoggedIn(Context context, HashMap<String, String> dataHashMap) {
        Log.d(TAG, "checkIfUserIsLoggedIn()");
        // The emitted User is ignored, because a successful emission is only the sign that someone
        // is logged in.
        userRepository.getCurrentUser()
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(User user) throws Exception {
                        showNotification(context, dataHashMap);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // No current user: the notification is not shown
                    }
                });
    }

    /**
     * Called with the broadcast's data map after the user check succeeds; each implementation
     * builds and posts its own notification.
     */
    protected abstract void showNotification(Context context, Map<String, String> data);

}
