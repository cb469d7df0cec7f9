/*
 * Drives the chat screens end to end under Robolectric, with the server's records read back
 * through state() after each step. A user signs in through the ChatTestBase helpers and opens the
 * chat list, then moves into a conversation, the store profile, group info, contacts or phone
 * contacts. The app's requests finish off the test thread, so each action is followed by awaitRow
 * or waitUntil before anything is asserted. The counts the tests expect, such as three chats for
 * Ana or four messages with Bruno, come from Seed's data. Pushes are replayed by deliverPush,
 * which hands the server's newest outbox entry to the app's messaging service.
 */
package com.telvevan.aplacash.clientes.ui.chat;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.service.MyFirebaseMessagingService;
import com.telvevan.aplacash.clientes.ui.chat.chatdetail.ChatDetailActivity;
import com.telvevan.aplacash.clientes.ui.chat.chatdetail.groupinfo.ChatGroupInfoActivity;
import com.telvevan.aplacash.clientes.ui.chat.storedetail.StoreDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import stubserver.Seed;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatConversationsTest extends ChatTestBase {

    @Test
    public void chatListShowsConversationsWithUnreadCountsSearchesAndDeletesOne() {
        ChatActivity chat = openChat(Seed.ANA);

        View bruno = awaitRow(chat, R.id.listChats, "bruno_d");
        // Bruno's conversation starts with one unread message, shown both as this count and as a
        // visible badge.
        assertEquals("1", ((TextView) bruno.findViewById(R.id.labelNewMessagesCount)).getText().toString());
        assertEquals(View.VISIBLE, bruno.findViewById(R.id.viewNewMessagesBadge).getVisibility());
        awaitRow(chat, R.id.listChats, "Familia Gómez");
        // Ana has three conversations: the two rows named here and the store chat that the filter
        // below finds.
        assertEquals(3, rows(chat, R.id.listChats));

        // The filter takes effect when the button is tapped after typing; "alma" matches only the
        // store's row, so the list drops to one.
        type(chat, R.id.inputFilter, "alma");
        click(chat, R.id.btnFilter);
        waitUntil(() -> rows(chat, R.id.listChats) == 1);
        awaitRow(chat, R.id.listChats, "Almacén Don Pepe");

        // Deleting from the filtered list empties it. Clearing the filter and applying it again
        // brings back the other two conversations, without the deleted one.
        clickRowMenu(row(chat, R.id.listChats, "Almacén Don Pepe"), R.id.actionDelete);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> rows(chat, R.id.listChats) == 0);
        type(chat, R.id.inputFilter, "");
        click(chat, R.id.btnFilter);
        waitUntil(() -> rows(chat, R.id.listChats) == 2);
        assertNull(row(chat, R.id.listChats, "Almacén Don Pepe"));
    }

    @Test
    public void chatDetailShowsMessagesAndSendsOneWithAnEmoji() {
        ChatDetailActivity detail = openConversation(openChat(Seed.ANA), "bruno_d");
        View newest = awaitRow(detail, R.id.listMessages, "¿Te llegó el envío de hoy?");
        // Four seeded messages; the one awaited above is the newest and sits at adapter position
        // 0.
        assertEquals(4, rows(detail, R.id.listMessages));
        // The newest message stands at the bottom, next to the input.
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.listMessages)).getChildAdapterPosition(newest));
        // Bruno's last message, unread until now, is read.
        assertEquals(Integer.valueOf(state().chatMessages.get(3).id), state().chatRead.get(chatKey(Seed.ANA, Seed.BRUNO)));
        // The title is the other user's alias, and the subtitle marks an individual chat with an
        // affiliate.
        assertEquals("bruno_d", text(detail, R.id.labelTitle));
        assertEquals(string(R.string.chat_individual_affiliate), text(detail, R.id.labelSubtitle));

        EditText input = detail.findViewById(R.id.inputMessage);
        input.setText("Sí, gracias ");
        // The cursor is moved to the end so the emoji goes in after the trailing space, giving the
        // text asserted below.
        input.setSelection(input.length());
        click(detail, R.id.btnShowEmojis);
        // Robolectric has no soft keyboard, so the popup waits for one; its emoji pages are used
        // as they are.
        PopupWindow emojis = ReflectionHelpers.getField(ReflectionHelpers.getField(detail, "emojiPopup"), "popupWindow");
        ViewPager pages = find(emojis.getContentView(), ViewPager.class);
        // Page 1 of the pager is built by hand through its adapter. Clicking its first cell
        // inserts that emoji at the cursor.
        GridView people = (GridView) pages.getAdapter().instantiateItem(pages, 1);
        people.getAdapter().getView(0, null, people).performClick();
        assertEquals("Sí, gracias \uD83D\uDE00", input.getText().toString());

        click(detail, R.id.btnSend);
        awaitRow(detail, R.id.listMessages, "Sí, gracias \uD83D\uDE00");
        // The newest stored message is the one just sent.
        State.ChatMessage sent = state().chatMessages.get(state().chatMessages.size() - 1);
        // The server stores the text with each non-ASCII character written as a backslash-u
        // escape: "í" becomes one escape, and the emoji becomes two, one per surrogate half.
        assertEquals("S\\u00ED, gracias \\uD83D\\uDE00", sent.text);
        // The cast unboxes the receiver id, so both sides compare as numbers.
        assertEquals(user(Seed.BRUNO).id, (int) sent.receiverUserId);
        // After a send the input is emptied.
        assertEquals("", text(detail, R.id.inputMessage));
    }

    @Test
    public void storeChatOpensTheStoreProfileWithItsPictures() {
        // A store conversation shows the store subtitle and offers the store-info menu item, which
        // opens the profile.
        ChatDetailActivity detail = openConversation(openChat(Seed.ANA), "Almacén Don Pepe");
        assertEquals(string(R.string.chat_individual_store), text(detail, R.id.labelSubtitle));
        assertTrue(menuShows(detail, R.id.actionInfoStore));

        clickMenu(detail, R.id.actionInfoStore);
        StoreDetailActivity store = awaitStarted(detail, StoreDetailActivity.class);
        waitUntil(() -> "Almacén Don Pepe".equals(text(store, R.id.labelName)));
        assertEquals("Av. Mitre 950", text(store, R.id.labelAddress));
        assertEquals(Seed.ALMACEN, text(store, R.id.labelEmail));
        // "1/2" means the first of two pictures, matching the adapter count of 2 checked below.
        assertEquals("1/2", text(store, R.id.labelSlideIndicator));
        assertEquals("Frente del local", text(store, R.id.labelImageDescription));
        assertEquals(2, ((ViewPager) store.findViewById(R.id.slideImages)).getAdapter().getCount());
    }

    @Test
    public void groupChatShowsTheGroupInfoAndTheMemberLeavesIt() {
        ChatDetailActivity detail = openConversation(openChat(Seed.CARLA), "Familia Gómez");
        awaitRow(detail, R.id.listMessages, "Yo las bebidas");
        assertEquals(string(R.string.chat_group), text(detail, R.id.labelSubtitle));
        // In a group, messages carry their sender's alias, so a row showing bruno_d is visible.
        assertEquals(View.VISIBLE, row(detail, R.id.listMessages, "bruno_d").getVisibility());

        clickMenu(detail, R.id.actionInfoGroup);
        ChatGroupInfoActivity info = awaitStarted(detail, ChatGroupInfoActivity.class);
        // Among the three members, only anita's row shows the admin label.
        assertEquals(View.VISIBLE, awaitRow(info, R.id.listMembers, "anita").findViewById(R.id.labelAdmin).getVisibility());
        assertEquals(View.GONE, row(info, R.id.listMembers, "carli").findViewById(R.id.labelAdmin).getVisibility());
        assertEquals(3, rows(info, R.id.listMembers));

        // The exit action belongs to the conversation screen's menu, which is still open under the
        // info screen. Leaving the group finishes that screen.
        clickMenu(detail, R.id.actionExitGroup);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        awaitToast(string(R.string.chat_exit_group_success));
        assertTrue(detail.isFinishing());
        // Entry 1 of groupMembers is the membership the exit ends. The record stays, with active
        // set to false.
        assertFalse(state().groupMembers.get(1).active);
    }

    @Test
    public void contactsListOpensAConversationWithAStore() {
        ChatActivity chat = openChat(Seed.ANA);
        // Tab 1 lists contacts. A store with no conversation yet opens with the empty view
        // showing.
        selectTab(chat, 1);
        awaitRow(chat, R.id.listContacts, "Almacén Don Pepe");
        clickRow(chat, R.id.listContacts, "Farmacia Central");
        ChatDetailActivity detail = awaitStarted(chat, ChatDetailActivity.class);
        assertEquals("Farmacia Central", text(detail, R.id.labelTitle));
        waitUntil(() -> detail.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);

        type(detail, R.id.inputMessage, "¿Tienen protector solar?");
        click(detail, R.id.btnSend);
        awaitRow(detail, R.id.listMessages, "¿Tienen protector solar?");
    }

    @Test
    public void phoneContactsOpenAChatWithARegisteredNumberAndInviteAnUnknownOne() {
        // Phone contacts are given as name and number pairs.
        phoneContacts("Bruno Díaz", "0376 15-422-2333", "Gabriela Romero", "0376 15-477-7888");
        ChatActivity chat = openChat(Seed.ANA);
        selectTab(chat, 2);
        // A number that belongs to a registered user opens that user's conversation, here with
        // bruno_d and his existing messages.
        clickRow(chat, R.id.listPhoneContacts, "Bruno Díaz");
        ChatDetailActivity detail = awaitStarted(chat, ChatDetailActivity.class);
        assertEquals("bruno_d", text(detail, R.id.labelTitle));
        awaitRow(detail, R.id.listMessages, "¿Te llegó el envío de hoy?");

        View gabriela = row(chat, R.id.listPhoneContacts, "Gabriela Romero");
        // Tapping an unknown number's row makes the invite button appear once the row is updated.
        gabriela.performClick();
        waitUntil(() -> row(chat, R.id.listPhoneContacts, "Gabriela Romero").findViewById(R.id.btnInvite).getVisibility() == View.VISIBLE);
        row(chat, R.id.listPhoneContacts, "Gabriela Romero").findViewById(R.id.btnInvite).performClick();
        awaitToast(string(R.string.chat_invite_phone_number_success));
        // The invitation stores the number without spaces or dashes: "0376 15-477-7888" becomes
        // "0376154777888". It goes out through the sms channel.
        assertEquals("0376154777888", state().invitations.get(0).phone);
        assertEquals("sms", state().outbox.get(state().outbox.size() - 1).channel);

        // A second invite to the same number is refused with a toast, and no invitation is added.
        row(chat, R.id.listPhoneContacts, "Gabriela Romero").findViewById(R.id.btnInvite).performClick();
        awaitToast("Ya invitaste a ese número");
        assertEquals(1, state().invitations.size());
        // A registered contact's row never shows the invite button.
        assertEquals(View.GONE, row(chat, R.id.listPhoneContacts, "Bruno Díaz").findViewById(R.id.btnInvite).getVisibility());
    }

    @Test
    public void aDeletedChatIsHiddenOnlyForItsDeleterUntilANewMessageComes() {
        ChatActivity chat = openChat(Seed.ANA);
        clickRowMenu(awaitRow(chat, R.id.listChats, "bruno_d"), R.id.actionDelete);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> row(chat, R.id.listChats, "bruno_d") == null);
        // Deleting hides the chat only in Ana's view of it; chatHidden holds only her key.
        assertEquals(Collections.singleton(chatKey(Seed.ANA, Seed.BRUNO)), state().chatHidden.keySet());

        // Bruno writes through the server, outside the app, which queues a push for Ana that
        // deliverPush then hands to her device.
        post(Seed.BRUNO, "chat_enviar_mensaje.php", "{\"id_usuario\":2,\"mensaje\":\"¿Seguís ahí?\",\"id_usuario_destinatario\":1}");
        deliverPush(Seed.ANA);
        ChatDetailActivity detail = openConversation(chat, "bruno_d");
        awaitRow(detail, R.id.listMessages, "¿Seguís ahí?");
        // The conversation shows only the new message, not the history from before the delete.
        assertEquals(1, rows(detail, R.id.listMessages));
    }

    @Test
    public void aRemovedMemberNoLongerWritesReadsOrSeesTheGroup() {
        Activity home = signIn(Seed.CARLA);
        clickHomeAction(home, R.string.home_action_chat);
        // The list is built through a controller rather than awaited, so the test can pause and
        // resume it as if the conversation covered it.
        ActivityController<ChatActivity> list = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        ChatDetailActivity detail = openConversation(list.get(), "Familia Gómez");
        list.pause();
        awaitRow(detail, R.id.listMessages, "Yo las bebidas");
        // Ana removes a member of the group through the server, while Carla's conversation is
        // open.
        post(Seed.ANA, "chat_adm_grupo.php", "{\"accion\":\"eliminar_usuario\",\"id_chat_grupo\":1,\"id_usuario\":3}");

        int messages = state().chatMessages.size();
        type(detail, R.id.inputMessage, "Hola");
        click(detail, R.id.btnSend);
        awaitToast("No eres miembro de este grupo");
        // The refused send stores nothing.
        assertEquals(messages, state().chatMessages.size());

        post(Seed.BRUNO, "chat_enviar_mensaje.php", "{\"id_usuario\":2,\"mensaje\":\"Hola Carla\",\"id_usuario_destinatario\":3}");
        deliverPush(Seed.CARLA);
        // The push makes the open group conversation reload. Carla is no longer a member, so the
        // reload fails, an error toast shows and the screen finishes.
        awaitToast(string(R.string.chat_get_messages_error));
        assertTrue(detail.isFinishing());

        // On resume the list reloads: Bruno's new message shows, and the group is gone.
        list.resume();
        awaitRow(list.get(), R.id.listChats, "Hola Carla");
        assertNull(row(list.get(), R.id.listChats, "Familia Gómez"));
    }

    @Test
    public void aPushOfANewMessageRefreshesTheOpenChatScreens() {
        Activity home = signIn(Seed.ANA);
        clickHomeAction(home, R.string.home_action_chat);
        ActivityController<ChatActivity> list = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        ChatActivity chat = list.get();
        awaitRow(chat, R.id.listChats, "¿Te llegó el envío de hoy?");
        post(Seed.BRUNO, "chat_enviar_mensaje.php", "{\"id_usuario\":2,\"mensaje\":\"¿Estás?\",\"id_usuario_destinatario\":1}");
        deliverPush(Seed.ANA);
        View bruno = awaitRow(chat, R.id.listChats, "¿Estás?");
        // Two unread messages: the seeded one and the one just pushed.
        assertEquals("2", ((TextView) bruno.findViewById(R.id.labelNewMessagesCount)).getText().toString());

        ChatDetailActivity detail = openConversation(chat, "bruno_d");
        // The list is paused while the conversation covers it, so only the open conversation
        // reacts to the next push.
        list.pause();
        awaitRow(detail, R.id.listMessages, "¿Estás?");
        post(Seed.BRUNO, "chat_enviar_mensaje.php", "{\"id_usuario\":2,\"mensaje\":\"Te espero\",\"id_usuario_destinatario\":1}");
        deliverPush(Seed.ANA);
        awaitRow(detail, R.id.listMessages, "Te espero");

        // Back on the list, the conversation she has read shows no unread count.
        list.resume();
        // awaitRow runs inside waitUntil, so the row is looked up again on each try until its
        // badge is hidden.
        waitUntil(() -> awaitRow(chat, R.id.listChats, "Te espero").findViewById(R.id.viewNewMessagesBadge).getVisibility() == View.GONE);
    }

    /** The server's key of the user's view of the conversation with the other user. */
    private String chatKey(String email, String otherEmail) {
        // Keyed from the two user ids, with false as the middle argument. This is the key the
        // server uses for chatRead and chatHidden.
        return State.chatKey(user(email).id, false, user(otherEmail).id);
    }

    /** Hands the push the server sent last to the user's device, as the push service would. */
    private void deliverPush(String email) {
        // Reads the newest outbox entry, so this must run right after the server action that
        // queued the push.
        State.OutboxEntry push = state().outbox.get(state().outbox.size() - 1);
        assertEquals("push", push.channel);
        // The push must be addressed to one of the user's device tokens.
        assertTrue(user(email).deviceTokens.contains(push.to));
        // The extras copy the push's event and message text.
        Intent message = new Intent().putExtra("evento", "nuevo_mensaje").putExtra("mensaje", push.text);
        // The service is created and started with flags 0 and start id 1, as if a push had
        // arrived.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        // Runs the queued work, so the service's effects reach the screens before the test goes
        // on.
        idle();
    }
}
