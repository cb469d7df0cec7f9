package com.telvevan.aplacash.clientes.ui.chat;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.telvevan.aplacash.clientes.AppTestBase;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.chat.chatdetail.ChatDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.State;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the chat tests: Home's actions, list rows, tabs, menus, and calls to the server made
 * as another user's device would.
 */
public abstract class ChatTestBase extends AppTestBase {

    /** Signs in and opens the chat through Home's Chat action. */
    protected ChatActivity openChat(String email) {
        Activity home = signIn(email);
        clickHomeAction(home, R.string.home_action_chat);
        return awaitStarted(home, ChatActivity.class);
    }

    protected void clickHomeAction(Activity home, int titleRes) {
        awaitRow(home, R.id.listHomeActions, string(titleRes)).performClick();
        idle();
    }

    /** Waits until the list shows a row holding the text, and returns it. */
    protected View awaitRow(Activity activity, int listId, String text) {
        View[] row = new View[1];
        waitUntil(() -> (row[0] = row(activity, listId, text)) != null);
        return row[0];
    }

    /** The row of the list holding the text in one of its views; null when there is none. */
    protected View row(Activity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The number of rows the list shows. */
    protected int rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list.getAdapter().getItemCount();
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected void selectTab(Activity chat, int index) {
        ((TabLayout) chat.findViewById(R.id.tabLayout)).getTabAt(index).select();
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

    /** Picks an item of the screen's options menu. */
    protected void clickMenu(Activity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        idle();
    }

    /** Opens the conversation of a row of the chat list. */
    protected ChatDetailActivity openConversation(ChatActivity chat, String alias) {
        awaitRow(chat, R.id.listChats, alias).performClick();
        idle();
        return awaitStarted(chat, ChatDetailActivity.class);
    }

    /** Whether the screen's toolbar menu shows the item. */
    protected boolean menuShows(Activity activity, int itemId) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(itemId).isVisible();
    }

    /** READ_CONTACTS granted and the device's contacts as name, number pairs. */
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
                    c.addRow(new Object[]{String.valueOf(i), contacts[i], 1});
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

    protected State.User user(String email) {
        return state().userByEmail(email);
    }

    /** A call to the server from another device signed in as that user; the answer's JSON. */
    protected JsonElement post(String email, String script, String json) {
        String token;
        synchronized (state()) {
            token = state().newSession(user(email));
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
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The unread count of one conversation in the user's chats.php list; -1 when it isn't listed. */
    protected int unread(String email, String alias) {
        for (JsonElement chat : post(email, "chats.php", "{\"id_usuario\":" + user(email).id + ",\"filtro\":\"\"}")
                .getAsJsonObject().getAsJsonArray("data")) {
            if (alias.equals(chat.getAsJsonObject().get("apodo").getAsString())) {
                return chat.getAsJsonObject().get("mensajes_nuevos").getAsInt();
            }
        }
        return -1;
    }
}
