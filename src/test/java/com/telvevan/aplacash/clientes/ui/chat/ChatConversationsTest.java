package com.telvevan.aplacash.clientes.ui.chat;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.chat.chatdetail.ChatDetailActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Seed;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ChatConversationsTest extends ChatTestBase {

    @Test
    public void chatListShowsConversationsWithUnreadCountsSearchesAndDeletesOne() {
        ChatActivity chat = openChat(Seed.ANA);

        View bruno = awaitRow(chat, R.id.listChats, "bruno_d");
        assertEquals("1", ((TextView) bruno.findViewById(R.id.labelNewMessagesCount)).getText().toString());
        assertEquals(View.VISIBLE, bruno.findViewById(R.id.viewNewMessagesBadge).getVisibility());
        awaitRow(chat, R.id.listChats, "Familia Gómez");
        assertEquals(3, rows(chat, R.id.listChats));

        type(chat, R.id.inputFilter, "alma");
        click(chat, R.id.btnFilter);
        waitUntil(() -> rows(chat, R.id.listChats) == 1);
        awaitRow(chat, R.id.listChats, "Almacén Don Pepe");

        clickRowMenu(row(chat, R.id.listChats, "Almacén Don Pepe"), R.id.actionDelete);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> rows(chat, R.id.listChats) == 0);
        assertEquals(-1, unread(Seed.ANA, "Almacén Don Pepe"));
        assertNull(row(chat, R.id.listChats, "Almacén Don Pepe"));
    }

    @Test
    public void chatDetailShowsMessagesAndSendsOneWithAnEmoji() {
        ChatActivity chat = openChat(Seed.ANA);
        awaitRow(chat, R.id.listChats, "bruno_d").performClick();
        idle();
        ChatDetailActivity detail = awaitStarted(chat, ChatDetailActivity.class);
        awaitRow(detail, R.id.listMessages, "¿Te llegó el envío de hoy?");
        assertEquals(4, rows(detail, R.id.listMessages));
        assertEquals("bruno_d", text(detail, R.id.labelTitle));
        assertEquals(string(R.string.chat_individual_affiliate), text(detail, R.id.labelSubtitle));

        EditText input = detail.findViewById(R.id.inputMessage);
        input.setText("Sí, gracias ");
        input.setSelection(input.length());
        click(detail, R.id.btnShowEmojis);
        // Robolectric has no soft keyboard, so the popup waits for one; its emoji pages are used
        // as they are.
        PopupWindow emojis = ReflectionHelpers.getField(ReflectionHelpers.getField(detail, "emojiPopup"), "popupWindow");
        ViewPager pages = find(emojis.getContentView(), ViewPager.class);
        GridView people = (GridView) pages.getAdapter().instantiateItem(pages, 1);
        people.getAdapter().getView(0, null, people).performClick();
        assertEquals("Sí, gracias \uD83D\uDE00", input.getText().toString());

        click(detail, R.id.btnSend);
        awaitRow(detail, R.id.listMessages, "Sí, gracias \uD83D\uDE00");
        State.ChatMessage sent = state().chatMessages.get(state().chatMessages.size() - 1);
        assertEquals("S\\u00ED, gracias \\uD83D\\uDE00", sent.text);
        assertEquals(user(Seed.BRUNO).id, (int) sent.receiverUserId);
        assertEquals("", text(detail, R.id.inputMessage));

        assertEquals(1, unread(Seed.BRUNO, "anita"));
        post(Seed.BRUNO, "chat_ver.php", "{\"id_usuario\":2,\"id_usuario_destinatario\":1}");
        assertEquals(0, unread(Seed.BRUNO, "anita"));
    }
}
