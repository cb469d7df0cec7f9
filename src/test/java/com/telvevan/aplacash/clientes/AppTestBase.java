package com.telvevan.aplacash.clientes;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import host.AppHostRunner;
import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: each test runs as a new start of the app on the device stand-in, against
 * the replacement server put back at its seed (see AppHostRunner). Helpers start screens as the
 * system would, drive their views and wait for the server's answers.
 */
@RunWith(AppHostRunner.class)
public abstract class AppTestBase {

    public static final String PASSWORD = "clave123";

    protected StubServer server() {
        return AppHostRunner.server();
    }

    protected State state() {
        return server().getState();
    }

    /** Starts the launcher activity the manifest names and follows the screens it opens. */
    protected Activity launchApp() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_ALL).get(0);
        intent.setComponent(new ComponentName(launcher.activityInfo.packageName,
                launcher.activityInfo.name));
        return followAll(start(intent));
    }

    /** Starts the activity the intent names, as the system would, and lets it settle. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen the activity opened last; fails when it opened none. */
    protected <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            fail(from.getClass().getSimpleName() + " opened no screen");
        }
        return start(next);
    }

    /** Follows the chain of screens opened one after another (e.g. the launcher's routing). */
    protected Activity followAll(Activity activity) {
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            activity = start(next);
        }
        return activity;
    }

    /** Waits until the screen of the given class is the one opened last, then starts it. */
    protected <T extends Activity> T awaitStarted(Activity from, Class<T> type) {
        waitUntil(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && type.getName().equals(next.getComponent().getClassName());
        });
        return follow(from);
    }

    /** Runs what is due on the main thread. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread in small steps until the condition holds (answers come from io threads). */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("Timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the latest toast shows the text. */
    protected void awaitToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected String string(int resId, Object... args) {
        return RuntimeEnvironment.getApplication().getString(resId, args);
    }

    protected void type(Activity activity, int viewId, String text) {
        ((TextView) activity.findViewById(viewId)).setText(text);
    }

    protected void type(View root, int viewId, String text) {
        ((TextView) root.findViewById(viewId)).setText(text);
    }

    protected void click(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        if (!view.performClick()) {
            fail("nothing handled the click on " + activity.getResources().getResourceEntryName(viewId));
        }
        idle();
    }

    protected String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE, ...) of the dialog shown last. */
    protected void pressDialogButton(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        idle();
    }

    /** Signs in through the login screen the launcher shows, and returns the screen reached. */
    protected Activity signIn(String email) {
        Activity login = launchApp();
        assertEquals("com.telvevan.aplacash.clientes.ui.login.LoginActivity", login.getClass().getName());
        type(login, R.id.inputEmail, email);
        type(login, R.id.inputPassword, PASSWORD);
        click(login, R.id.btnSubmit);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return followAll(login);
    }
}
