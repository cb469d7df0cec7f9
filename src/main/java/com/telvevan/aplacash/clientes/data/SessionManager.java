/*
 * Stores session values in a private SharedPreferences file: the auth token and the
 * canceled-transactions filter flag. logout cancels every notification the app has posted and then
 * wipes the whole file, so both values go back to their defaults: no token, and the filter reads
 * true. Writes use apply(), which updates memory at once and saves to disk in the background.
 */
package com.telvevan.aplacash.clientes.data;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.telvevan.aplacash.clientes.App;

public class SessionManager {

    private static final String PREFS_NAME = "SessionInfo";
    private static final String PREF_KEY_TOKEN = "PREF_KEY_TOKEN";
    private static final String PREF_KEY_REJECTED_TRANSACTIONS_FILTER =
            "PREF_KEY_REJECTED_TRANSACTIONS_FILTER";

    /**
     * Created on the first getInstance call and shared from then on.
     */
    private static SessionManager instance;

    private SharedPreferences preferences;

    private SessionManager() {
        // Reads the context through App, so App must have set it before the first getInstance
        // call.
        preferences = App.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public String getToken() {
        // Returns null when no token has been saved or when logout has cleared the file.
        return preferences.getString(PREF_KEY_TOKEN, null);
    }

    public void setToken(String token) {
        preferences.edit().putString(PREF_KEY_TOKEN, token).apply();
    }

    public boolean isShowCanceledTransactionsFilterActive() {
        // Reads true until a false is saved, including on a fresh install and after logout.
        return preferences.getBoolean(PREF_KEY_REJECTED_TRANSACTIONS_FILTER, true);
    }

    public void setShowCanceledTransactionsFilterActive(boolean active) {
        preferences.edit().putBoolean(PREF_KEY_REJECTED_TRANSACTIONS_FILTER, active).apply();
    }

    public void logout() {
        removeAllNotifications();
        clear();
    }

    private void clear() {
        // Removes every key in this file, not only the token, so the filter flag is reset too.
        preferences.edit().clear().apply();
    }

    private void removeAllNotifications() {
        NotificationManager notificationManager = (NotificationManager) App.getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService can return null, so cancelAll runs only when the manager exists.
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }
}
