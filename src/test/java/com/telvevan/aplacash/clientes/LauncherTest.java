/*
 * Launches the app with no stored user and expects the login screen, with its e-mail field,
 * password field and submit button all visible.
 */
package com.telvevan.aplacash.clientes;

import android.app.Activity;
import android.view.View;

import com.telvevan.aplacash.clientes.ui.login.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LauncherTest extends AppTestBase {

    @Test
    public void withNoStoredUserTheLauncherShowsTheLoginScreen() {
        Activity screen = launchApp();

        assertTrue(screen instanceof LoginActivity);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.inputEmail).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.inputPassword).getVisibility());
        // Visibility is checked, not just presence, so a layout that inflates these views but
        // hides them fails.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnSubmit).getVisibility());
    }
}
