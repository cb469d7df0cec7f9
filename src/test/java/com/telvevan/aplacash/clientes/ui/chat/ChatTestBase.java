package com.telvevan.aplacash.clientes.ui.chat;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.google.gson.JsonElement;
import com.telvevan.aplacash.clientes.AppTestBase;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.chat.chatdetail.ChatDetailActivity;

import stubserver.State;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the chat tests: the chat screen, its tabs and menus, and the unread counts the
 * server gives another user's device.
 */
public abstract class ChatTestBase extends AppTestBase {

    /** Signs in and opens the chat through Home's Chat action. */
    protected ChatActivity openChat(String email) {
        Activity home = signIn(email);
        clickHomeAction(home, R.string.home_action_chat);
        return awaitStarted(home, ChatActivity.class);
    }

    /** The number of rows the list shows. */
    protected int rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list.getAdapter().getItemCount();
    }

    /** Picks an item of the screen's options menu. */
    protected void clickMenu(Activity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        idle();
    }

    /** Opens the conversation of a row of the chat list. */
    protected ChatDetailActivity openConversation(ChatActivity chat, String alias) {
        clickRow(chat, R.id.listChats, alias);
        return awaitStarted(chat, ChatDetailActivity.class);
    }

    /** Whether the screen's toolbar menu shows the item. */
    protected boolean menuShows(Activity activity, int itemId) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(itemId).isVisible();
    }

    protected State.User user(String email) {
        return state().userByEmail(email);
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
