/*
 * Tests the chat groups flow under Robolectric: the groups tab (tab 3), creating a group, and the
 * detail screen where the admin renames the group and edits its members. It also covers the
 * refusals a non-admin gets and the orders screen. Each change is checked on screen and in the
 * server's state. The helpers at the end chain the steps that repeat: openGroupDetail reaches the
 * detail screen of Familia Gómez, rename and addMember drive the dialog and the member picker, and
 * toastAfter returns the toast a request produced.
 */
package com.telvevan.aplacash.clientes.ui.chat;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.chat.chatdetail.ChatDetailActivity;
import com.telvevan.aplacash.clientes.ui.chat.groups.groupdetail.ChatGroupDetailActivity;
import com.telvevan.aplacash.clientes.ui.chat.groups.groupdetail.addmember.PickGroupMemberActivity;
import com.telvevan.aplacash.clientes.ui.chat.groups.newgroup.NewChatGroupActivity;
import com.telvevan.aplacash.clientes.ui.chat.orders.ChatOrdersActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Seed;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ChatGroupsTest extends ChatTestBase {

    /**
     * The text of the toast shown when the server refuses a change from a member who is not the
     * admin.
     */
    private static final String NOT_ADMIN = "Solo el administrador del grupo puede modificarlo";

    @Test
    public void groupsTabListsTheUsersGroupsAndDeletesOne() {
        ChatActivity chat = openChat(Seed.ANA);
        selectTab(chat, 3);
        View group = awaitRow(chat, R.id.listGroups, "Familia Gómez");
        assertEquals(1, rows(chat, R.id.listGroups));

        clickRowMenu(group, R.id.actionDelete);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> rows(chat, R.id.listGroups) == 0);
        // Deleting a group flags it as deleted; the record stays.
        assertTrue(state().chatGroups.get(0).deleted);
    }

    @Test
    public void aNewGroupNeedsANameAndItsCreatorIsItsAdmin() {
        ChatActivity chat = openChat(Seed.BRUNO);
        selectTab(chat, 3);
        awaitRow(chat, R.id.listGroups, "Familia Gómez");
        click(chat, R.id.btnNewGroup);
        NewChatGroupActivity form = awaitStarted(chat, NewChatGroupActivity.class);
        click(form, R.id.btnSubmit);
        // The toast is read with no wait, so the empty-name refusal must show during the tap
        // itself.
        assertEquals("El nombre del grupo no puede estar vacío", latestToast());

        type(form, R.id.inputName, "Fútbol de los jueves");
        click(form, R.id.btnSubmit);
        awaitToast(string(R.string.chat_create_group_success));
        assertTrue(form.isFinishing());
        // The new group is added at index 1, after the seeded one. Its creator's membership is
        // added at index 3, after the three seeded members, with admin set.
        State.ChatGroup created = state().chatGroups.get(1);
        assertEquals("Fútbol de los jueves", created.name);
        State.GroupMember creator = state().groupMembers.get(3);
        assertEquals(created.id, creator.groupId);
        assertEquals(user(Seed.BRUNO).id, creator.userId);
        assertTrue(creator.admin);

        // The form's result is handed back to the chat screen, which then lists the new group.
        giveResult(chat, form.getIntent(), form);
        awaitRow(chat, R.id.listGroups, "Fútbol de los jueves");
    }

    @Test
    public void theAdminRenamesTheGroupRemovesAndAddsMembers() {
        phoneContacts("Federico Paz", "0376 15-466-6777");
        ChatGroupDetailActivity detail = openGroupDetail(openChat(Seed.ANA));
        assertEquals(3, rows(detail, R.id.listMembers));
        // The user's own row is labeled "Tú" and offers no menu.
        assertEquals(View.GONE, row(detail, R.id.listMembers, "Tú").findViewById(R.id.btnMenu).getVisibility());

        rename(detail, "Familia Gómez Díaz");
        awaitToast(string(R.string.chat_group_change_name_success));
        assertEquals("Familia Gómez Díaz", state().chatGroups.get(0).name);
        // A rename changes both the server's record and the toolbar title.
        assertEquals("Familia Gómez Díaz", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle().toString());

        clickRowMenu(row(detail, R.id.listMembers, "carli"), R.id.actionDelete);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        awaitToast(string(R.string.chat_group_remove_member_success));
        assertNull(row(detail, R.id.listMembers, "carli"));
        // Removing a member marks entry 1 inactive and takes the row off the list.
        assertFalse(state().groupMembers.get(1).active);

        addMember(detail, "Federico Paz");
        awaitRow(detail, R.id.listMembers, "fede");
        // The toast is read without waiting, since the new member's row has already appeared.
        assertEquals(string(R.string.chat_group_add_member_success), latestToast());
        // The added member is appended at index 3.
        assertEquals(user(Seed.FEDERICO).id, state().groupMembers.get(3).userId);
    }

    @Test
    public void onlyTheAdminChangesTheGroup() {
        phoneContacts("Federico Paz", "0376 15-466-6777");
        ChatActivity chat = openChat(Seed.CARLA);
        selectTab(chat, 3);
        // Carla is not the admin. Her delete, rename, removal and add requests each get NOT_ADMIN,
        // and the server's records are left unchanged.
        clickRowMenu(awaitRow(chat, R.id.listGroups, "Familia Gómez"), R.id.actionDelete);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        awaitToast(NOT_ADMIN);
        assertFalse(state().chatGroups.get(0).deleted);

        ChatGroupDetailActivity detail = openGroupDetail(chat);
        assertEquals(NOT_ADMIN, toastAfter(() -> rename(detail, "Los Gómez")));
        assertEquals("Familia Gómez", state().chatGroups.get(0).name);

        assertEquals(NOT_ADMIN, toastAfter(() -> {
            clickRowMenu(awaitRow(detail, R.id.listMembers, "bruno_d"), R.id.actionDelete);
            pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        }));
        assertTrue(state().groupMembers.get(2).active);

        assertEquals(NOT_ADMIN, toastAfter(() -> addMember(detail, "Federico Paz")));
        // Still three memberships: the refused add stored nothing.
        assertEquals(3, state().groupMembers.size());
    }

    @Test
    public void ordersListTheStoresTheUserDealtWithAndOpenTheirChats() {
        Activity home = signIn(Seed.ANA);
        clickHomeAction(home, R.string.home_action_orders);
        ChatOrdersActivity orders = awaitStarted(home, ChatOrdersActivity.class);
        awaitRow(orders, R.id.listContacts, "Farmacia Central");
        clickRow(orders, R.id.listContacts, "Almacén Don Pepe");
        ChatDetailActivity detail = awaitStarted(orders, ChatDetailActivity.class);
        // Opening a store from orders shows that store's existing conversation.
        awaitRow(detail, R.id.listMessages, "Sí, hasta las 20 hs.");

        // Bruno has no orders, so his screen shows the empty view and no rows.
        Activity brunosHome = signIn(logout(home), Seed.BRUNO, PASSWORD);
        clickHomeAction(brunosHome, R.string.home_action_orders);
        ChatOrdersActivity none = awaitStarted(brunosHome, ChatOrdersActivity.class);
        waitUntil(() -> none.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(none, R.id.listContacts));
    }

    private ChatGroupDetailActivity openGroupDetail(ChatActivity chat) {
        selectTab(chat, 3);
        clickRow(chat, R.id.listGroups, "Familia Gómez");
        ChatGroupDetailActivity detail = awaitStarted(chat, ChatGroupDetailActivity.class);
        // Waiting for the user's own "Tú" row ensures the members have loaded before the caller
        // acts.
        awaitRow(detail, R.id.listMembers, "Tú");
        return detail;
    }

    private void rename(ChatGroupDetailActivity detail, String name) {
        clickMenu(detail, R.id.actionEdit);
        // The name is typed into the first EditText of the newest dialog.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText(name);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** Taps the add button, picks the phone contact and hands the choice back to the group detail. */
    private void addMember(ChatGroupDetailActivity detail, String name) {
        click(detail, R.id.btnAddMember);
        PickGroupMemberActivity pick = awaitStarted(detail, PickGroupMemberActivity.class);
        awaitRow(pick, R.id.listPhoneContacts, name).performClick();
        waitUntil(() -> row(pick, R.id.listPhoneContacts, name).findViewById(R.id.btnAdd).getVisibility() == View.VISIBLE);
        row(pick, R.id.listPhoneContacts, name).findViewById(R.id.btnAdd).performClick();
        // The picker finishes itself once a member is added. Its result is then passed back by
        // hand.
        assertTrue(pick.isFinishing());
        giveResult(detail, pick.getIntent(), pick);
    }

    /** Does what sends a request and waits for the toast that answers it; returns the toast's text. */
    private String toastAfter(Runnable action) {
        // Toasts are counted before the action, so that an earlier toast is not taken as the
        // answer.
        int shown = ShadowToast.shownToastCount();
        action.run();
        waitUntil(() -> ShadowToast.shownToastCount() > shown);
        return latestToast();
    }
}
