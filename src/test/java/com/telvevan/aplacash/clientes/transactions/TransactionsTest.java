/*
 * Exercises the transactions screens reached from Home's action, using seeded movements and
 * requests for Ana, Bruno, Carla and a merchant. Tests read the list row by row through row and
 * rowTexts, which build "description status amount" strings. They act through visible buttons and
 * confirmation dialogs, and then check the server's State (request status and person balances).
 * The filter screen's result is handed back to the list by giveResult, and the state of one filter
 * is read from SessionManager. Some tests change State directly inside a synchronized block, or
 * post to the API as another user, to set up what the app must then refuse.
 */
package com.telvevan.aplacash.clientes.transactions;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvevan.aplacash.clientes.AppTestBase;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.SessionManager;
import com.telvevan.aplacash.clientes.ui.transactions.TransactionsActivity;
import com.telvevan.aplacash.clientes.ui.transactions.detail.TransactionDetailActivity;
import com.telvevan.aplacash.clientes.ui.transactions.filters.TransactionsFilterActivity;
import com.telvevan.aplacash.clientes.ui.transactions.operationrequest.OperationRequestActivity;
import com.telvevan.aplacash.clientes.ui.transactions.operationrequest.receipt.OperationReceiptActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Seed;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Transactions from Home's action: the list, its filter, deciding a pending request from the list,
 * a movement's detail and a request's screen with its receipt; then the server's rules on who decides, requests no longer pending, balance and extensions.
 */
public class TransactionsTest extends AppTestBase {

    /**
     * Row descriptions of the two requests pending for Ana: a send from Bruno and a charge from
     * the pharmacy.
     */
    private static final String BRUNO_SENDS_ANA = "Envío de dinero de Bruno Díaz";
    private static final String FARMACIA_CHARGES_ANA = "Cobro de comercio de Farmacia Central";

    @Test
    public void listShowsTheServersMovementsPageByPageWithTheBalance() {
        TransactionsActivity list = openTransactions(signIn(Seed.ANA));

        // Amounts use a dot for thousands and a comma for decimals.
        assertEquals("$ 17.500,00", text(list, R.id.labelBalance));
        // Ana's six movements come as five rows on page 1 and one on page 2.
        assertEquals("Página 1 de 2", text(list, R.id.labelPage));
        assertEquals(Arrays.asList(BRUNO_SENDS_ANA + " Pendiente +500,00", FARMACIA_CHARGES_ANA + " Pendiente -800,00",
                "Devolución: envío rechazado por Bruno Díaz Rechazado +303,00",
                "Envío de dinero a Bruno Díaz Rechazado -303,00", "Envío de dinero de Bruno Díaz Aprobado +2.000,00"),
                rowTexts(list));

        click(list, R.id.btnNextPage);
        assertEquals("Página 2 de 2", text(list, R.id.labelPage));
        assertEquals(Arrays.asList("Pago en Almacén Don Pepe Aprobado -1.500,00"), rowTexts(list));
    }

    @Test
    public void filterNarrowsTheListAndKeepsShowCanceledInTheSession() {
        TransactionsActivity list = openTransactions(signIn(Seed.ANA));

        TransactionsFilterActivity filter = openFilter(list);
        type(filter, R.id.inputKeywords, "envío");
        ((Spinner) filter.findViewById(R.id.spinnerInterval)).setSelection(3);
        ((SwitchCompat) filter.findViewById(R.id.swithShowCanceled)).setChecked(false);
        applyFilter(list, filter);
        waitUntil(() -> rowTexts(list).size() == 2);
        assertEquals(Arrays.asList(BRUNO_SENDS_ANA + " Pendiente +500,00", "Envío de dinero de Bruno Díaz Aprobado +2.000,00"),
                rowTexts(list));
        assertEquals(false, SessionManager.getInstance().isShowCanceledTransactionsFilterActive());

        filter = openFilter(list);
        // Reopening the filter keeps the keywords applied before.
        assertEquals("envío", text(filter, R.id.inputKeywords));
        Spinner users = filter.findViewById(R.id.spinnerExtensions);
        // The users spinner holds Ana and her extension Carla.
        assertEquals(2, users.getCount());
        type(filter, R.id.inputKeywords, "");
        // Index 1 picks Carla, whose only movement is the cash load.
        users.setSelection(1);
        applyFilter(list, filter);
        waitUntil(() -> rowTexts(list).equals(Arrays.asList("Carga de saldo en Rapipago Aprobado +1.200,00")));
        assertEquals("Todos · Carla Gómez", text(list, R.id.labelFilters));

        filter = openFilter(list);
        shadowOf(filter).clickMenuItem(R.id.actionClear);
        applyFilter(list, filter);
        // Clearing resets the filter, and its label shows the default period and Ana again.
        assertEquals("Últimos 7 días · Ana Gómez", text(list, R.id.labelFilters));
    }

    @Test
    public void pendingRequestsAreApprovedAndRejectedFromTheList() {
        TransactionsActivity list = openTransactions(signIn(Seed.ANA));

        decide(list, BRUNO_SENDS_ANA, R.id.btnApprove);
        awaitToast(string(R.string.transactions_confirm_approve_success));
        // Approving Bruno's send adds 500 to Ana's balance: 17,500 + 500 = 18,000.
        waitUntil(() -> "$ 18.000,00".equals(text(list, R.id.labelBalance))
                && rowTexts(list).contains(BRUNO_SENDS_ANA + " Aprobado +500,00"));
        assertEquals(State.STATUS_APPROVED, state().request(4).statusId);
        assertEquals(18000, person(Seed.ANA).balance, 0);

        decide(list, FARMACIA_CHARGES_ANA, R.id.btnReject);
        awaitToast(string(R.string.transactions_confirm_reject_success));
        waitUntil(() -> rowTexts(list).contains(FARMACIA_CHARGES_ANA + " Rechazado -800,00"));
        assertEquals(State.STATUS_REJECTED, state().request(5).statusId);
        // Rejecting the charge moves no money, so the balance stays at 18,000.
        assertEquals(18000, person(Seed.ANA).balance, 0);
    }

    @Test
    public void movementDetailShowsTheServersData() {
        TransactionsActivity list = openTransactions(signIn(Seed.CARLA));

        row(list, "Carga de saldo en Rapipago").performClick();
        TransactionDetailActivity detail = follow(list);
        waitUntil(() -> !text(detail, R.id.labelTotalAmount).isEmpty());

        assertEquals("Carga de saldo en efectivo", text(detail, R.id.labelType));
        assertEquals("Carla Gómez", text(detail, R.id.labelEmisorName));
        assertEquals("$ 1.200,00", text(detail, R.id.labelTotalAmount));
        assertEquals(View.GONE, detail.findViewById(R.id.layoutReceiver).getVisibility());
    }

    @Test
    public void approvingARequestFromItsScreenShowsTheReceipt() {
        TransactionsActivity list = openTransactions(signIn(Seed.ANA));
        OperationRequestActivity request = openRequest(list, FARMACIA_CHARGES_ANA);

        assertEquals("Cobro de comercio", text(request, R.id.labelType));
        assertEquals("Farmacia Central", text(request, R.id.labelEmisorName));
        assertEquals("Ana Gómez", text(request, R.id.labelReceiverName));
        assertEquals("$ 800,00", text(request, R.id.labelTotalAmount));
        // Ana is the addressee, so she cannot cancel the request.
        assertEquals(View.GONE, request.findViewById(R.id.btnCancel).getVisibility());

        click(request, R.id.btnApprove);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        OperationReceiptActivity receipt = awaitStarted(request, OperationReceiptActivity.class);

        assertEquals("$ 800,00", text(receipt, R.id.labelAmount));
        assertEquals("Farmacia Central", text(receipt, R.id.labelReceiverName));
        assertEquals(state().request(5).verificationCode, text(receipt, R.id.labelVerificationCode));
        // Paying the charge takes 800 from Ana: 17,500 − 800 = 16,700.
        assertEquals(16700, person(Seed.ANA).balance, 0);
        assertEquals(784, person(Seed.FARMACIA).balance, 0);
        // Once decided, the request's action buttons are hidden.
        assertEquals(View.GONE, request.findViewById(R.id.layoutActions).getVisibility());
    }

    @Test
    public void onlyTheAddresseeDecidesAndOnlyTheCreatorCancels() {
        Activity home = signIn(Seed.ANA);
        // Ana receives this request but did not create it, so cancel is hidden on her row.
        assertEquals(View.GONE, row(openTransactions(home), BRUNO_SENDS_ANA).findViewById(R.id.btnCancel).getVisibility());

        // Signs out Ana and signs in Bruno, the creator of the request.
        TransactionsActivity list = openTransactions(signIn(logout(home), Seed.BRUNO, PASSWORD));
        View row = row(list, "Envío de dinero a Ana Gómez");
        assertEquals(View.GONE, row.findViewById(R.id.btnApprove).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.btnReject).getVisibility());

        decide(list, "Envío de dinero a Ana Gómez", R.id.btnCancel);
        awaitToast(string(R.string.transactions_confirm_cancel_success));
        waitUntil(() -> "$ 7.980,00".equals(text(list, R.id.labelBalance)));
        assertEquals(State.STATUS_CANCELLED, state().request(4).statusId);
        // Cancelling moves nothing to Ana, whose balance stays 17,500.
        assertEquals(17500, person(Seed.ANA).balance, 0);
    }

    @Test
    public void aRequestNoLongerPendingCannotBeApproved() {
        TransactionsActivity list = openTransactions(signIn(Seed.ANA));
        OperationRequestActivity request = openRequest(list, BRUNO_SENDS_ANA);
        // Meanwhile Bruno cancels it from his device.
        post(Seed.BRUNO, "aprobar_rechazar_pedido_operacion.php",
                "{\"id_pedido_operacion\":4,\"id_estado_pedido_operacion\":4,\"id_usuario\":" + state().userByEmail(Seed.BRUNO).id + "}");

        click(request, R.id.btnApprove);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        awaitToast("La solicitud ya no está pendiente: cancelado");
        // Neither balance moves after the refused approval.
        assertEquals(17500, person(Seed.ANA).balance, 0);
        assertEquals(7980, person(Seed.BRUNO).balance, 0);
    }

    @Test
    public void approvingAChargeNeedsTheBalance() {
        synchronized (state()) {
            // Raises the charge above Ana's 17,500, so approval must fail.
            state().request(5).amount = 20000;
        }
        TransactionsActivity list = openTransactions(signIn(Seed.ANA));

        decide(list, FARMACIA_CHARGES_ANA, R.id.btnApprove);
        awaitToast("Saldo insuficiente");
        // The refused charge stays pending, with the balance untouched.
        assertEquals(State.STATUS_PENDING, state().request(5).statusId);
        assertEquals(17500, person(Seed.ANA).balance, 0);
    }

    @Test
    public void anExtensionSeesOnlyWhatItsPermissionAllows() {
        Activity home = signIn(Seed.CARLA);
        TransactionsActivity list = openTransactions(home);
        // Carla sees only her own movement.
        assertEquals(Arrays.asList("Carga de saldo en Rapipago Aprobado +1.200,00"), rowTexts(list));
        // The users spinner offers only Carla herself.
        assertEquals(1, ((Spinner) openFilter(list).findViewById(R.id.spinnerExtensions)).getCount());

        Bundle args = new Bundle();
        args.putInt(TransactionDetailActivity.ARG_TRANSACTION_CC_ID, 1);
        // Opens a detail directly by id 1, bypassing the list; the server refuses it for Carla.
        start(TransactionDetailActivity.newIntent(list, args));
        awaitToast("No tiene permiso para operar con esa persona");

        synchronized (state()) {
            // With the view permission off, opening the list is refused.
            state().userByEmail(Seed.CARLA).permViewTransactions = false;
        }
        clickHomeAction(home, R.string.home_action_transactions);
        follow(home);
        awaitToast("No tiene permiso para ver los movimientos");
    }

    /** Taps Home's transactions action and waits for the first page. */
    private TransactionsActivity openTransactions(Activity home) {
        clickHomeAction(home, R.string.home_action_transactions);
        TransactionsActivity list = follow(home);
        // The first page has loaded once the filter button is enabled and the page label is
        // filled.
        waitUntil(() -> list.findViewById(R.id.btnFilter).isEnabled() && !text(list, R.id.labelPage).isEmpty());
        return list;
    }

    private TransactionsFilterActivity openFilter(TransactionsActivity list) {
        click(list, R.id.btnFilter);
        return follow(list);
    }

    /** Submits the filter screen and hands its result to the list, as the system would. */
    private void applyFilter(TransactionsActivity list, TransactionsFilterActivity filter) {
        click(filter, R.id.btnSubmit);
        // The intent names the filter class, as the list's request would.
        giveResult(list, new Intent(list, TransactionsFilterActivity.class), filter);
    }

    private OperationRequestActivity openRequest(TransactionsActivity list, String description) {
        row(list, description).performClick();
        OperationRequestActivity request = follow(list);
        waitUntil(() -> !text(request, R.id.labelTotalAmount).isEmpty());
        return request;
    }

    /** Presses a row's approve, reject or cancel button and answers yes. */
    private void decide(TransactionsActivity list, String description, int buttonId) {
        View button = row(list, description).findViewById(buttonId);
        // Fails if the button is hidden, so tests can only decide through buttons actually
        // offered.
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // Lets the confirmation dialog appear before it is answered.
        idle();
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    private State.Person person(String email) {
        return state().person(state().userByEmail(email).personId);
    }

    private View row(Activity list, String description) {
        for (View row : rows(list)) {
            if (description.equals(((TextView) row.findViewById(R.id.labelDescription)).getText().toString())) {
                return row;
            }
        }
        // Reports the rows actually shown, to make a failure readable.
        throw new AssertionError("no row " + description + " in " + rowTexts(list));
    }

    /** Description, status and amount of each row shown. */
    private List<String> rowTexts(Activity list) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            // Joins description, status and amount with spaces, for example "Pago en Almacén Don
            // Pepe Aprobado -1.500,00".
            texts.add(((TextView) row.findViewById(R.id.labelDescription)).getText() + " "
                    + ((TextView) row.findViewById(R.id.labelStatus)).getText() + " "
                    + ((TextView) row.findViewById(R.id.labelAmount)).getText());
        }
        return texts;
    }

    private List<View> rows(Activity list) {
        // Reads the rows currently shown in the transactions list view.
        return rowsShown(list.findViewById(R.id.listTransactions));
    }
}
