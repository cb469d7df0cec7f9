/*
 * Walks the password recovery flow from Login. An e-mail step makes the server store a reset code
 * and send it. A code step sets the new password. requestCode opens the screen, asks for the code
 * and keeps Login in a field so the test can sign in afterwards. Results are checked against the
 * server's stored MD5 password hash.
 */
package com.telvevan.aplacash.clientes.signup;

import android.app.Activity;

import com.telvevan.aplacash.clientes.AppTestBase;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.home.HomeActivity;
import com.telvevan.aplacash.clientes.ui.login.recoverpassword.RecoverPasswordActivity;

import org.junit.Test;

import stubserver.Api;
import stubserver.Seed;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Recover the password from the login screen with a code sent by e-mail. */
public class RecoverPasswordTest extends AppTestBase {

    /**
     * Login stays open beneath the recovery screen, so the test can sign in with the new password.
     */
    private Activity login;

    @Test
    public void theCodeSentByEmailSetsANewPasswordThatSignsIn() {
        Activity recover = requestCode(Seed.BRUNO);
        // The newest outbox entry is the recovery mail just sent.
        State.OutboxEntry mail = state().outbox.get(state().outbox.size() - 1);
        assertEquals(Seed.BRUNO, mail.to);

        // The e-mail from the first step is carried into the code step.
        assertEquals(Seed.BRUNO, text(recover, R.id.inputEmail));
        type(recover, R.id.inputActivationCode, mail.code());
        type(recover, R.id.inputPassword, "otra456");
        click(recover, R.id.btnRecoverPassword);
        waitUntil(recover::isFinishing);
        assertEquals(string(R.string.login_password_recovered), latestToast());
        // The server stores the MD5 of the new password.
        assertEquals(Api.md5("otra456"), state().userByEmail(Seed.BRUNO).passwordMd5);

        // The old password no longer works.
        type(login, R.id.inputEmail, Seed.BRUNO);
        type(login, R.id.inputPassword, PASSWORD);
        click(login, R.id.btnSubmit);
        awaitToast("El correo electrónico o la contraseña son incorrectos");
        type(login, R.id.inputPassword, "otra456");
        click(login, R.id.btnSubmit);
        awaitStarted(login, HomeActivity.class);
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndKeepsThePassword() {
        Activity recover = requestCode(Seed.ANA);
        String code = state().userByEmail(Seed.ANA).resetCode;
        // Chooses a code that cannot equal the stored one: "111111" if the real code is "000000",
        // else "000000".
        type(recover, R.id.inputActivationCode, code.equals("000000") ? "111111" : "000000");
        type(recover, R.id.inputPassword, "otra456");
        click(recover, R.id.btnRecoverPassword);
        awaitToast("El código de recuperación es incorrecto");
        // The stored hash is still that of the original password.
        assertEquals(Api.md5(PASSWORD), state().userByEmail(Seed.ANA).passwordMd5);
    }

    /** Login's "recover password" button and the first step with the e-mail. */
    private Activity requestCode(String email) {
        login = launchApp();
        click(login, R.id.btnRecoverPassword);
        Activity recover = follow(login);
        assertTrue(recover instanceof RecoverPasswordActivity);
        type(recover, R.id.inputEmail, email);
        click(recover, R.id.btnReceiveEmail);
        awaitToast(string(R.string.login_send_email_success));
        return recover;
    }
}
