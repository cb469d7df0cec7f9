/*
 * Signs in a seeded user whose terms are pending, and checks that the terms screen loads the
 * server's text and the user's name. Submitting without ticking the box is refused. Ticking and
 * submitting reaches Home and marks the acceptance on the server.
 */
package com.telvevan.aplacash.clientes.signup;

import android.app.Activity;
import android.widget.CheckBox;

import com.telvevan.aplacash.clientes.AppTestBase;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.home.HomeActivity;
import com.telvevan.aplacash.clientes.ui.login.terms.AcceptTermsActivity;

import org.junit.Test;

import stubserver.Seed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A user with terms pending accepts them after signing in. */
public class AcceptTermsTest extends AppTestBase {

    @Test
    public void aUserWithPendingTermsReadsTicksAndAcceptsThemToReachHome() {
        Activity terms = signIn(Seed.FEDERICO);
        assertTrue(terms instanceof AcceptTermsActivity);
        // Waits until both the server's terms text and the user's full name have been loaded into
        // the screen.
        waitUntil(() -> text(terms, R.id.labelTermsAndConditions).contains("Términos y condiciones de uso de AplaCash")
                && text(terms, R.id.labelName).equals("Federico Paz"));

        // The checkbox starts unticked, so the first submit is refused with a toast.
        click(terms, R.id.btnSubmit);
        assertEquals("Debes aceptar los términos y condiciones para poder continuar", latestToast());

        ((CheckBox) terms.findViewById(R.id.checkAcceptTerms)).setChecked(true);
        click(terms, R.id.btnSubmit);
        awaitStarted(terms, HomeActivity.class);
        // Acceptance is stored on the server, not just in the app.
        assertTrue(state().userByEmail(Seed.FEDERICO).termsAccepted);
    }
}
