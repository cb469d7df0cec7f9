/*
 * End-to-end tests of the account screens, driven through the UI against the stub server's State,
 * which each test both edits and inspects. Each test gets in through openAccount or openEdit.
 * These walk Home's menu to the account and, for edits, on through the admin screen to one edit
 * form. Tests then type, submit and assert on three things: the toast shown, the stub server's
 * user or person record, and the user cached by UserLocal. Messages expected at once are read with
 * latestToast right after the click, while those that come later are waited for with awaitToast or
 * waitUntil.
 */
package com.telvevan.aplacash.clientes.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.telvevan.aplacash.clientes.AppTestBase;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.local.UserLocal;
import com.telvevan.aplacash.clientes.ui.home.HomeActivity;
import com.telvevan.aplacash.clientes.ui.login.LoginActivity;
import com.telvevan.aplacash.clientes.ui.splash.SplashActivity;
import com.telvevan.aplacash.commons.utils.StringUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import stubserver.Api;
import stubserver.Seed;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account: avatar, e-mail, phone, nickname, password, limits, and their rules. */
public class AccountTest extends AppTestBase {

    /**
     * Set by the first openAccount of a test and reused by later calls, so a second openEdit in
     * the same test does not sign in again; tests that switch users pass it to logout.
     */
    private HomeActivity home;

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theAccountShowsTheUserAndAPickedPictureBecomesTheAvatar() {
        Activity account = openAccount(Seed.ANA);
        // The name is waited for because the labels fill in after the screen opens; the balance
        // must be the seeded figure in the app's currency format.
        waitUntil(() -> "Ana Gómez".equals(text(account, R.id.labelName)));
        assertEquals(Seed.ANA, text(account, R.id.labelEmail));
        assertEquals("$ 17.500,00", text(account, R.id.labelBalance));

        State.User ana = state().userByEmail(Seed.ANA);
        // Kept so the wait below can tell when the server has stored a different avatar id.
        int seeded = ana.avatarId;
        click(account, R.id.layoutAvatar);
        // Tapping the avatar starts a crop screen for result; the test starts it itself from the
        // recorded intent, and the cropper in turn asks for a picture with ACTION_GET_CONTENT.
        IntentForResult crop = shadowOf(account).getNextStartedActivityForResult();
        Activity cropper = start(crop.intent);
        IntentForResult pick = shadowOf(cropper).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        byte[] red = redPng();
        // The picked URI is served from the in-memory red PNG, so the cropper reads real image
        // bytes.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(red));
        // Hands the gallery result to the cropper, then the cropper's result back to the account
        // screen, completing the chain a user would go through.
        shadowOf(cropper).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        giveResult(account, crop.intent, cropper);

        // First the server's avatar id must change, then the centre of the shown picture must be
        // clearly red (red channel above 200), proving the new image reached the view.
        waitUntil(() -> ana.avatarId != seeded);
        waitUntil(() -> Color.red(centre(account.findViewById(R.id.imageAvatar))) > 200);
        // The cached user's avatar URL must match the server's URL for the new id, so the local
        // copy was refreshed as well.
        assertEquals(state().imageUrl(ana.avatarId), UserLocal.getInstance().getCurrentUser().blockingGet().getAvatarUrl());
    }

    @Test
    public void aNewEmailSignsOutAndThenSignsIn() {
        Activity email = openEdit(Seed.ANA, R.id.btnEditEmail);
        waitUntil(() -> Seed.ANA.equals(text(email, R.id.inputEmail)));
        type(email, R.id.inputEmail, "ana.nueva@aplacash.test");
        type(email, R.id.inputConfirmEmail, "ana.nueva@aplacash.test");
        submitWithPassword(email, PASSWORD);

        // After a new e-mail the app goes through the splash screen; followAll is given it and
        // returns the screen the chain ends on, which must accept the new address.
        Activity login = followAll(awaitStarted(email, SplashActivity.class));
        // User 1 is Ana's record in the stub state, the same record other tests compare with
        // Seed.ANA.
        assertEquals("ana.nueva@aplacash.test", state().user(1).email);
        assertTrue(signIn(login, "ana.nueva@aplacash.test", PASSWORD) instanceof HomeActivity);
    }

    @Test
    public void aNewPhoneIsStoredAndSignsOut() {
        Activity phone = openEdit(Seed.ANA, R.id.btnEditPhone);
        waitUntil(() -> "154111222".equals(text(phone, R.id.inputPhoneNumber)));
        // The form splits the stored phone in two; the server keeps them joined, e.g. 0351 and
        // 156777888 give 0351156777888.
        assertEquals("0376", text(phone, R.id.inputPhoneCharacteristic));
        type(phone, R.id.inputPhoneCharacteristic, "0351");
        type(phone, R.id.inputPhoneNumber, "156777888");
        submitWithPassword(phone, PASSWORD);

        assertTrue(followAll(awaitStarted(phone, SplashActivity.class)) instanceof LoginActivity);
        assertEquals("0351156777888", state().person(1).phone());
    }

    @Test
    public void aNicknameIsRequiredAndStored() {
        Activity nickname = openEdit(Seed.ANA, R.id.btnEditNickname);
        waitUntil(() -> "anita".equals(text(nickname, R.id.inputNickname)));
        // An empty nickname is refused on the screen itself; bruno_d is then refused as taken, and
        // the cached user must still say anita before a free name goes through.
        type(nickname, R.id.inputNickname, "");
        submitWithPassword(nickname, PASSWORD);
        assertEquals("Por favor indica el apodo", latestToast());
        type(nickname, R.id.inputNickname, "bruno_d");
        submitWithPassword(nickname, PASSWORD);
        awaitToast("Ese apodo ya está en uso");
        assertEquals("anita", UserLocal.getInstance().getCurrentUser().blockingGet().getNickname());

        type(nickname, R.id.inputNickname, "ana_g");
        submitWithPassword(nickname, PASSWORD);
        awaitToast(string(R.string.common_update_data_success));
        assertEquals("ana_g", state().user(1).nickname);
    }

    @Test
    public void aNewPasswordSignsInAndTheOldOneNoLonger() {
        Activity password = openEdit(Seed.ANA, R.id.btnChangePassword);
        changePassword(password, PASSWORD, "nueva456", "nueva456");
        awaitToast(string(R.string.change_password_change_success));
        // A successful change shows its toast and closes the screen.
        assertTrue(password.isFinishing());

        // Logs out from the Home kept in the field, then checks that the old password fails while
        // the new one signs in.
        Activity login = logout(home);
        type(login, R.id.inputEmail, Seed.ANA);
        type(login, R.id.inputPassword, PASSWORD);
        click(login, R.id.btnSubmit);
        awaitToast("El correo electrónico o la contraseña son incorrectos");
        assertTrue(signIn(login, Seed.ANA, "nueva456") instanceof HomeActivity);
    }

    @Test
    public void theLimitsAreTheServers() {
        Activity account = openAccount(Seed.ANA);
        State.Person ana = state().person(1);
        // Changed before the limits screen is opened, so the value it shows must come from the
        // server; 12345.5 must read $ 12.345,50, with a dot for thousands and a comma before two
        // decimals.
        synchronized (state()) {
            ana.limitSendMoney = 12345.5;
        }
        click(account, R.id.btnAccountLimits);
        Activity limits = follow(account);

        waitUntil(() -> "$ 12.345,50".equals(text(limits, R.id.labelSendMoneyLimit)));
        // The other limits are compared with the app's own currency formatter applied to the
        // seeded values.
        assertEquals(StringUtils.toCurrencyFormat(ana.limitBuyCredit, true), text(limits, R.id.labelBuyCreditLimit));
        assertEquals(StringUtils.toCurrencyFormat(ana.limitPayStores, true), text(limits, R.id.labelPayStoreLimit));
        assertEquals(StringUtils.toCurrencyFormat(ana.limitCashout, true), text(limits, R.id.labelCashoutLimit));
        assertEquals(StringUtils.toCurrencyFormat(ana.limitBalance, true), text(limits, R.id.labelBalanceLimit));
    }

    @Test
    public void anEmailInUseIsRefusedAndTheStoredOneStays() {
        Activity email = openEdit(Seed.ANA, R.id.btnEditEmail);
        waitUntil(() -> Seed.ANA.equals(text(email, R.id.inputEmail)));
        // The checks come in order: missing confirmation, mismatched confirmation, then an address
        // another account already has; none may change the server's or the cached e-mail.
        type(email, R.id.inputEmail, Seed.BRUNO);
        submitWithPassword(email, PASSWORD);
        assertEquals("Por favor confirma el correo electrónico", latestToast());
        type(email, R.id.inputConfirmEmail, "otro@aplacash.test");
        submitWithPassword(email, PASSWORD);
        assertEquals("Los correos electrónicos no coinciden", latestToast());

        type(email, R.id.inputConfirmEmail, Seed.BRUNO);
        submitWithPassword(email, PASSWORD);
        awaitToast("Ya existe una cuenta registrada con ese correo electrónico");
        assertEquals(Seed.ANA, state().user(1).email);
        assertEquals(Seed.ANA, UserLocal.getInstance().getCurrentUser().blockingGet().getEmail());
    }

    @Test
    public void aWrongCurrentPasswordChangesNothing() {
        Activity password = openEdit(Seed.ANA, R.id.btnChangePassword);
        changePassword(password, "clave999", "nueva456", "nueva456");
        awaitToast("La contraseña actual es incorrecta");
        // A wrong current password must leave the stored MD5 hash as it was.
        assertEquals(Api.md5(PASSWORD), state().user(1).passwordMd5);

        // The phone form is reached through the same Home; 1577788 is refused as an invalid
        // characteristic/number pair before a wrong password is tried with a valid number.
        Activity phone = openEdit(Seed.ANA, R.id.btnEditPhone);
        waitUntil(() -> "154111222".equals(text(phone, R.id.inputPhoneNumber)));
        type(phone, R.id.inputPhoneNumber, "1577788");
        submitWithPassword(phone, PASSWORD);
        assertEquals("La combinación característica/número de teléfono es inválida", latestToast());
        type(phone, R.id.inputPhoneNumber, "156777888");
        submitWithPassword(phone, "clave999");
        awaitToast("La contraseña es incorrecta");
        assertEquals("0376154111222", state().person(1).phone());
        assertEquals(Seed.ANA, UserLocal.getInstance().getCurrentUser().blockingGet().getEmail());
    }

    @Test
    public void aWeakOrUnconfirmedNewPasswordIsNotSent() {
        Activity password = openEdit(Seed.ANA, R.id.btnChangePassword);
        String weak = "La contraseña debe tener al menos 6 caracteres, una letra y un número";
        // abcdef has no digit and ab12 is too short, so both give the same strength message; the
        // mismatch is checked last, and the stored hash must not change after any of them.
        changePassword(password, PASSWORD, "abcdef", "abcdef");
        assertEquals(weak, latestToast());
        changePassword(password, PASSWORD, "ab12", "ab12");
        assertEquals(weak, latestToast());
        changePassword(password, PASSWORD, "nueva456", "nueva457");
        assertEquals("Las contraseñas no coinciden", latestToast());
        assertEquals(Api.md5(PASSWORD), state().user(1).passwordMd5);
    }

    /** Signs in and opens the account from Home's menu. */
    private Activity openAccount(String email) {
        // Signs in only once per test; later calls reuse the Home already open.
        if (home == null) {
            home = (HomeActivity) signIn(email);
        }
        shadowOf(home).clickMenuItem(R.id.actionAccount);
        // follow turns the activity the menu click started into the screen returned.
        return follow(home);
    }

    /** Opens one of the edit-account screens: account, edit, then its button. */
    private Activity openEdit(String email, int button) {
        Activity account = openAccount(email);
        click(account, R.id.btnAdminAccount);
        Activity edit = follow(account);
        click(edit, button);
        return follow(edit);
    }

    /**
     * Fills the three password fields and submits; callers judge the outcome by toast or by the
     * server's state.
     */
    private void changePassword(Activity screen, String current, String password, String confirmation) {
        type(screen, R.id.inputCurrentPassword, current);
        type(screen, R.id.inputNewPassword, password);
        type(screen, R.id.inputConfirmNewPassword, confirmation);
        click(screen, R.id.btnSubmit);
    }

    /** The picture a test gallery holds: a red PNG, wider than high. */
    private static byte[] redPng() {
        // Filled with pure red so that any crop the app makes still has a red centre for centre()
        // to detect.
        Bitmap picture = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the bytes.
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /** The colour at the centre of the picture the view shows (0 while it shows none). */
    private static int centre(ImageView view) {
        Drawable d = view.getDrawable();
        // A view with no drawable, or one not backed by a bitmap, yields 0, whose red channel
        // fails the above-200 wait, so polling continues.
        if (!(d instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        // Samples the middle pixel, e.g. (60, 40) for a 120 by 80 bitmap.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }
}
