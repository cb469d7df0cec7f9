/*
 * Runs the sign-up flow from Login. The form opens the person search, a scanned DNI barcode is
 * checked there, and the result is handed back to the form. The form is filled, confirmed in a
 * dialog and sent to the server. startSignUp stores login, form and formRequest in fields, and
 * toForm and fill depend on them, so the helpers must run in that order within one test. Server
 * replies are read back from State, including the activation codes in its outbox, which are then
 * used to sign in.
 */
package com.telvevan.aplacash.clientes.signup;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.telvevan.aplacash.clientes.AppTestBase;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.account.signup.createuser.termsandpolicy.policy.PolicyActivity;
import com.telvevan.aplacash.clientes.ui.account.signup.createuser.termsandpolicy.terms.TermsActivity;
import com.telvevan.aplacash.clientes.ui.account.signup.findperson.FindPersonActivity;
import com.telvevan.aplacash.clientes.ui.home.HomeActivity;

import org.junit.Test;

import stubserver.Reply;
import stubserver.Seed;
import stubserver.State;
import stubserver.StubServer.Auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Create an account from the login screen, and the terms and policy linked from its form. */
public class CreateAccountTest extends AppTestBase {

    /**
     * An @-separated barcode as scanned from a DNI. The form takes the first name JUAN and the
     * document number 38111222 from it.
     */
    private static final String NEW_DNI = "00512345678@PEREZ@JUAN@M@38111222@A@15/05/1994@20/06/2015@200";

    /**
     * Login stays open beneath the sign-up screens and is reused to sign in after the account is
     * created.
     */
    private Activity login;
    /** The sign-up form (CreateUserActivity) and its request for the person search. */
    private Activity form;
    /**
     * Kept so toForm can replay the form's request with the finder's result, the way the system
     * would return it.
     */
    private Intent formRequest;

    @Test
    public void aNewPersonScansTheDniFillsTheFormAndSignsInWithTheCodes() {
        openForm(NEW_DNI);
        assertEquals("JUAN", text(form, R.id.inputFirstName));
        assertEquals("38111222", text(form, R.id.inputDni));
        // "posa" is typed as a search term and matches the Posadas entry, shown with its postal
        // code.
        pickLocality(form, "posa");
        assertEquals("3300 - Posadas (Misiones)", text(form, R.id.inputLocality));
        fill("juan@correo.test");
        // Answers yes to the confirmation dialog fill left open; only then is the account sent.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitUntil(form::isFinishing);
        assertEquals(string(R.string.signup_user_created, "juan@correo.test"), latestToast());

        State.User u = state().userByEmail("juan@correo.test");
        State.Person p = state().person(u.personId);
        assertTrue(u.pendingActivation());
        assertEquals("38111222", p.dni);
        // The stored phone joins the characteristic and the number typed by fill: "0376" +
        // "154999888" gives "0376154999888".
        assertEquals("0376154999888", p.phone());
        // Each code is the latest one sent on its channel to that exact address.
        String sms = code("sms", p.phone());
        String mail = code("email", u.email);

        type(login, R.id.inputEmail, "juan@correo.test");
        type(login, R.id.inputPassword, "nueva123");
        click(login, R.id.btnSubmit);
        awaitToast(string(R.string.login_activation_code_required));
        type(login, R.id.inputActivationCodeSms, sms);
        type(login, R.id.inputActivationCodeEmail, mail);
        click(login, R.id.btnSubmit);
        awaitStarted(login, HomeActivity.class);
        // u is the server's live record, so it reflects the activation done by this sign-in.
        assertTrue(u.active());
    }

    @Test
    public void theFormLinksOpenTheServersTermsAndPolicy() {
        openForm(NEW_DNI);
        TextView label = form.findViewById(R.id.labelTermsAndConditions);
        // The label holds two clickable spans, in order: terms first, then policy.
        ClickableSpan[] links = ((Spanned) label.getText()).getSpans(0, label.length(), ClickableSpan.class);

        links[0].onClick(label);
        Activity terms = follow(form);
        assertTrue(terms instanceof TermsActivity);
        waitUntil(() -> text(terms, R.id.labelTermsAndPolicy).contains("Términos y condiciones de uso de AplaCash"));

        links[1].onClick(label);
        Activity policy = follow(form);
        assertTrue(policy instanceof PolicyActivity);
        waitUntil(() -> text(policy, R.id.labelTermsAndPolicy).contains("Tratamos tus datos personales"));

        // Re-registering both pages to answer 503 with an empty body makes the next opening of
        // each screen hit its error path.
        server().register("terminos_y_condiciones.php", Auth.PUBLIC, call -> new Reply(503, "text/plain", new byte[0]));
        server().register("politica_privacidad.php", Auth.PUBLIC, call -> new Reply(503, "text/plain", new byte[0]));
        links[0].onClick(label);
        follow(form);
        awaitToast(string(R.string.terms_conditions_error_get_terms));
        links[1].onClick(label);
        follow(form);
        awaitToast(string(R.string.terms_policy_error_get_policy));
    }

    @Test
    public void theLookupStopsRegisteredPeopleAndPrefillsKnownOnes() {
        // Ana's document belongs to a registered person, so the search refuses it and stays open.
        Activity finder = scanDni(startSignUp(), "00412345678@GOMEZ@ANA@F@30111222@A@14/03/1988");
        awaitToast(string(R.string.signup_person_exists));
        assertFalse(finder.isFinishing());

        // A string without the barcode's @ fields is rejected locally with the format message.
        scanDni(finder, "no es un DNI");
        assertEquals(string(R.string.signup_scan_dni_invalid_format), latestToast());

        // Gabriela is known to the server. The form shows its own record's name ("Gabriela", not
        // the barcode's GABY) and locks the field.
        toForm(scanDni(finder, "00412345678@ROMERO@GABY@F@" + Seed.GABRIELA_DNI + "@A@01/12/1989"));
        assertEquals("Gabriela", text(form, R.id.inputFirstName));
        assertFalse(form.findViewById(R.id.inputFirstName).isEnabled());
    }

    @Test
    public void theServerRefusesATakenEmailOrDocument() {
        openForm(NEW_DNI);
        pickLocality(form, "3300");
        // Ana's e-mail is already registered, so the server refuses the new account.
        fill(Seed.ANA);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        awaitToast("Ya existe una cuenta registrada con ese correo electrónico");

        openForm("00412345678@SOSA@ELENA@F@40999000@A@09/05/1997");
        pickLocality(form, "3300");
        fill("elena.nueva@correo.test");
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        awaitToast("Ya existe una cuenta registrada con ese documento");
        // The refused attempt created no user.
        assertEquals(null, state().userByEmail("elena.nueva@correo.test"));
    }

    @Test
    public void theFormChecksEachFieldWithItsMessage() {
        openForm(NEW_DNI);
        // Each row types one more field, keeping earlier ones, then submits and expects the
        // message for the next field still missing or invalid. For example "abcdef" has no digit,
        // so the password rule fails. Even "abc123" in the confirmation leads to the phone
        // message, since the phone is still empty.
        Object[][] steps = {
                {R.id.inputEmail, "", "Por favor indica el correo electrónico"},
                {R.id.inputEmail, "juan@correo.test", "Por favor confirma el correo electrónico"},
                {R.id.inputConfirmEmail, "juan@otro.test", "Los correos electrónicos no coinciden"},
                {R.id.inputConfirmEmail, "juan@correo.test", "Por favor indica la contraseña"},
                {R.id.inputPassword, "abcdef", "La contraseña debe tener al menos 6 caracteres, una letra y un número"},
                {R.id.inputPassword, "abc123", "Por favor confirma la contraseña"},
                {R.id.inputConfirmPassword, "abc124", "Las contraseñas no coinciden"},
                {R.id.inputConfirmPassword, "abc123", "La combinación característica/número de teléfono es inválida"},
                {R.id.inputPhoneCharacteristic, "0376", "La combinación característica/número de teléfono es inválida"},
                {R.id.inputPhoneNumber, "154999888", "Por favor selecciona una localidad"},
        };
        for (Object[] step : steps) {
            type(form, (Integer) step[0], (String) step[1]);
            click(form, R.id.btnSubmit);
            assertEquals(step[2], latestToast());
        }
        // Once the phone is valid, the checks move on to locality, then street, then number.
        pickLocality(form, "posa");
        click(form, R.id.btnSubmit);
        assertEquals("Por favor indica la calle de la dirección", latestToast());
        type(form, R.id.inputAddressStreet, "Colón");
        click(form, R.id.btnSubmit);
        assertEquals("Por favor indica el número de la dirección", latestToast());
    }

    /** Login's sign-up button: the form opens and asks at once for the person (FindPersonActivity). */
    private Activity startSignUp() {
        login = launchApp();
        click(login, R.id.btnSignUp);
        form = follow(login);
        // Peeked, not consumed, so follow can still start the finder and the request is kept for
        // giveResult.
        formRequest = shadowOf(form).peekNextStartedActivity();
        Activity finder = follow(form);
        assertTrue(finder instanceof FindPersonActivity);
        return finder;
    }

    /** Waits for the person search to close and hands the person to the form. */
    private void toForm(Activity finder) {
        waitUntil(finder::isFinishing);
        giveResult(form, formRequest, finder);
    }

    private void openForm(String barcode) {
        toForm(scanDni(startSignUp(), barcode));
    }

    /** Fills the rest of the form with a valid account and submits it. */
    private void fill(String email) {
        type(form, R.id.inputEmail, email);
        type(form, R.id.inputConfirmEmail, email);
        type(form, R.id.inputPassword, "nueva123");
        type(form, R.id.inputConfirmPassword, "nueva123");
        type(form, R.id.inputPhoneCharacteristic, "0376");
        type(form, R.id.inputPhoneNumber, "154999888");
        type(form, R.id.inputAddressStreet, "Colón");
        type(form, R.id.inputAddressNumber, "1620");
        click(form, R.id.btnSubmit);
        // Submitting only shows the confirmation. The caller must press its positive button for
        // the account to be sent.
        assertEquals(string(R.string.signup_confirm_create_user), dialogMessage());
    }

    /** The code sent last on the channel to the address. */
    private String code(String channel, String to) {
        // Later matches overwrite earlier ones. The result is null if nothing was sent on that
        // channel to that address.
        String code = null;
        for (State.OutboxEntry e : state().outbox) {
            if (e.channel.equals(channel) && e.to.equals(to)) {
                code = e.code();
            }
        }
        return code;
    }
}
