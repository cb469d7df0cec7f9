/*
 * Drives the notifications list for a signed-in user and checks it against the stub server's
 * State. openNotifications signs in, waits for the bell badge, taps the bell and waits for rows;
 * the tests then read each row's description and unread dot. notification maps a row back to its
 * server record by matching description text. rows and descriptions are package-visible so the
 * push tests can watch the same list refresh.
 */
package com.telvevan.aplacash.clientes.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.telvevan.aplacash.clientes.AppTestBase;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.home.HomeActivity;
import com.telvevan.aplacash.clientes.ui.notifications.NotificationsActivity;
import com.telvevan.aplacash.clientes.ui.transactions.detail.TransactionDetailActivity;
import com.telvevan.aplacash.clientes.ui.transactions.operationrequest.OperationRequestActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Seed;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** List the notifications and mark them seen, and open one. */
public class NotificationsTest extends AppTestBase {

    @Test
    public void theBellListsTheServersNotificationsAndMarksThemSeen() {
        NotificationsActivity screen = openNotifications(Seed.ANA);

        // Newest first; only the oldest one was opened before
        assertEquals(Arrays.asList("Farmacia Central te solicita un pago de $ 800,00",
                "Bruno Díaz te envió $ 500,00. Aprobá o rechazá el envío.",
                "Tenés un préstamo preaprobado de hasta $ 50.000,00",
                "Bruno Díaz rechazó tu envío de $ 300,00",
                "Recibiste $ 2.000,00 de Bruno Díaz"), descriptions(screen));
        // The unread dots follow the same newest-first order, so only the fifth and oldest row is
        // shown as already opened.
        assertEquals(Arrays.asList(true, true, true, true, false), unread(screen));
        // Showing the list makes the server mark Ana's notifications seen; unseen counts what is
        // left and reaches 0 once that request has landed.
        waitUntil(() -> unseen(Seed.ANA) == 0);
    }

    @Test
    public void openingANotificationMarksItOpenedAndShowsWhatItPointsTo() {
        NotificationsActivity screen = openNotifications(Seed.ANA);
        // Row 1 carries an operation request and row 4 a movement; their records are read before
        // tapping so the intent extras can be compared with them.
        State.Notification request = notification(screen, 1);
        State.Notification movement = notification(screen, 4);

        rows(screen).get(1).findViewById(R.id.background).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(OperationRequestActivity.class.getName(), next.getComponent().getClassName());
        // requestId is unboxed to int to compare with getIntExtra, whose fallback is 0 when the
        // extra is missing.
        assertEquals((int) request.requestId, next.getIntExtra("ARG_OPERATION_REQUEST_ID", 0));
        // The dot hides only after the server's answer, and selected on the record is the server's
        // side of the same mark.
        waitUntil(() -> !unread(screen).get(1));
        assertTrue(request.selected);

        rows(screen).get(4).findViewById(R.id.background).performClick();
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TransactionDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals((int) movement.movementId, next.getIntExtra("ARG_TRANSACTION_CC_ID", 0));

        // The loan offer points to neither: it is only marked opened
        rows(screen).get(2).findViewById(R.id.background).performClick();
        waitUntil(() -> !unread(screen).get(2));
        assertTrue(notification(screen, 2).selected);
        // null means the loan-offer tap started no screen at all.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** Signs in, taps the bell (whose badge clears) and waits for the list. */
    private NotificationsActivity openNotifications(String email) {
        HomeActivity home = (HomeActivity) signIn(email);
        View bell = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.actionNotifications).getActionView();
        // The badge must show a count before the tap, or the next assertion could not tell a
        // cleared badge from one never filled.
        waitUntil(() -> HomeTest.notificationsBadge(home) != null);
        bell.performClick();
        assertNull(HomeTest.notificationsBadge(home));
        NotificationsActivity screen = awaitStarted(home, NotificationsActivity.class);
        waitUntil(() -> rows(screen).size() > 0);
        return screen;
    }

    /** The server's notification shown at that row. */
    private State.Notification notification(Activity screen, int row) {
        String description = descriptions(screen).get(row);
        // The first record with that description wins, so two notifications with equal text would
        // both map to the earlier one in State.
        return state().notifications.stream().filter(n -> n.description.equals(description)).findFirst().get();
    }

    private int unseen(String email) {
        int count = 0;
        for (State.Notification n : state().notifications) {
            // The user is looked up by email on each pass; only that user's records not yet seen
            // add 1.
            count += n.userId == state().userByEmail(email).id && !n.seen ? 1 : 0;
        }
        return count;
    }

    /** The rows of the list, laid out as on screen. */
    static List<View> rows(Activity screen) {
        return rowsShown(screen.findViewById(R.id.listNotifications));
    }

    static List<String> descriptions(Activity screen) {
        return texts(screen.findViewById(R.id.listNotifications), R.id.labelDescription);
    }

    private static List<Boolean> unread(Activity screen) {
        List<Boolean> dots = new ArrayList<>();
        for (View row : rows(screen)) {
            // A row counts as unread exactly while its dot is visible.
            dots.add(row.findViewById(R.id.unreadNotificationDot).getVisibility() == View.VISIBLE);
        }
        return dots;
    }
}
