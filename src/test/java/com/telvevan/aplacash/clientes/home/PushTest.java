/*
 * Feeds data messages to MyFirebaseMessagingService as the push service would, then checks the
 * system notifications Robolectric records. push builds the messaging intent with event, title and
 * message extras, creates and starts the service, and idles so its work runs. notifications reads
 * the shadow notification manager and opens finds the screen a notification's tap leads to. The
 * tests cover a signed-in user, no user, and an open notifications screen that takes the message
 * itself.
 */
package com.telvevan.aplacash.clientes.home;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telvevan.aplacash.clientes.AppTestBase;
import com.telvevan.aplacash.clientes.service.MyFirebaseMessagingService;
import com.telvevan.aplacash.clientes.ui.chat.ChatActivity;
import com.telvevan.aplacash.clientes.ui.notifications.NotificationsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.LocalDate;

import stubserver.Api;
import stubserver.Seed;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Push messages shown as notifications, or taken by the open notifications screen. */
public class PushTest extends AppTestBase {

    @Test
    public void aSignedInUserGetsChatAndGenericNotificationsThatOpenTheirScreens() {
        signIn(Seed.ANA);
        // The Java literal holds a backslash followed by n, not a line break; the assertion below
        // expects the shown text to carry a real newline.
        push("nuevo_mensaje", "Bruno Díaz", "¿Venís el sábado?\\nTraé hielo");
        push("envio_dinero", "Recibiste dinero", "Bruno Díaz te envió $ 500,00");
        // A message with no event is not shown, which is why exactly two notifications are
        // counted.
        push(null, "Aviso", "Un mensaje sin evento no se muestra");

        assertEquals(2, notifications().size());
        // getNotification looks up by notification id, not by position: the chat one has id 1 and
        // the generic one id 0.
        Notification chat = notifications().getNotification(1);
        assertEquals("Bruno Díaz", shadowOf(chat).getContentTitle());
        assertEquals("¿Venís el sábado?\nTraé hielo", shadowOf(chat).getContentText());
        assertEquals(ChatActivity.class.getName(), opens(chat));
        Notification generic = notifications().getNotification(0);
        assertEquals("Bruno Díaz te envió $ 500,00", shadowOf(generic).getContentText());
        assertEquals(NotificationsActivity.class.getName(), opens(generic));
    }

    @Test
    public void withNoUserSignedInNoNotificationIsShown() {
        launchApp();
        push("nuevo_mensaje", "Bruno Díaz", "Hola");
        push("envio_dinero", "Recibiste dinero", "Bruno Díaz te envió $ 500,00");

        assertEquals(0, notifications().size());
    }

    @Test
    public void theOpenNotificationsScreenTakesTheGenericMessageAndRefreshesItsList() {
        signIn(Seed.ANA);
        // The screen is started directly with an empty bundle, not from Home, and must show its
        // five rows before the push arrives.
        NotificationsActivity screen = start(NotificationsActivity.newIntent(RuntimeEnvironment.getApplication(), new Bundle()));
        waitUntil(() -> NotificationsTest.rows(screen).size() == 5);
        State s = state();
        synchronized (s) {
            // Dated at the end of today: the seed dates today's notifications at 8 a.m., which is
            // later than now when the suite runs in the early morning
            s.notify(s.userByEmail(Seed.ANA), "Recibiste $ 150,00 de Bruno Díaz", null, null).ts =
                    Api.ts(LocalDate.now().atTime(23, 59, 59));
        }
        // The push only prompts the screen to reload; the new row comes from the notification
        // added to State above, dated so it sorts first.
        push("envio_dinero", "Recibiste dinero", "Recibiste $ 150,00 de Bruno Díaz");

        waitUntil(() -> NotificationsTest.rows(screen).size() == 6);
        assertEquals("Recibiste $ 150,00 de Bruno Díaz", NotificationsTest.descriptions(screen).get(0));
        // No system notification means the open screen took the message instead of posting it.
        assertEquals(0, notifications().size());
    }

    /** Hands a data message to the messaging service as the push service does. */
    private void push(String event, String title, String message) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("evento", event).putExtra("titulo", title).putExtra("mensaje", message);
        // startCommand with flags 0 and start id 1 delivers the intent as one started command.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        idle();
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** The screen a notification's tap opens (last of its back stack). */
    private static String opens(Notification notification) {
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        // The content intent may hold a back stack; the last intent is the screen the user lands
        // on.
        return intents[intents.length - 1].getComponent().getClassName();
    }
}
