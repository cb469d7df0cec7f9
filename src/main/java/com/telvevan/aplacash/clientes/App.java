package com.telvevan.aplacash.clientes;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.firebase.FirebaseApp;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.telvevan.aplacash.clientes.data.local.AppDatabase;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.one.EmojiOneProvider;

/**
 * The application: sets up the local database, push messaging and emoji support, and offers its
 * context, name and version to the rest of the app.
 */
public class App extends Application {

    public static final String TAG = "App";

    private static App instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Receivers declared in the manifest may be created before onCreate, and read the context.
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        FlowManager.init(this, AppDatabase.class);
        FirebaseApp.initializeApp(this);
        // EmojiTextView and the other emoji views throw until a provider is installed.
        EmojiManager.install(new EmojiOneProvider());
    }

    public static Context getAppContext() {
        return instance;
    }

    /**
     * Hides the soft keyboard from the view that has the focus; does nothing when there is no
     * activity or no focused view.
     */
    public static void closeKeyboard(Activity activity) {
        if (activity == null)
            return;

        View view = activity.getCurrentFocus();
        if (view == null)
            return;

        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The versionName of the manifest, e.g. "1.0", or an empty text when it can't be read.
     */
    public static String getVersionName() {
        try {
            String versionName = instance.getPackageManager()
                    .getPackageInfo(instance.getPackageName(), 0).versionName;
            return versionName != null ? versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName() {
        return instance.getString(R.string.app_name);
    }
}
