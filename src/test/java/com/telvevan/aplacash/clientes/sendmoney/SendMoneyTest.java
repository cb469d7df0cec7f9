/*
 * Drives the send-money flow end to end against the stub server: reaching the screen from Home or
 * from a chat, finding the receiver by DNI, favourite or phone contact, the summary with its
 * commission, and the password dialog. The tests check screen texts and the server state: stored
 * requests, hold movements, balances, notifications and favourites. Amounts are typed as cents,
 * and the asserted figures follow a one percent commission, so $ 500 costs $ 5 more. Refusals are
 * checked by confirming that no activity started and no request was added.
 */
package com.telvevan.aplacash.clientes.sendmoney;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.telvevan.aplacash.clientes.AppTestBase;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.chat.chatdetail.ChatDetailActivity;
import com.telvevan.aplacash.clientes.ui.common.phonecontacts.PhoneContactsActivity;
import com.telvevan.aplacash.clientes.ui.sendmoney.SendMoneyActivity;
import com.telvevan.aplacash.clientes.ui.sendmoney.confirmation.SendMoneyConfirmActivity;
import com.telvevan.aplacash.commons.data.model.Chat;
import com.telvevan.aplacash.commons.data.model.OpenChatData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.Seed;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SendMoneyTest extends AppTestBase {

    @Test
    public void sendsMoneyToAPersonFoundByDni() {
        // With sending by email switched off, the tabs are Favoritos, DNI and Teléfono, so tab 1
        // is the DNI search.
        synchronized (state()) {
            state().sendMoneyByEmail = false;
        }
        SendMoneyActivity screen = openSendMoney(Seed.ANA);
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        assertEquals("Favoritos DNI Teléfono", tabTexts(tabs));
        selectTab(screen, 1);
        // Federico's DNI, $ 1.000,00, and the password typed on the form itself.
        fillFindForm(screen, "32123456", "100000", PASSWORD);
        type(screen, R.id.inputObservations, "Regalo");
        click(screen, R.id.btnSubmit);

        SendMoneyConfirmActivity confirm = awaitStarted(screen, SendMoneyConfirmActivity.class);
        waitUntil(() -> text(confirm, R.id.labelCommissions).length() > 0);
        assertEquals("Federico Paz", text(confirm, R.id.labelName));
        assertEquals("$ 1.000,00", text(confirm, R.id.labelAmount));
        // 1.000 plus a 10 commission gives the 1.010 total.
        assertEquals("$ 10,00", text(confirm, R.id.labelCommissions));
        assertEquals("$ 1.010,00", text(confirm, R.id.labelTotalAmount));
        click(confirm, R.id.btnSubmit);
        // A single positive press sends, because the password was already given on the form.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);

        awaitToast(string(R.string.send_money_request_sent));
        // After sending, the summary shows the receiver's email.
        assertEquals(Seed.FEDERICO, text(confirm, R.id.labelEmail));
        assertEquals("$ 1.000,00", text(confirm, R.id.labelAmount));
        State.OperationRequest r = lastRequest();
        // The request stays pending. Its hold movement debits the full 1.010, and Ana's balance
        // drops from 17.500 to 16.490.
        assertEquals(State.STATUS_PENDING, r.statusId);
        assertEquals(6, r.receiverPersonId);
        assertEquals("Regalo", r.notes);
        assertEquals(1010, state().movement(r.holdMovementId).debit, 0.001);
        assertEquals(17500 - 1010, state().person(1).balance, 0.001);
        // The newest notification goes to Federico (user 6) about this request, and Federico
        // becomes Ana's favourite.
        State.Notification n = state().notifications.get(state().notifications.size() - 1);
        assertEquals(6, n.userId);
        assertEquals(r.id, (int) n.requestId);
        assertTrue(state().favoritePersons.stream().anyMatch(f -> f.userId == 1 && f.personId == 6));
        // A second submit on the already-sent summary closes it.
        click(confirm, R.id.btnSubmit);
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void theFindFormChecksItsFields() {
        SendMoneyActivity screen = openSendMoney(Seed.ANA);
        selectTab(screen, 1);
        // Each row holds the DNI, the amount in cents, the password and the expected toast.
        // "1750001" is 17.500,01, one cent over Ana's balance.
        String[][] cases = {
                {"", "100000", PASSWORD, "Por favor indica el documento"},
                {"28333444", "0", PASSWORD, "Por favor indica el importe"},
                {"28333444", "1750001", PASSWORD, "El monto indicado supera el saldo disponible"},
                {"28333444", "100000", "", "Por favor indica la contraseña"}};
        for (String[] c : cases) {
            fillFindForm(screen, c[0], c[1], c[2]);
            click(screen, R.id.btnSubmit);
            // The toast is read right after the click without waiting, so these refusals come from
            // the form itself.
            assertEquals(c[3], latestToast());
        }
        // No screen was started for any of the cases.
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }

    @Test
    public void theServerRefusesWrongPasswordUnknownPersonOneselfBalanceAndLimit() {
        synchronized (state()) {
            // A monthly send limit of 800 for Ana, written under the state lock.
            state().person(1).limitSendMoney = 800;
        }
        SendMoneyActivity screen = openSendMoney(Seed.ANA);
        selectTab(screen, 1);
        int requests = state().requests.size();
        // "1750000" is 17.500, and its 175 commission makes 17.675, over the 17.500 balance.
        // "100000" is 1.000, over the 800 limit. 30111222 is refused as a send to oneself.
        String[][] cases = {
                {"28333444", "10000", "otraclave1", "La contraseña es incorrecta"},
                {"99888777", "10000", PASSWORD, "No se encontró ningún asociado con esos datos"},
                {"30111222", "10000", PASSWORD, "No puedes enviarte dinero a ti mismo"},
                {"28333444", "1750000", PASSWORD,
                        "Saldo insuficiente: el envío más la comisión suman $ 17.675,00 y tu saldo es de $ 17.500,00"},
                {"28333444", "100000", PASSWORD, "El envío supera tu límite mensual para enviar dinero de $ 800,00"}};
        for (String[] c : cases) {
            fillFindForm(screen, c[0], c[1], c[2]);
            click(screen, R.id.btnSubmit);
            awaitToast(c[3]);
        }
        assertNull(shadowOf(screen).peekNextStartedActivity());
        // None of the refusals stored a request.
        assertEquals(requests, state().requests.size());
    }

    @Test
    public void aWrongPasswordInTheDialogSendsNothing() {
        SendMoneyConfirmActivity confirm = confirmToFavouriteBruno();
        int requests = state().requests.size();

        click(confirm, R.id.btnSubmit);
        // A wrong password in the dialog leaves the request count, the 17.500 balance and the $
        // 505,00 total as they were.
        enterPasswordAndConfirm("otraclave1");

        awaitToast("La contraseña es incorrecta");
        assertEquals(requests, state().requests.size());
        assertEquals(17500, state().person(1).balance, 0.001);
        assertEquals("$ 505,00", text(confirm, R.id.labelTotalAmount));
    }

    @Test
    public void sendsMoneyToAFavouriteWithThePasswordDialog() {
        SendMoneyConfirmActivity confirm = confirmToFavouriteBruno();
        // 500 plus a 5 commission.
        assertEquals("$ 505,00", text(confirm, R.id.labelTotalAmount));

        click(confirm, R.id.btnSubmit);
        enterPasswordAndConfirm(PASSWORD);

        awaitToast(string(R.string.send_money_request_sent));
        State.OperationRequest r = lastRequest();
        assertEquals(2, r.receiverPersonId);
        assertEquals(500, r.amount, 0.001);
        assertEquals(17500 - 505, state().person(1).balance, 0.001);
    }

    @Test
    public void theSummaryRecreatedByARotationStillTakesThePassword() {
        // The summary is rebuilt as by a rotation, and the password dialog on the new instance
        // still completes the send.
        SendMoneyConfirmActivity confirm = recreate(confirmToFavouriteBruno());
        assertEquals("$ 505,00", text(confirm, R.id.labelTotalAmount));

        click(confirm, R.id.btnSubmit);
        enterPasswordAndConfirm(PASSWORD);

        awaitToast(string(R.string.send_money_request_sent));
        assertEquals(17500 - 505, state().person(1).balance, 0.001);
    }

    @Test
    public void deletesAFavourite() {
        SendMoneyActivity screen = openSendMoney(Seed.ANA);
        RecyclerView favorites = screen.findViewById(R.id.listFavoritePeople);
        // Ana has exactly one favourite at the start. Its row menu's delete action then waits for
        // the confirming positive press.
        waitUntil(() -> favorites.getChildCount() == 1);
        clickRowMenu(favorites.getChildAt(0), R.id.actionDelete);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);

        waitUntil(() -> favorites.getChildCount() == 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyView).getVisibility());
        // No favourite owned by user 1 remains.
        for (State.FavoritePerson f : state().favoritePersons) {
            assertTrue(f.userId != 1);
        }
    }

    @Test
    public void sendsMoneyFromAChatWithAPerson() {
        signIn(Seed.ANA);
        Chat chat = new Chat();
        chat.setId(1);
        // A person-to-person chat with Bruno (user 2, user type 1), whose toolbar must offer the
        // pay action.
        chat.setReceiverUserId(2);
        chat.setAlias("bruno_d");
        chat.setUserTypeId(1);
        Bundle bundle = new Bundle();
        bundle.putParcelable(ChatDetailActivity.ARG_OPEN_CHAT_DATA, OpenChatData.fromChat(chat));
        ChatDetailActivity chatScreen = start(ChatDetailActivity.newIntent(RuntimeEnvironment.getApplication(), bundle));
        Toolbar toolbar = chatScreen.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.actionPay).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.actionPay, 0);

        SendMoneyConfirmActivity confirm = awaitStarted(chatScreen, SendMoneyConfirmActivity.class);
        assertEquals("Bruno Díaz", text(confirm, R.id.labelName));
        type(confirm, R.id.inputAmount, "20000");
        click(confirm, R.id.btnSubmit);
        // 200 plus a 2 commission gives 202. The first submit shows the summary, and the second
        // opens the password dialog.
        waitUntil(() -> text(confirm, R.id.labelTotalAmount).equals("$ 202,00"));
        click(confirm, R.id.btnSubmit);
        enterPasswordAndConfirm(PASSWORD);
        awaitToast(string(R.string.send_money_request_sent));
        assertEquals(200, lastRequest().amount, 0.001);
        assertEquals(2, lastRequest().receiverPersonId);
    }

    @Test
    public void picksThePhoneFromTheContacts() {
        // Name and phone pairs. The contact whose phone is null is left out, so the list shows
        // three rows.
        phoneContacts("Bruno Díaz", "0376 15-4222333", "Ana Gómez", "0376 154111222", "Sin teléfono", null,
                "Carla Gómez", "0376 154-333444");
        SendMoneyActivity screen = openSendMoney(Seed.ANA);
        selectTab(screen, 3);
        click(screen, R.id.btnContacts);

        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        PhoneContactsActivity contacts = start(request);
        RecyclerView list = contacts.findViewById(R.id.listPhoneContacts);
        waitUntil(() -> list.getChildCount() == 3);
        shadowOf(contacts).clickMenuItem(R.id.actionSearch);
        type(contacts, R.id.inputSearch, "bru");
        // Idling lets the filter run before the rows are counted, and "bru" leaves only Bruno.
        idle();
        assertEquals(1, list.getChildCount());
        clickRow(contacts, R.id.listPhoneContacts, "Bruno Díaz");
        assertTrue(contacts.isFinishing());

        giveResult(screen, request, contacts);
        // The picked phone "0376 15-4222333" arrives with its spaces and hyphen removed.
        assertEquals("0376154222333", text(screen, R.id.inputPhoneNumber));
        type(screen, R.id.inputAmount, "10000");
        type(screen, R.id.inputPassword, PASSWORD);
        click(screen, R.id.btnSubmit);
        SendMoneyConfirmActivity confirm = awaitStarted(screen, SendMoneyConfirmActivity.class);
        waitUntil(() -> text(confirm, R.id.labelName).equals("Bruno Díaz"));
    }

    /** Types the password in the password dialog, accepts it and confirms the send. */
    private void enterPasswordAndConfirm(String password) {
        enterPassword(password);
        // One positive press after the password both accepts it and sends.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** Ana picks her favourite Bruno, types $ 500,00 and gets the summary with the commission. */
    private SendMoneyConfirmActivity confirmToFavouriteBruno() {
        SendMoneyActivity screen = openSendMoney(Seed.ANA);
        clickRow(screen, R.id.listFavoritePeople, "Bruno Díaz");
        SendMoneyConfirmActivity confirm = awaitStarted(screen, SendMoneyConfirmActivity.class);
        type(confirm, R.id.inputAmount, "50000");
        click(confirm, R.id.btnSubmit);
        // A non-empty commission label means the server's commission arrived, so the summary is
        // ready for submit.
        waitUntil(() -> text(confirm, R.id.labelCommissions).length() > 0);
        return confirm;
    }

    private void fillFindForm(Activity screen, String dni, String amount, String password) {
        type(screen, R.id.inputDni, dni);
        type(screen, R.id.inputAmount, amount);
        type(screen, R.id.inputPassword, password);
    }

    private State.OperationRequest lastRequest() {
        // Throws IndexOutOfBoundsException when the server has stored no request yet.
        return state().requests.get(state().requests.size() - 1);
    }

    private SendMoneyActivity openSendMoney(String email) {
        Activity home = signIn(email);
        clickHomeAction(home, R.string.home_action_send_money);
        SendMoneyActivity screen = awaitStarted(home, SendMoneyActivity.class);
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        // Waits until more than one tab is built, since the tabs only appear after the screen
        // loads.
        waitUntil(() -> tabs.getTabCount() > 1);
        return screen;
    }

    private static String tabTexts(TabLayout tabs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The separator goes only between tabs, so the text has no leading or trailing space.
            sb.append(i == 0 ? "" : " ").append(tabs.getTabAt(i).getText());
        }
        return sb.toString();
    }
}
