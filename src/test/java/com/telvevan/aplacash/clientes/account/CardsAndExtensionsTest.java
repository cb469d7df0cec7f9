/*
 * Tests of the account's card list, its extension users and its QR code, driven through the UI
 * against the stub server's State. Each test enters through fromAccount, which signs in, opens the
 * account from Home's menu and taps one button, keeping the Home so logout can later switch users.
 * Screens started for result are launched by hand from the recorded intent and their result handed
 * back with giveResult. The test then waits on the lists and checks the server's records: cards,
 * users with their owner link, permissions and the blocked flag. The QR test decodes the shown
 * image with ZXing and checks the text it carries.
 */
package com.telvevan.aplacash.clientes.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telvevan.aplacash.clientes.AppTestBase;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.local.UserLocal;
import com.telvevan.aplacash.clientes.ui.account.extensions.permissions.ExtensionPermissionsActivity;
import com.telvevan.aplacash.clientes.ui.account.signup.createuser.CreateUserActivity;
import com.telvevan.aplacash.clientes.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import stubserver.Seed;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account's cards, extensions and QR code, and the rules of extensions. */
public class CardsAndExtensionsTest extends AppTestBase {

    /**
     * Masked numbers as the list shows them; the seed gives Ana these two cards, listed Visa
     * first.
     */
    private static final String VISA = "•••• •••• •••• 4242";
    private static final String MASTER = "•••• •••• •••• 5454";

    /**
     * Set on sign-in and passed to logout when a test switches to another user.
     */
    private HomeActivity home;

    @Test
    public void cardsAreListedAddedAndDeleted() {
        Activity cards = fromAccount(Seed.ANA, R.id.btnAdminCards);
        RecyclerView list = cards.findViewById(R.id.listCards);
        waitUntil(() -> texts(list, R.id.labelCardNumber).equals(Arrays.asList(VISA, MASTER)));
        assertEquals(Arrays.asList("Visa", "Mastercard"), texts(list, R.id.labelCardEmisor));

        click(cards, R.id.btnAddCard);
        IntentForResult request = shadowOf(cards).getNextStartedActivityForResult();
        Activity add = start(request.intent);
        Spinner emisors = add.findViewById(R.id.spinnerEmisor);
        // The emisor spinner fills later, so the form is used only once it holds its two options;
        // index 1 picks the second.
        waitUntil(() -> emisors.getCount() == 2);
        emisors.setSelection(1);
        ((Spinner) add.findViewById(R.id.spinnerYear)).setSelection(2);
        fillCard(add, "5555555555554444", "123");
        // Submitting opens a confirmation dialog, and its positive button sends the card.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        awaitToast(string(R.string.cards_create_card_success));
        giveResult(cards, request.intent, add);
        waitUntil(() -> texts(list, R.id.labelCardNumber).size() == 3);
        // The new card is last in the server's list and keeps only its last four digits, 4444 from
        // 5555555555554444.
        State.Card added = state().cards.get(state().cards.size() - 1);
        assertEquals("4444", added.last4);
        // The third year the form offers: the server's list starts at the year the seed ran
        assertEquals(state().years.get(2), added.expYear);

        // Deletes the first row, the Visa; the dialog must name its digits, and the server only
        // flags the card deleted, so cards.get(0) still exists afterwards.
        clickRowMenu(list.getChildAt(0), R.id.actionDelete);
        assertTrue(dialogMessage().contains("4242"));
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        awaitToast(string(R.string.cards_delete_card_success));
        waitUntil(() -> !texts(list, R.id.labelCardNumber).contains(VISA));
        assertTrue(state().cards.get(0).deleted);
    }

    @Test
    public void theCardFormChecksItsFields() {
        Activity cards = fromAccount(Seed.ANA, R.id.btnAdminCards);
        click(cards, R.id.btnAddCard);
        Activity add = start(shadowOf(cards).getNextStartedActivityForResult().intent);
        waitUntil(() -> ((Spinner) add.findViewById(R.id.spinnerEmisor)).getCount() == 2);
        // Each row holds a card number, a pin and the expected toast: empty number, then the
        // too-short 4242, then a valid number with no pin.
        String[][] steps = {
                {"", "", "Por favor indica el número de tarjeta"},
                {"4242", "", "El número de tarjeta no es válido"},
                {"4242424242424242", "", "Por favor indica el pin"},
        };
        for (String[] step : steps) {
            fillCard(add, step[0], step[1]);
            assertEquals(step[2], latestToast());
        }
        // The holder name is checked after the pin, so a valid pin is typed and the name cleared
        // to reach that message.
        type(add, R.id.inputCvv, "123");
        type(add, R.id.inputName, "");
        click(add, R.id.btnSubmit);
        assertEquals("Por favor indica el nombre del titular", latestToast());
    }

    @Test
    public void anExtensionIsCreatedForTheOwnerFromItsDni() {
        Activity extensions = fromAccount(Seed.ANA, R.id.btnAdminExtensions);
        RecyclerView list = extensions.findViewById(R.id.listExtensions);
        // Ana starts with one extension, the seeded Carla.
        waitUntil(() -> texts(list, R.id.labelEmail).equals(Arrays.asList(Seed.CARLA)));

        click(extensions, R.id.btnAddExtension);
        IntentForResult request = shadowOf(extensions).getNextStartedActivityForResult();
        // The add button opens the sign-up form flagged to create an extension rather than a new
        // account.
        assertTrue(request.intent.getBooleanExtra(CreateUserActivity.ARG_CREATE_EXTENSION, false));
        Activity form = start(request.intent);
        // Only peeked, so the same intent can later return the finder's result after follow starts
        // that screen.
        Intent findRequest = shadowOf(form).peekNextStartedActivity();
        Activity finder = follow(form);
        // The scanned text carries the first name and document number that the assertions below
        // expect to find.
        scanDni(finder, "00512345678@GOMEZ@LUCIA@F@45111222@A@15/05/2004@20/06/2015@200");
        waitUntil(finder::isFinishing);
        giveResult(form, findRequest, finder);
        assertEquals("LUCIA", text(form, R.id.inputFirstName));
        fillExtension(form, "lucia@correo.test");
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitUntil(form::isFinishing);
        // The success toast names the new extension's e-mail.
        assertEquals(string(R.string.signup_extension_created, "lucia@correo.test"), latestToast());
        giveResult(extensions, request.intent, form);

        waitUntil(() -> texts(list, R.id.labelEmail).equals(Arrays.asList(Seed.CARLA, "lucia@correo.test")));
        State.User lucia = state().userByEmail("lucia@correo.test");
        // The new user is linked to owner user 1, is not an owner itself, and its person record
        // holds the number from the scan.
        assertEquals(Integer.valueOf(1), lucia.ownerUserId);
        assertFalse(lucia.owner);
        assertEquals("45111222", state().person(lucia.personId).dni);
    }

    @Test
    public void theOwnersPermissionsDecideTheExtensionsHome() {
        Activity extensions = fromAccount(Seed.ANA, R.id.btnAdminExtensions);
        RecyclerView list = extensions.findViewById(R.id.listExtensions);
        waitUntil(() -> list.getChildCount() == 1);
        clickRowMenu(list.getChildAt(0), R.id.actionEdit);
        Activity permissions = follow(extensions);
        CheckBox payStores = permissions.findViewById(R.id.checkPayStores);
        // The seeded permissions have pay-to-stores on and send-money off; the test flips both
        // before saving.
        waitUntil(payStores::isChecked);
        assertFalse(((CheckBox) permissions.findViewById(R.id.checkSendMoney)).isChecked());
        payStores.setChecked(false);
        ((CheckBox) permissions.findViewById(R.id.checkSendMoney)).setChecked(true);
        submitWithPassword(permissions, PASSWORD);
        awaitToast(string(R.string.extensions_set_permissions_success));
        State.User carla = state().userByEmail(Seed.CARLA);
        assertTrue(carla.permSendMoney);
        assertFalse(carla.permPayStore);

        // Signed in as Carla, Home's actions follow her new permissions: send money and
        // transactions shown, pay to stores and buy credit not.
        Activity carlasHome = signIn(logout(home), Seed.CARLA, PASSWORD);
        RecyclerView actions = carlasHome.findViewById(R.id.listHomeActions);
        waitUntil(() -> actions.getChildCount() > 0);
        List<String> shown = texts(actions, R.id.labelTitle);
        assertTrue(shown.contains(string(R.string.home_action_send_money)));
        assertTrue(shown.contains(string(R.string.home_action_transactions)));
        assertFalse(shown.contains(string(R.string.home_action_pay_to_stores)));
        assertFalse(shown.contains(string(R.string.home_action_buy_credit)));
    }

    @Test
    public void aBlockedExtensionIsInactiveAndCannotSignIn() {
        Activity extensions = fromAccount(Seed.ANA, R.id.btnAdminExtensions);
        RecyclerView list = extensions.findViewById(R.id.listExtensions);
        // The row's status label reads active before the block.
        waitUntil(() -> texts(list, R.id.labelFavorite).equals(Arrays.asList(string(R.string.extensions_active))));
        clickRowMenu(list.getChildAt(0), R.id.actionDelete);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // A wrong password is refused first and leaves the row; the retry with the right one
        // blocks Carla.
        enterPassword("clave999");
        awaitToast("La contraseña es incorrecta");

        clickRowMenu(list.getChildAt(0), R.id.actionDelete);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        enterPassword(PASSWORD);
        awaitToast(string(R.string.extensions_delete_extension_success));
        // The extension stays listed but reads inactive, the server flags her blocked, and her
        // sign-in then fails with a blocked-account message.
        waitUntil(() -> texts(list, R.id.labelFavorite).equals(Arrays.asList(string(R.string.extensions_inactive))));
        assertTrue(state().userByEmail(Seed.CARLA).blocked());

        Activity login = logout(home);
        type(login, R.id.inputEmail, Seed.CARLA);
        type(login, R.id.inputPassword, PASSWORD);
        click(login, R.id.btnSubmit);
        awaitToast("Cuenta bloqueada");
    }

    @Test
    public void onlyTheOwnerManagesExtensions() {
        // Carla is an extension, so her account hides extension admin; the permissions screen is
        // then started directly with her own user to show the server refuses a non-owner.
        home = (HomeActivity) signIn(Seed.CARLA);
        shadowOf(home).clickMenuItem(R.id.actionAccount);
        Activity account = follow(home);
        assertEquals(View.GONE, account.findViewById(R.id.layoutAdminExtensions).getVisibility());

        State.User carla = state().userByEmail(Seed.CARLA);
        Bundle args = new Bundle();
        args.putParcelable(ExtensionPermissionsActivity.ARG_USER, UserLocal.getInstance().getCurrentUser().blockingGet());
        Activity permissions = start(ExtensionPermissionsActivity.newIntent(account, args));
        ((CheckBox) permissions.findViewById(R.id.checkSendMoney)).setChecked(true);
        submitWithPassword(permissions, PASSWORD);
        awaitToast("Solo el titular de la cuenta puede administrar extensiones");
        // Her server record must keep send-money off.
        assertFalse(carla.permSendMoney);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theQrCodeCarriesTheUserAndIsShared() throws Exception {
        Activity qr = fromAccount(Seed.ANA, R.id.btnQrCode);
        // Waits until the code has been drawn into a bitmap before reading its pixels.
        waitUntil(() -> ((ImageView) qr.findViewById(R.id.imageQrCode)).getDrawable() instanceof BitmapDrawable);
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.imageQrCode)).getDrawable()).getBitmap();
        // RGBLuminanceSource takes ARGB ints row by row, so the bitmap is copied out with its
        // width as stride.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The QR text is Base64; decoded as UTF-8 it is @@-separated fields ending with Ana's name
        // and e-mail.
        assertEquals("1@@1@@1@@Ana Gómez@@" + Seed.ANA,
                new String(Base64.decode(content, Base64.DEFAULT), StandardCharsets.UTF_8));

        click(qr, R.id.btnShare);
        // Sharing must open a chooser that wraps an ACTION_SEND whose stream extra is a Uri.
        Intent chooser = shadowOf(qr).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM) instanceof Uri);
    }

    /** Signs in and opens the screen behind one of the account's buttons. */
    private Activity fromAccount(String email, int button) {
        // Signs in on every call and overwrites home, so each test calls this once.
        home = (HomeActivity) signIn(email);
        shadowOf(home).clickMenuItem(R.id.actionAccount);
        Activity account = follow(home);
        click(account, button);
        return follow(account);
    }

    /**
     * Types the given number and pin, a fixed holder name and DNI, then submits; used for both
     * valid and invalid input.
     */
    private void fillCard(Activity add, String number, String pin) {
        type(add, R.id.inputCardNumber, number);
        type(add, R.id.inputCvv, pin);
        type(add, R.id.inputName, "ANA GOMEZ");
        type(add, R.id.inputDni, "30111222");
        click(add, R.id.btnSubmit);
    }

    /**
     * Fills the extension form with fixed values, picks a locality from a fragment of its name,
     * and submits.
     */
    private void fillExtension(Activity form, String email) {
        type(form, R.id.inputEmail, email);
        type(form, R.id.inputConfirmEmail, email);
        type(form, R.id.inputPassword, "lucia123");
        type(form, R.id.inputConfirmPassword, "lucia123");
        type(form, R.id.inputPhoneCharacteristic, "0376");
        type(form, R.id.inputPhoneNumber, "154888777");
        type(form, R.id.inputAddressStreet, "Av. Mitre");
        type(form, R.id.inputAddressNumber, "1234");
        pickLocality(form, "posa");
        click(form, R.id.btnSubmit);
    }
}
