/*
 * Drives the app's sign-in, activation, logout and launch flows end to end against the stub server
 * and checks both the screens and the server's recorded state. Each test starts from the launcher
 * or from a signed-in Home supplied by AppTestBase. It then clicks and types through real
 * activities and reads back State: users, sessions, device tokens and the outbox of sent codes.
 * Codes are never hard-coded. They are read from the outbox entry the server wrote, or delivered
 * as a synthetic SMS built by deliverPdu. Direct changes to State are made inside a synchronized
 * block on it.
 */
package com.telvevan.aplacash.clientes.session;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.telvevan.aplacash.clientes.AppTestBase;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.SessionManager;
import com.telvevan.aplacash.clientes.data.local.UserLocal;
import com.telvevan.aplacash.clientes.data.model.User;
import com.telvevan.aplacash.clientes.service.MyFirebaseMessagingService;
import com.telvevan.aplacash.clientes.ui.account.limits.AccountLimitsActivity;
import com.telvevan.aplacash.clientes.ui.home.HomeActivity;
import com.telvevan.aplacash.clientes.ui.login.LoginActivity;
import com.telvevan.aplacash.clientes.ui.login.terms.AcceptTermsActivity;
import com.telvevan.aplacash.clientes.ui.splash.SplashActivity;
import com.telvevan.aplacash.commons.utils.StringUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import stubserver.Seed;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in, activation codes, logout, device token and the launcher's routing. */
public class SessionTest extends AppTestBase {

    @Test
    public void signInStoresUserBalanceAndSessionAndOpensHome() {
        Activity home = signIn(Seed.ANA);

        assertTrue(home instanceof HomeActivity);
        State.User ana = state().userByEmail(Seed.ANA);
        User stored = UserLocal.getInstance().getCurrentUser().blockingGet();
        assertEquals(ana.id, (int) stored.getUserId());
        // Balances are doubles, so they are compared within a 0.001 tolerance.
        assertEquals(state().person(ana.personId).balance, stored.getBalance(), 0.001);
        // The token SessionManager keeps must resolve, in the server's session table, to Ana's own
        // user record.
        assertEquals(ana, state().userForToken(SessionManager.getInstance().getToken()));
        // Retried until the balance label shows the stored balance in the app's currency format,
        // so it passes once Home has filled it.
        waitUntil(() -> StringUtils.toCurrencyFormat(stored.getBalance(), true).equals(text(home, R.id.labelBalance)));
    }

    @Test
    public void pendingAccountSignsInWithTheCodesFromTheOutbox() {
        Activity login = submit(Seed.DIEGO, PASSWORD);
        waitUntil(() -> login.findViewById(R.id.layoutActivationCodeSms).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, login.findViewById(R.id.layoutActivationCodeEmail).getVisibility());
        // The first submit only reveals the two code fields. A second submit with both empty is
        // refused with the SMS message first.
        assertEquals(string(R.string.login_activation_code_required), latestToast());
        click(login, R.id.btnSubmit);
        assertEquals("Por favor indica el código de activación SMS", latestToast());

        // Codes come from the latest outbox entry on each channel, so they match what the server
        // issued for this attempt.
        type(login, R.id.inputActivationCodeSms, lastOutbox("sms").code());
        type(login, R.id.inputActivationCodeEmail, lastOutbox("email").code());
        click(login, R.id.btnSubmit);

        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(AcceptTermsActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Activation is recorded on the server, not just in the app.
        assertTrue(state().userByEmail(Seed.DIEGO).active());
    }

    @Test
    public void incomingActivationSmsFillsTheSmsCodeField() {
        Activity login = submit(Seed.DIEGO, PASSWORD);
        waitUntil(() -> login.findViewById(R.id.layoutActivationCodeSms).getVisibility() == View.VISIBLE);
        // The entry holds the number and text the SMS receiver will see.
        State.OutboxEntry sms = lastOutbox("sms");

        Application app = RuntimeEnvironment.getApplication();
        // SMS_RECEIVED is a broadcast Android restricts to holders of BROADCAST_SMS, and the
        // receiver side requires RECEIVE_SMS.
        shadowOf(app).grantPermissions(Manifest.permission.BROADCAST_SMS);
        // Uses the extras layout an SMS_RECEIVED intent carries: an array of raw PDUs and their
        // format.
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{deliverPdu(sms.to, sms.text)}).putExtra("format", "3gpp"),
                Manifest.permission.RECEIVE_SMS);
        // Lets the broadcast reach the app's receiver before the field is read.
        idle();

        assertEquals(Seed.DIEGO_SMS_CODE, text(login, R.id.inputActivationCodeSms));
    }

    @Test
    public void logoutFromHomeRemovesTheDeviceTokenAndShowsLogin() {
        Activity home = signIn(Seed.ANA);
        // Read before logout so the test can check that this exact token is removed.
        String device = FirebaseInstanceId.getInstance().getToken();

        shadowOf(home).clickMenuItem(R.id.actionLogout);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);

        // Logout goes through the splash screen, which routes a user with no session to Login.
        assertTrue(followAll(awaitStarted(home, SplashActivity.class)) instanceof LoginActivity);
        assertFalse(state().userByEmail(Seed.ANA).deviceTokens.contains(device));
        assertNull(UserLocal.getInstance().getCurrentUser().blockingGet());
        // Polled because the session token may be cleared after the Login screen appears.
        waitUntil(() -> SessionManager.getInstance().getToken() == null);
    }

    @Test
    public void deviceTokenIsRegisteredAtSignInAndWhenItChanges() {
        signIn(Seed.ANA);
        State.User ana = state().userByEmail(Seed.ANA);
        assertTrue(ana.deviceTokens.contains(FirebaseInstanceId.getInstance().getToken()));

        // Builds the intent FirebaseMessagingService handles for a new token, and delivers it
        // through create() then startCommand().
        Intent refresh = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN)
                .putExtra(FirebaseMessagingService.EXTRA_TOKEN, "token-renovado");
        Robolectric.buildService(MyFirebaseMessagingService.class, refresh).create().startCommand(0, 1);

        // ana is the server's live record, so polling its list sees the re-registration as it
        // happens.
        waitUntil(() -> ana.deviceTokens.contains("token-renovado"));
    }

    @Test
    public void signedInUserStartingTheAppAgainLandsOnHome() {
        signIn(Seed.ANA);

        assertTrue(launchApp() instanceof HomeActivity);
        // Relaunching reuses the stored session instead of opening a second one.
        assertEquals(1, state().sessions.size());
    }

    @Test
    public void loginFormChecksItsFieldsAndShowsTheServersRefusals() {
        // Both fields are left empty, so the first message asks for the e-mail.
        Activity login = submit(null, null);
        assertEquals("Por favor indica el correo electrónico", latestToast());
        type(login, R.id.inputEmail, Seed.ANA);
        click(login, R.id.btnSubmit);
        assertEquals("Por favor indica la contraseña", latestToast());

        // A wrong password for an existing user gets the same message as an unknown e-mail.
        type(login, R.id.inputPassword, "clave999");
        click(login, R.id.btnSubmit);
        awaitToast("El correo electrónico o la contraseña son incorrectos");

        type(login, R.id.inputEmail, Seed.ELENA);
        type(login, R.id.inputPassword, PASSWORD);
        click(login, R.id.btnSubmit);
        awaitToast("Cuenta bloqueada");

        type(login, R.id.inputEmail, Seed.ANA);
        // The password ends with a character outside the Basic Multilingual Plane (a surrogate
        // pair). It must be refused like any wrong password.
        type(login, R.id.inputPassword, "clave\uD83D\uDE00");
        click(login, R.id.btnSubmit);
        awaitToast("El correo electrónico o la contraseña son incorrectos");
        // None of the failed attempts opened another screen or kept a token.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(SessionManager.getInstance().getToken());
    }

    @Test
    public void callsWithAnUnknownOrMissingTokenAreRefused() {
        Activity home = signIn(Seed.ANA);
        shadowOf(home).clickMenuItem(R.id.actionAccount);
        Activity account = follow(home);
        // Clearing every session makes Ana's stored token unknown to the server while the app
        // still sends it.
        synchronized (state()) {
            state().sessions.clear();
        }

        openLimitsAndAwaitRefusal(account);
        // The second pass sends no token at all.
        SessionManager.getInstance().setToken(null);
        openLimitsAndAwaitRefusal(account);
    }

    /** The limits screen asks buscar_persona.php for the signed-in person; an HTTP error shows the app's own message. */
    private void openLimitsAndAwaitRefusal(Activity account) {
        click(account, R.id.btnAccountLimits);
        Activity limits = follow(account);
        assertTrue(limits instanceof AccountLimitsActivity);
        // The error toast comes first, and then the limits screen closes itself.
        awaitToast(string(R.string.signup_error_find_person));
        waitUntil(limits::isFinishing);
    }

    /** Opens Login from the launcher and submits the e-mail and password given (null leaves a field empty). */
    private Activity submit(String email, String password) {
        Activity login = launchApp();
        // When the e-mail is null the password is not typed either, whatever is passed.
        if (email != null) {
            type(login, R.id.inputEmail, email);
            type(login, R.id.inputPassword, password);
        }
        click(login, R.id.btnSubmit);
        return login;
    }

    /**
     * Walks the whole outbox and keeps the last entry whose channel matches. Returns null if the
     * channel has no entries.
     */
    private State.OutboxEntry lastOutbox(String channel) {
        State.OutboxEntry last = null;
        for (State.OutboxEntry e : state().outbox) {
            last = channel.equals(e.channel) ? e : last;
        }
        return last;
    }

    /** An SMS-DELIVER PDU (3GPP TS 23.040) from the number, with the text in UCS-2. */
    private static byte[] deliverPdu(String from, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);
        pdu.write(0x04);
        // The sender length byte counts digits, not bytes. pdu.write(int) keeps only the low 8
        // bits, so counts must stay below 256.
        pdu.write(from.length());
        pdu.write(0x81);
        // Digits are packed two per byte, so an odd count is padded with F. For example "123"
        // becomes "123F".
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            // The second digit of each pair goes into the high nibble. "12" packs to 0x21 and "3F"
            // packs to 0xF3, since Character.digit('F', 16) is 15.
            pdu.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
        }
        pdu.write(0x00);
        pdu.write(0x08);
        pdu.write(new byte[]{0x42, 0x10, 0x10, 0x21, 0, 0, 0}, 0, 7);
        // UTF-16BE gives two bytes per character of the text. The single length byte written next
        // is the byte count, so "1234" writes 8.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        return pdu.toByteArray();
    }
}
