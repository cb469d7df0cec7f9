package com.telvevan.aplacash.clientes.ui.chat;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.telvevan.aplacash.clientes.AppTestBase;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.chat.chatdetail.ChatDetailActivity;

import stubserver.State;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the chat tests: the chat screen, its tabs and menus.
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
}
