package com.telvevan.aplacash.clientes;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.telvevan.aplacash.clientes.ui.account.signup.findlocality.FindLocalityActivity;
import com.telvevan.aplacash.clientes.ui.splash.SplashActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import host.AppHostRunner;
import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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

    /** The controller of each screen started, so that a test can recreate it. */
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new IdentityHashMap<>();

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
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.put(controller.get(), controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Recreates a started screen as a configuration change would, from its saved state. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T activity) {
        ActivityController<T> controller = (ActivityController<T>) controllers.remove(activity);
        T again = controller.recreate().get();
        controllers.put(again, controller);
        idle();
        return again;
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

    /**
     * Runs the main thread in small steps until the condition holds (answers come from io threads);
     * fails after 30 seconds, which leaves room for a slow or busy machine.
     */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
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

    /** The message of the dialog shown last; null while none is showing. */
    protected String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Waits for the dialog that asks for the password, types the password and accepts. */
    protected void enterPassword(String password) {
        waitUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.inputPassword) != null;
        });
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.inputPassword)).setText(password);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** Taps the screen's submit button and answers the password dialog it opens. */
    protected void submitWithPassword(Activity screen, String password) {
        click(screen, R.id.btnSubmit);
        enterPassword(password);
    }

    /** Hands the result the opened screen set back to the screen that started it with the request. */
    protected void giveResult(Activity caller, Intent request, Activity opened) {
        shadowOf(caller).receiveResult(request, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        idle();
    }

    /** Signs in through the login screen the launcher shows, and returns the screen reached. */
    protected Activity signIn(String email) {
        Activity login = launchApp();
        assertEquals("com.telvevan.aplacash.clientes.ui.login.LoginActivity", login.getClass().getName());
        return signIn(login, email, PASSWORD);
    }

    /** Signs in on the login screen with the e-mail and password, and returns the screen reached. */
    protected Activity signIn(Activity login, String email, String password) {
        type(login, R.id.inputEmail, email);
        type(login, R.id.inputPassword, password);
        click(login, R.id.btnSubmit);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return followAll(login);
    }

    /** Logs out from Home's menu and returns the login screen reached. */
    protected Activity logout(Activity home) {
        shadowOf(home).clickMenuItem(R.id.actionLogout);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        return followAll(awaitStarted(home, SplashActivity.class));
    }

    /** Taps the Home action with the title once the grid of actions shows it. */
    protected void clickHomeAction(Activity home, int titleRes) {
        clickRow(home, R.id.listHomeActions, string(titleRes));
    }

    /** A call to the server from another device signed in as that user; the answer's JSON. */
    protected JsonElement post(String email, String script, String json) {
        String token;
        synchronized (state()) {
            token = state().newSession(state().userByEmail(email));
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server().getBaseUrl() + "/ws/trunk/" + script).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            c.setRequestProperty("Authorization", "BEARER " + token);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    // ------------------------------------------------------------------ the sign-up form

    /**
     * Presses the person search's scan button, answers the scanner with the text of a PDF_417 code
     * and returns the person search.
     */
    protected Activity scanDni(Activity finder, String barcode) {
        click(finder, R.id.btnSubmit);
        Intent request = shadowOf(finder).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), request.getComponent().getClassName());
        shadowOf(finder).receiveResult(request, Activity.RESULT_OK, new Intent(Intents.Scan.ACTION)
                .putExtra(Intents.Scan.RESULT, barcode).putExtra(Intents.Scan.RESULT_FORMAT, "PDF_417"));
        idle();
        return finder;
    }

    /** Taps the form's locality input, searches and taps the first locality found. */
    protected void pickLocality(Activity form, String search) {
        click(form, R.id.inputLocality);
        Intent request = shadowOf(form).peekNextStartedActivity();
        Activity finder = follow(form);
        assertTrue(finder instanceof FindLocalityActivity);
        type(finder, R.id.inputLocality, search);
        RecyclerView list = finder.findViewById(R.id.listLocalities);
        waitUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        giveResult(form, request, finder);
    }

    // ------------------------------------------------------------------ lists and views

    /** Selects the tab at the index of the screen's tabs. */
    protected void selectTab(Activity activity, int index) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(index).select();
        idle();
    }

    /** The rows the list shows, laid out on a tall screen (480 x 4000) so that every row is there. */
    protected static List<View> rowsShown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The text of the view with the id in each row the list shows. */
    protected static List<String> texts(RecyclerView list, int viewId) {
        List<String> texts = new ArrayList<>();
        for (View row : rowsShown(list)) {
            texts.add(((TextView) row.findViewById(viewId)).getText().toString());
        }
        return texts;
    }

    /** The row of the list holding the text in one of its views; null when there is none. */
    protected static View row(Activity activity, int listId, String text) {
        for (View row : rowsShown(activity.findViewById(listId))) {
            if (find(row, text) != null) {
                return row;
            }
        }
        return null;
    }

    /** Waits until the list shows a row holding the text, and returns it. */
    protected View awaitRow(Activity activity, int listId, String text) {
        View[] row = new View[1];
        waitUntil(() -> (row[0] = row(activity, listId, text)) != null);
        return row[0];
    }

    /** Waits until the list shows a row holding the text, and taps it. */
    protected void clickRow(Activity activity, int listId, String text) {
        assertTrue(awaitRow(activity, listId, text).performClick());
        idle();
    }

    /** Picks the item of the popup menu a row's menu button opens. */
    protected void clickRowMenu(View row, int itemId) {
        row.findViewById(R.id.btnMenu).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        ListView items = find(popup.getContentView(), ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                items.performItemClick(null, i, items.getAdapter().getItemId(i));
            }
        }
        idle();
    }

    /** The view of the tree that shows the text; null when there is none. */
    protected static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view of the type in the tree. */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ the device's contacts

    /**
     * READ_CONTACTS granted and the device's contacts as name, number pairs (a null number: a
     * contact without phone).
     */
    protected void phoneContacts(String... nameNumberPairs) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        PhoneContactsProvider.contacts = nameNumberPairs;
        Robolectric.setupContentProvider(PhoneContactsProvider.class, ContactsContract.AUTHORITY);
    }

    /**
     * The device's contacts provider as ContactsUtils queries it: the contacts, then the phone
     * numbers of one contact.
     */
    public static class PhoneContactsProvider extends ContentProvider {
        static String[] contacts = {};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            boolean phones = uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            MatrixCursor c = new MatrixCursor(phones
                    ? new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}
                    : new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.Contacts.HAS_PHONE_NUMBER});
            for (int i = 0; i < contacts.length; i += 2) {
                if (!phones) {
                    c.addRow(new Object[]{String.valueOf(i), contacts[i], contacts[i + 1] == null ? 0 : 1});
                } else if (args[0].equals(String.valueOf(i))) {
                    c.addRow(new Object[]{contacts[i + 1]});
                }
            }
            return c;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
