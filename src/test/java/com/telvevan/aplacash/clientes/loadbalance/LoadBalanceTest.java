/*
 * Drives the load-balance and cash-out screens reached from Home against the stub server's State,
 * checking shown amounts and the balances, cards, movements and requests left behind. Screens are
 * reached by openAction and open; screens a host starts for a result are run in place by answer,
 * which hands their result back. Spinner picks go through select and items, which lay the window
 * out so selection callbacks fire once, and find lays the window out before searching for text.
 * The Decidir and MercadoPago gateways are static hooks a test may set and the @After method
 * resets.
 */
package com.telvevan.aplacash.clientes.loadbalance;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.decidir.sdk.DecidirPaymentToken;
import com.mercadopago.core.CheckoutActivity;
import com.mercadopago.core.MercadoPagoCheckout;
import com.telvevan.aplacash.clientes.AppTestBase;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.cashout.rapipago.CashoutRapipagoActivity;
import com.telvevan.aplacash.clientes.ui.common.AmountActivity;
import com.telvevan.aplacash.clientes.ui.common.map.MapActivity;
import com.telvevan.aplacash.clientes.ui.home.HomeActivity;
import com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.LoadBalanceAplaCardActivity;
import com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacard.confirmation.LoadBalanceAplaCardConfirmationActivity;
import com.telvevan.aplacash.clientes.ui.loadbalance.options.aplacashcashiers.AplaCashCashiersActivity;
import com.telvevan.aplacash.clientes.ui.loadbalance.options.decidir.LbDecidirActivity;
import com.telvevan.aplacash.clientes.ui.loadbalance.options.mercadopago.LbMercadoPagoActivity;
import com.telvevan.aplacash.clientes.ui.loadbalance.options.rapipago.LbRapipagoActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import stubserver.Seed;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Loading balance and taking cash out from Home's actions, and the rules they
 * rest on: the card checks, unpaid gateway answers, installments per issuer, the cash-out hold
 * over the balance and the password.
 */
public class LoadBalanceTest extends AppTestBase {

    /**
     * Two years past the current one, so an expiry built from it stays in the future whenever the
     * suite runs.
     */
    private static final String YEAR = String.valueOf(LocalDate.now().getYear() + 2);
    /** The same year as the Decidir form takes it (AA). */
    private static final String YY = YEAR.substring(2);

    @After
    public void gatewaysBackToUnpaid() {
        // The hooks are static and outlive a test; null leaves the next test with unpaid answers,
        // which unpaidGatewayAnswersAreShownAndNothingIsCredited relies on without setting them.
        DecidirPaymentToken.gateway = null;
        MercadoPagoCheckout.gateway = null;
    }

    @Test
    public void theServersOptionsOpenTheScreenTheyName() {
        Activity home = signIn(Seed.ANA);
        Activity load = openAction(home, R.string.home_action_buy_credit);
        // The options come from the server, so the list is awaited before any tap.
        waitUntil(() -> find(load, "Transferencia bancaria") != null);
        clickText(load, "Transferencia bancaria");
        assertTrue(dialogMessage().startsWith("Transferí a la cuenta de AplaCash"));
        // Closing the bank-transfer dialog returns to the options list for the next taps.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        String[][] routes = {{"Tarjeta de crédito o débito", LbDecidirActivity.class.getName()},
                {"Tarjeta AplaCard", LoadBalanceAplaCardActivity.class.getName()},
                {"MercadoPago", LbMercadoPagoActivity.class.getName()},
                {"Rapipago", LbRapipagoActivity.class.getName()},
                {"Cajeros AplaCash", AplaCashCashiersActivity.class.getName()}};
        for (String[] route : routes) {
            // Each tap starts one screen; getNextStartedActivity takes it off the queue so each
            // route is checked on its own.
            clickText(load, route[0]);
            assertEquals(route[1], shadowOf(load).getNextStartedActivity().getComponent().getClassName());
        }

        Activity cashout = openAction(home, R.string.home_action_cashout);
        waitUntil(() -> find(cashout, "Transferencia a tu cuenta bancaria") != null);
        clickText(cashout, "Rapipago");
        assertEquals(CashoutRapipagoActivity.class.getName(), shadowOf(cashout).getNextStartedActivity().getComponent().getClassName());
        clickText(cashout, "Transferencia a tu cuenta bancaria");
        // Bank transfer for cash-out shows a dialog instead of starting a screen.
        assertTrue(dialogMessage().startsWith("Escribinos a retiros@aplacash.test"));
    }

    @Test
    public void buyCreditWithANewCardThatIsKept() {
        Activity buy = openOption(Seed.ANA, "Tarjeta AplaCard");
        // The amount is typed as cents: 500000 becomes $ 5.000,00.
        answer(buy, AmountActivity.class, amount -> typeAmount(amount, "500000"));
        waitUntil(() -> ((TabLayout) buy.findViewById(R.id.tabLayout)).getTabCount() == 2);
        selectTab(buy, 1);
        // MASTERCARD must offer exactly the plans 1, 3 and 6 before the card is typed.
        fillNewCard(buy, "MASTERCARD", "5555555555554444", "1", "3", "6");
        assertEquals("5555 5555 5555 4444", text(buy, R.id.inputCardNumber));
        assertEquals(View.GONE, buy.findViewById(R.id.layoutExistingCard).getVisibility());
        select(buy, R.id.spinnerInterestInstallment, "3");
        // The total $ 5.470,00 over 3 installments gives $ 1.823,33 each; the label changes only
        // after the server's quote, hence the wait.
        waitUntil(() -> "$ 1.823,33".equals(text(buy, R.id.labelAmountPerInstallment)));
        assertEquals("$ 5.470,00", text(buy, R.id.labelTotalAmount));
        ((CheckBox) buy.findViewById(R.id.checkFavorite)).setChecked(true);
        ((CheckBox) buy.findViewById(R.id.checkSaveCardInfo)).setChecked(true);
        click(buy, R.id.btnSubmit);

        answer(buy, LoadBalanceAplaCardConfirmationActivity.class, confirm -> {
            assertEquals("•••• •••• •••• 4444", text(confirm, R.id.labelCard));
            assertEquals("3 cuotas de $ 1.823,33", text(confirm, R.id.labelInstallment));
            confirmWithPassword(confirm, PASSWORD);
            awaitToast(string(R.string.load_balance_buy_success));
        });
        assertTrue(buy.isFinishing());
        // Only the loaded $ 5.000,00 is credited, not the financed total: Ana's 17500 becomes
        // 22500.
        assertEquals(22500, state().person(1).balance, 0);
        // The new card is appended, so it is the last one in State.
        State.Card kept = state().cards.get(state().cards.size() - 1);
        assertEquals("4444", kept.last4);
        assertTrue(kept.favorite && kept.saveData);
        // Marking the new card favorite leaves the first stored card no longer favorite.
        assertFalse(state().cards.get(0).favorite);
        assertEquals("Mastercard XXXX XXXX XXXX 4444 - Total $ 5.470,00", lastMovement().reference);
    }

    @Test
    public void buyCreditWithASavedCard() {
        Activity buy = openOption(Seed.BRUNO, "Tarjeta AplaCard");
        answer(buy, AmountActivity.class, amount -> typeAmount(amount, "100000"));
        // Bruno's single saved card fills the spinner, masked to its last four digits.
        waitUntil(() -> items(buy, R.id.spinnerCard).equals(Arrays.asList("Visa •••• •••• •••• 1111")));
        waitUntil(() -> items(buy, R.id.spinnerInterestInstallment).size() == 4);
        // Bruno's saved card asks for no extra card fields, so that layout stays hidden; in
        // cardChecks Ana's second card shows it.
        assertEquals(View.GONE, buy.findViewById(R.id.layoutCardInfo).getVisibility());
        click(buy, R.id.btnSubmit);

        answer(buy, LoadBalanceAplaCardConfirmationActivity.class, confirm -> {
            assertEquals("Visa •••• •••• •••• 1111", text(confirm, R.id.labelCard));
            assertEquals("$ 1.000,00", text(confirm, R.id.labelTotalAmount));
            confirmWithPassword(confirm, PASSWORD);
            awaitToast(string(R.string.load_balance_buy_success));
        });
        // $ 1.000,00 lifts Bruno's 7475 to 8475, and the movement records the saved card's id, 3.
        assertEquals(8475, state().person(2).balance, 0);
        assertEquals(Integer.valueOf(3), lastMovement().cardId);
    }

    @Test
    public void aCashierIsShownOnTheMap() {
        Activity cashiers = follow(open(openAction(signIn(Seed.BRUNO), R.string.home_action_cashout), "Cajeros AplaCash"));
        waitUntil(() -> find(cashiers, "Av. Libertad 1500, Oberá, Misiones") != null);
        // The row holding the second address is found by its text and its own location button is
        // tapped.
        View row = rowOf(find(cashiers, "Av. Uruguay 3120, Posadas, Misiones"));
        assertTrue(row.findViewById(R.id.btnShowLocation).performClick());
        idle();
        Activity map = follow(cashiers);
        assertEquals("Av. Uruguay 3120, Posadas, Misiones", text(map, R.id.labelInfo));
        assertEquals(string(R.string.load_balance_aplacash_cashiers_location_title),
                ((MapActivity) map).getSupportActionBar().getTitle());
        // The map screen's marker and camera positions are read as shown texts; the marker is
        // awaited before the camera text is checked.
        waitUntil(() -> find(map, "Marcador: -27.383300, -55.916700") != null);
        assertNotNull(find(map, "Cámara: -27.383300, -55.916700, zoom 18"));
    }

    @Test
    public void payWithDecidirOnceTheGatewayApproves() {
        // Every token is approved from here until the @After reset.
        DecidirPaymentToken.gateway = token -> true;
        Activity decidir = openOption(Seed.ANA, "Tarjeta de crédito o débito");
        answer(decidir, AmountActivity.class, amount -> typeAmount(amount, "250000"));
        assertEquals("$ 2.500,00", text(decidir, R.id.labelAmount));
        // The two-digit year YY goes in the Decidir year field.
        fillDecidir(decidir, "4242 4242 4242 4242", "12", YY, "123");
        select(decidir, R.id.spinnerCard, "Mastercard");
        select(decidir, R.id.spinnerInstallments, "3");
        click(decidir, R.id.btnSubmit);
        // The positive button confirms the payment dialog shown after submit.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        awaitToast(string(R.string.load_balance_decidir_payment_success));
        assertEquals(HomeActivity.class.getName(), shadowOf(decidir).getNextStartedActivity().getComponent().getClassName());
        // $ 2.500,00 on top of Ana's 17500 gives 20000, and the movement names the brand and
        // installments picked.
        assertEquals(20000, state().person(1).balance, 0);
        assertEquals("Compra de saldo con tarjeta Mastercard en 3 cuotas", lastMovement().description);
    }

    @Test
    public void payWithMercadoPagoOnceTheGatewayApproves() {
        MercadoPagoCheckout.gateway = preference -> true;
        Activity mp = openOption(Seed.ANA, "MercadoPago");
        answer(mp, AmountActivity.class, amount -> typeAmount(amount, "120050"));
        // The checkout screen is run in place and its Pagar tap returns the approval to the host.
        answer(mp, CheckoutActivity.class, checkout -> clickText(checkout, "Pagar"));
        awaitToast(string(R.string.load_balance_mp_data_send_success));
        assertEquals(HomeActivity.class.getName(), shadowOf(mp).getNextStartedActivity().getComponent().getClassName());
        // 120050 cents is $ 1.200,50, so 17500 becomes 18700.5.
        assertEquals(18700.5, state().person(1).balance, 0);
    }

    @Test
    public void loadCashAtRapipago() {
        Activity rapipago = openOption(Seed.ANA, "Rapipago");
        answer(rapipago, AmountActivity.class, amount -> typeAmount(amount, "100000"));
        // Loading $ 1.000,00 at Rapipago costs $ 20,00 in commission, leaving $ 980,00 to credit.
        waitUntil(() -> "$ 980,00".equals(textOrNull(rapipago, R.id.labelTotalAmount)));
        assertEquals("$ 20,00", text(rapipago, R.id.labelCommissions));
        submitWithPassword(rapipago, PASSWORD);
        // The result fields appear only once the request is made, so their presence is awaited.
        waitUntil(() -> rapipago.findViewById(R.id.labelCompany) != null);
        State.OperationRequest r = lastRequest();
        assertEquals("Rapipago", text(rapipago, R.id.labelCompany));
        assertEquals("30111222", text(rapipago, R.id.labelDni));
        assertEquals(String.valueOf(r.id), text(rapipago, R.id.labelNumber));
        assertEquals(State.OP_LOAD_RAPIPAGO, r.typeId);
        assertEquals(State.STATUS_PENDING, r.statusId);
        // The request stays pending and the balance is untouched until the cash is paid in.
        assertEquals(17500, state().person(1).balance, 0);
        click(rapipago, R.id.btnSubmit);
        assertTrue(rapipago.isFinishing());
    }

    @Test
    public void cashOutAtRapipago() {
        Activity cashout = follow(open(openAction(signIn(Seed.ANA), R.string.home_action_cashout), "Rapipago"));
        answer(cashout, AmountActivity.class, amount -> typeAmount(amount, "100000"));
        // Cashing out $ 1.000,00 adds $ 30,00 of commission, for $ 1.030,00.
        waitUntil(() -> "$ 1.030,00".equals(textOrNull(cashout, R.id.labelTotalAmount)));
        submitWithPassword(cashout, PASSWORD);
        waitUntil(() -> cashout.findViewById(R.id.labelNumber) != null);
        assertEquals(String.valueOf(lastRequest().id), text(cashout, R.id.labelNumber));
        assertEquals("$ 1.000,00", text(cashout, R.id.labelAmount));
        assertEquals(State.OP_CASHOUT_RAPIPAGO, lastRequest().typeId);
        // The whole $ 1.030,00 is held at once, taking Ana's 17500 to 16470.
        assertEquals(1030, lastRequest().heldAmount, 0);
        assertEquals(16470, state().person(1).balance, 0);
    }

    @Test
    public void cardChecks() {
        synchronized (state()) {
            // A past year is put first in the server's year list, under the state's lock, so the
            // form offers an expired choice.
            state().years.add(0, String.valueOf(LocalDate.now().getYear() - 1));
        }
        Activity home = signIn(Seed.ANA);
        Activity buy = openOption(home, "Tarjeta AplaCard");
        answer(buy, AmountActivity.class, amount -> typeAmount(amount, "100000"));
        // Ana has two saved cards; the 5454 one shows the card fields, and submitting with no pin
        // brings the pin message.
        waitUntil(() -> items(buy, R.id.spinnerCard).size() == 2);
        select(buy, R.id.spinnerCard, "Mastercard •••• •••• •••• 5454");
        assertEquals(View.VISIBLE, buy.findViewById(R.id.layoutCardInfo).getVisibility());
        click(buy, R.id.btnSubmit);
        awaitToast("Por favor indica el pin");

        selectTab(buy, 1);
        // The empty number is also the wrong value of the first check below.
        fillNewCard(buy, "VISA", "", "1", "3", "6", "12");
        // Each check leaves its field right, so the following checks fail only on their own field.
        check(buy, R.id.inputCardNumber, "", "4242 4242 4242", "Por favor indica el número de tarjeta");
        // "4242 4242 4242 4241" passes the form and reaches the confirmation, where the server
        // answers that the number is not valid.
        check(buy, R.id.inputCardNumber, "4242 4242 4242", "4242 4242 4242 4241", "El número de tarjeta no es válido");
        check(buy, R.id.inputCvv, "", "321", "Por favor indica el pin");
        check(buy, R.id.inputName, "", "ANA GOMEZ", "Por favor indica el nombre del titular");
        check(buy, R.id.inputDni, "", "30111222", "Por favor indica el documento del titular");
        click(buy, R.id.btnSubmit);
        answer(buy, LoadBalanceAplaCardConfirmationActivity.class, confirm -> {
            confirmWithPassword(confirm, PASSWORD);
            awaitToast("El número de tarjeta no es válido");
        });
        type(buy, R.id.inputCardNumber, "4242 4242 4242 4242");
        // Item 0 is now last year, so the server answers that the card has expired.
        select(buy, R.id.spinnerYear, items(buy, R.id.spinnerYear).get(0));
        click(buy, R.id.btnSubmit);
        answer(buy, LoadBalanceAplaCardConfirmationActivity.class, confirm -> {
            confirmWithPassword(confirm, PASSWORD);
            awaitToast("La tarjeta está vencida");
        });

        Activity decidir = openOption(home, "Tarjeta de crédito o débito");
        answer(decidir, AmountActivity.class, amount -> typeAmount(amount, "100000"));
        // The number typed first fails Decidir's check, matching the first check's wrong value.
        fillDecidir(decidir, "4242 4242 4242 4241", "12", YY, "123");
        check(decidir, R.id.inputCardNumber, "4242 4242 4242 4241", "4242 4242 4242 4242", "El número de tarjeta no es válido");
        check(decidir, R.id.inputExpirationMonth, "13", "12", "El mes de vencimiento no es válido");
        check(decidir, R.id.inputExpirationYear, "3", YY, "El año de vencimiento no es válido");
        check(decidir, R.id.inputCvv, "1", "123", "El código de seguridad no es válido");
        check(decidir, R.id.inputName, "", "ANA GOMEZ", "El nombre no es válido");
        check(decidir, R.id.inputDni, "", "30111222", "El número de documento no es válido");
        // 20 is a two-digit year already past, so only the expiry fails.
        check(decidir, R.id.inputExpirationYear, "20", YY, "La tarjeta ya expiró");
        // None of the rejected attempts credited anything: Ana keeps 17500.
        assertEquals(17500, state().person(1).balance, 0);
    }

    @Test
    public void unpaidGatewayAnswersAreShownAndNothingIsCredited() {
        Activity home = signIn(Seed.ANA);
        Activity decidir = openOption(home, "Tarjeta de crédito o débito");
        answer(decidir, AmountActivity.class, amount -> typeAmount(amount, "250000"));
        fillDecidir(decidir, "4242 4242 4242 4242", "12", YY, "123");
        // Without a gateway hook the payment is refused, so the error toast shows and no screen
        // starts.
        click(decidir, R.id.btnSubmit);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        awaitToast(string(R.string.load_balance_decidir_payment_error));
        assertNull(shadowOf(decidir).getNextStartedActivity());

        Activity mp = openOption(home, "MercadoPago");
        answer(mp, AmountActivity.class, amount -> typeAmount(amount, "120050"));
        answer(mp, CheckoutActivity.class, checkout -> clickText(checkout, "Pagar"));
        awaitToast("Pago no aprobado");
        // An unapproved checkout closes the screen and stores no payment token.
        assertTrue(mp.isFinishing());
        assertEquals(17500, state().person(1).balance, 0);
        assertTrue(state().paymentTokens.isEmpty());
    }

    @Test
    public void installmentsAreThoseOfTheChosenIssuer() {
        Activity buy = openOption(Seed.ANA, "Tarjeta AplaCard");
        answer(buy, AmountActivity.class, amount -> typeAmount(amount, "500000"));
        waitUntil(() -> ((TabLayout) buy.findViewById(R.id.tabLayout)).getTabCount() == 2);
        // The saved-card tab offers 1, 3, 6 and 12 installments.
        waitUntil(() -> items(buy, R.id.spinnerInterestInstallment).equals(Arrays.asList("1", "3", "6", "12")));
        selectTab(buy, 1);
        // The issuer list and its first plans must arrive before another issuer is chosen, for the
        // reason given on fillNewCard.
        waitUntil(() -> items(buy, R.id.spinnerEmisor).equals(Arrays.asList("VISA", "MASTERCARD", "AMERICAN EXPRESS"))
                && !items(buy, R.id.spinnerInterestInstallment).isEmpty());
        select(buy, R.id.spinnerEmisor, "AMERICAN EXPRESS");
        waitUntil(() -> items(buy, R.id.spinnerInterestInstallment).equals(Arrays.asList("1", "3")));
        // For AMERICAN EXPRESS the save-card option is hidden.
        assertEquals(View.GONE, buy.findViewById(R.id.checkSaveCardInfo).getVisibility());
        select(buy, R.id.spinnerInterestInstallment, "3");
        // $ 5.525,00 over 3 is $ 1.841,67, a higher total than Mastercard's $ 5.470,00 for the
        // same $ 5.000,00.
        waitUntil(() -> text(buy, R.id.labelAmountPerInstallment).equals("$ 1.841,67"));
        assertEquals("$ 5.525,00", text(buy, R.id.labelTotalAmount));
    }

    @Test
    public void cashOutNeedsThePasswordAndABalanceCoveringAmountAndCommission() {
        Activity cashout = follow(open(openAction(signIn(Seed.BRUNO), R.string.home_action_cashout), "Rapipago"));
        answer(cashout, AmountActivity.class, amount -> typeAmount(amount, "740000"));
        // $ 7.400,00 plus $ 158,00 of commission gives $ 7.558,00, above Bruno's 7475.
        waitUntil(() -> "$ 7.558,00".equals(textOrNull(cashout, R.id.labelTotalAmount)));
        // The wrong password is reported rather than the balance, then the right one runs into the
        // balance rule.
        submitWithPassword(cashout, "otra");
        awaitToast("La contraseña es incorrecta");
        submitWithPassword(cashout, PASSWORD);
        awaitToast("Saldo insuficiente");
        assertEquals(7475, state().person(2).balance, 0);
        // The balance stays at 7475 and the request list at five entries after both refused
        // attempts.
        assertEquals(5, state().requests.size());
    }

    // ------------------------------------------------------------------ helpers

    /** Taps a Home action and starts the screen it opens. */
    private Activity openAction(Activity home, int action) {
        clickHomeAction(home, action);
        return follow(home);
    }

    /** Taps the option once the options list shows it. */
    private Activity open(Activity options, String option) {
        // Waiting lets the server's option list arrive; the options screen itself is returned for
        // the caller to follow.
        waitUntil(() -> find(options, option) != null);
        clickText(options, option);
        return options;
    }

    /** Signs in, opens Home's load-balance options and starts the option's screen. */
    private Activity openOption(String email, String option) {
        return openOption(signIn(email), option);
    }

    private Activity openOption(Activity home, String option) {
        // Chains Home's buy-credit action, the option tap and the screen it starts.
        return follow(open(openAction(home, R.string.home_action_buy_credit), option));
    }

    /** Types a wrong value, submits, waits for the check's message and types the right value. */
    private void check(Activity activity, int viewId, String wrong, String right, String message) {
        // Other fields must already be right, or the awaited toast could be another check's
        // message.
        type(activity, viewId, wrong);
        click(activity, R.id.btnSubmit);
        awaitToast(message);
        type(activity, viewId, right);
    }

    /** Starts the screen the host opened for a result, drives it, and hands its result back. */
    private void answer(Activity host, Class<? extends Activity> type, Consumer<Activity> drive) {
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        Activity screen = start(request.intent);
        // Clears the host's started queue so later getNextStartedActivity calls see only screens
        // started after this point.
        shadowOf(host).clearNextStartedActivities();
        drive.accept(screen);
        // Delivers the driven screen's result to the host for the original request.
        giveResult(host, request.intent, screen);
    }

    /** Types the amount (digits as cents) and goes on. */
    private void typeAmount(Activity amount, String cents) {
        type(amount, R.id.inputAmount, cents);
        click(amount, R.id.btnSubmit);
    }

    /**
     * Fills the new-card form once the issuer's installment plans show. The form asks for the plans
     * of the issuer it shows first as it opens; that answer is awaited before another issuer is
     * chosen, or it could come last and replace the chosen issuer's plans.
     */
    private void fillNewCard(Activity buy, String emisor, String number, String... installments) {
        waitUntil(() -> items(buy, R.id.spinnerEmisor).contains(emisor)
                && !items(buy, R.id.spinnerInterestInstallment).isEmpty());
        select(buy, R.id.spinnerEmisor, emisor);
        // Waiting for the exact list confirms the chosen issuer's plans have replaced the first
        // issuer's.
        waitUntil(() -> items(buy, R.id.spinnerInterestInstallment).equals(Arrays.asList(installments)));
        type(buy, R.id.inputCardNumber, number);
        // Month 12 of YEAR keeps the expiry in the future.
        select(buy, R.id.spinnerMonth, "12");
        select(buy, R.id.spinnerYear, YEAR);
        type(buy, R.id.inputCvv, "321");
        type(buy, R.id.inputName, "ANA GOMEZ");
        type(buy, R.id.inputDni, "30111222");
    }

    private void fillDecidir(Activity decidir, String number, String month, String year, String cvv) {
        // Reading the card spinner lays it out, so its first selection reaches the screen before
        // fields are typed; idle runs what that starts.
        items(decidir, R.id.spinnerCard);
        idle();
        type(decidir, R.id.inputCardNumber, number);
        type(decidir, R.id.inputExpirationMonth, month);
        type(decidir, R.id.inputExpirationYear, year);
        type(decidir, R.id.inputCvv, cvv);
        type(decidir, R.id.inputName, "ANA GOMEZ");
        type(decidir, R.id.inputDni, "30111222");
    }

    /** Types the password on the confirmation, submits and confirms. */
    private void confirmWithPassword(Activity confirm, String password) {
        type(confirm, R.id.inputPassword, password);
        click(confirm, R.id.btnSubmit);
        // The confirmation dialog must show before its positive button is pressed.
        assertEquals(string(R.string.load_balance_buy_confirmation), dialogMessage());
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Picks the item as a tap does: the spinner tells its listener once, on its next layout.
     * (Robolectric's setSelection(int) tells the listener at once and the layout tells it again,
     * which would send a screen's request twice.)
     */
    private void select(Activity activity, int spinnerId, String item) {
        Spinner spinner = activity.findViewById(spinnerId);
        // indexOf gives -1 for an absent item, and fail stops the test listing what the spinner
        // holds.
        int index = items(activity, spinnerId).indexOf(item);
        if (index < 0) {
            fail(item + " is not among " + items(activity, spinnerId));
        }
        spinner.setSelection(index, false);
        // The layout delivers the selection to the listener, and idle runs the request it starts.
        layout(spinner);
        idle();
    }

    private List<String> items(Activity activity, int spinnerId) {
        Spinner spinner = activity.findViewById(spinnerId);
        List<String> items = new ArrayList<>();
        // A missing spinner yields an empty list rather than an error.
        for (int i = 0; spinner != null && i < spinner.getCount(); i++) {
            items.add(spinner.getItemAtPosition(i).toString());
        }
        if (spinner != null) {
            // Laying out also delivers any selection the screen set on its own.
            layout(spinner);
        }
        return items;
    }

    private String textOrNull(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        // null lets waits poll for views that appear only after the screen changes its layout.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private State.Movement lastMovement() {
        return state().movements.get(state().movements.size() - 1);
    }

    private State.OperationRequest lastRequest() {
        return state().requests.get(state().requests.size() - 1);
    }

    private void clickText(Activity activity, String text) {
        View view = find(activity, text);
        if (view == null) {
            fail("nothing shows " + text);
        }
        // Climbs to the nearest clickable ancestor, so tapping text inside a row taps the row.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
        idle();
    }

    /** The list row holding the view. */
    private View rowOf(View view) {
        // Climbs until the parent is the RecyclerView, which gives the row itself.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The view that shows the text, after a layout of the screen. */
    private View find(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // The window is measured and laid out first so list rows are bound before their text is
        // searched.
        layout(root);
        return find(root, text);
    }

    private void layout(View view) {
        View root = view.getRootView();
        // A fixed 480 by 2400 window, tall enough to lay out the lists these screens show.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2400);
    }
}
