/*
 * Drives the customer's store-payment screens end to end through the app's activities and checks
 * both what the screens show and what the stub server's state recorded. Each test signs in a
 * seeded user, reaches a store from the store list or from a chat, types an amount and moves to
 * the summary. There it exercises promotions, coupons, the existing-promotions prompt and the
 * password dialog. Tests that change server rules mutate the shared state() object inside a block
 * synchronized on it, before the app asks for the data. Amounts are typed as digits in cents, so
 * "200000" shows as $ 2.000,00.
 */
package com.telvevan.aplacash.clientes.paystores;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.telvevan.aplacash.clientes.AppTestBase;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.chat.chatdetail.ChatDetailActivity;
import com.telvevan.aplacash.clientes.ui.paystores.PayToStoreActivity;
import com.telvevan.aplacash.clientes.ui.paystores.payment.PayToStorePaymentActivity;
import com.telvevan.aplacash.commons.data.model.OpenChatData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import stubserver.Seed;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying in stores and the rules it rests on: amount, promotions, coupons, password, balance. */
public class PayStoresTest extends AppTestBase {

    /**
     * Seeded store names, used both to find rows in the store and promotion lists and to compare
     * the name shown on the payment screen.
     */
    private static final String ALMACEN = "Almacén Don Pepe";
    private static final String FARMACIA = "Farmacia Central";

    @Test
    public void findAStoreAndPayWithACoupon() {
        PayToStoreActivity stores = openStores(Seed.ANA);
        // With no filter the first tab lists both seeded stores in this order, and tab 1 then
        // narrows the list to the Almacén alone.
        waitUntil(() -> names(stores).equals(Arrays.asList(ALMACEN, FARMACIA)));
        selectTab(stores, 1);
        waitUntil(() -> names(stores).equals(Arrays.asList(ALMACEN)));
        selectTab(stores, 0);
        // The keyword "farm" plus submit must leave only the Farmacia, so the search matches part
        // of a store name.
        type(stores, R.id.inputKeywords, "farm");
        click(stores, R.id.btnSubmit);
        waitUntil(() -> names(stores).equals(Arrays.asList(FARMACIA)));
        Activity pay = openPayment(stores, FARMACIA);

        toSummary(pay, "200000");
        // No commission is set for this payment, so the total equals the typed $ 2.000,00.
        assertEquals("$ 0,00", text(pay, R.id.labelCommissions));
        assertEquals("$ 2.000,00", text(pay, R.id.labelTotalAmount));
        // The seeded coupon belongs to a refund promotion, not a discount. Fifteen percent of
        // 2.000 gives the $ 300,00 refund, while the discount stays zero and the total is
        // unchanged. Once the coupon applies, the actions layout is hidden.
        enterCoupon(pay, Seed.ANA_COUPON);
        waitUntil(() -> pay.findViewById(R.id.layoutPromoDetails).getVisibility() == View.VISIBLE);
        assertEquals("$ 0,00", text(pay, R.id.labelDiscount));
        assertEquals("$ 300,00", text(pay, R.id.labelRefund));
        assertEquals("$ 2.000,00", text(pay, R.id.labelTotalAmount));
        assertEquals(View.GONE, pay.findViewById(R.id.layoutActions).getVisibility());

        // The first submit opens the password dialog directly, with no existing-promotions prompt,
        // because a promotion is already applied.
        click(pay, R.id.btnSubmit);
        confirmWithPassword(PASSWORD);
        awaitToast(string(R.string.stores_pay_store_request_sent));
        assertEquals("$ 2.000,00", text(pay, R.id.labelAmount));
        assertEquals(FARMACIA, text(pay, R.id.labelName));

        // The last stored request is this payment: the Farmacia is person 8, promotion 2 is the
        // coupon's, and the refund is recorded as 300.
        State.OperationRequest r = lastRequest();
        assertEquals(State.OP_PAY_STORE, r.typeId);
        assertEquals(8, r.receiverPersonId);
        assertEquals(Integer.valueOf(2), r.promotionId);
        assertEquals(300, r.refund, 0);
        // Ana starts at 17.500, so paying 2.000 leaves 15.500, with the 300 refund not added to
        // the balance. Paying also marks the coupon used and adds the store to Ana's favourite
        // stores.
        assertEquals(15500, state().person(1).balance, 0);
        assertTrue(state().coupons.get(0).used);
        assertTrue(state().favoriteStores.stream().anyMatch(f -> f.userId == 1 && f.storeUserId == 8));
    }

    @Test
    public void payAStoreFromItsChat() {
        signIn(Seed.ANA);
        // Opens the Almacén conversation as a store chat (id 7, user type 2), so the chat menu
        // offers the pay action.
        OpenChatData chat = new OpenChatData();
        chat.setAction(OpenChatData.USER_ID);
        chat.setId(7);
        chat.setAlias(ALMACEN);
        chat.setUserTypeId(2);
        chat.setIsMemberInGroup("no");
        Activity detail = start(new Intent(RuntimeEnvironment.getApplication(), ChatDetailActivity.class)
                .putExtra(ChatDetailActivity.ARG_OPEN_CHAT_DATA, chat));
        shadowOf(detail).clickMenuItem(R.id.actionPay);
        Activity pay = awaitStarted(detail, PayToStorePaymentActivity.class);

        assertEquals(ALMACEN, text(pay, R.id.labelName).trim());
        toSummary(pay, "50000");
        click(pay, R.id.btnSubmit);
        // With no promotion chosen, submit first asks about existing promotions. The negative
        // button continues without one, which is why promotionId is null below.
        waitUntil(() -> string(R.string.send_money_existing_promotions_confirmation).equals(dialogMessage()));
        pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
        confirmWithPassword(PASSWORD);
        awaitToast(string(R.string.stores_pay_store_request_sent));

        State.OperationRequest r = lastRequest();
        assertEquals(7, r.receiverPersonId);
        assertEquals(500, r.amount, 0);
        assertEquals(null, r.promotionId);
        // 17.500 minus the 500 paid, with no commission.
        assertEquals(17000, state().person(1).balance, 0);
    }

    @Test
    public void amountChecksPasswordAndBalance() {
        // A flat wallet commission of 10 on store payments, written under the state lock before
        // the payment screen asks for it.
        synchronized (state()) {
            state().commission(State.OP_PAY_STORE, State.SUBMETHOD_WALLET).emisorAmount = 10;
        }
        Activity pay = openPayment(openStores(Seed.CARLA), ALMACEN);
        waitUntil(() -> text(pay, R.id.labelBalance).equals("$ 1.200,00"));
        click(pay, R.id.btnSubmit);
        // These two refusals come before the summary: an empty amount, then "120001" cents, which
        // is 1.200,01, one cent over Carla's 1.200 balance.
        awaitToast("Por favor indica el importe");
        type(pay, R.id.inputAmount, "120001");
        click(pay, R.id.btnSubmit);
        awaitToast("El monto indicado supera el saldo disponible");

        toSummary(pay, "120000");
        assertEquals("$ 10,00", text(pay, R.id.labelCommissions));
        // 1.200 plus the 10 commission makes 1.210, more than Carla's balance. After the wrong
        // password is refused, the right one still ends in "Saldo insuficiente", and her balance
        // stays at 1.200.
        assertEquals("$ 1.210,00", text(pay, R.id.labelTotalAmount));
        click(pay, R.id.btnSubmit);
        waitUntil(() -> string(R.string.send_money_existing_promotions_confirmation).equals(dialogMessage()));
        pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
        confirmWithPassword("otra");
        awaitToast("La contraseña es incorrecta");
        click(pay, R.id.btnSubmit);
        waitUntil(() -> string(R.string.send_money_existing_promotions_confirmation).equals(dialogMessage()));
        pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
        confirmWithPassword(PASSWORD);
        awaitToast("Saldo insuficiente");
        assertEquals(1200, state().person(3).balance, 0);
        assertEquals(5, state().requests.size());
    }

    @Test
    public void aPromotionAppliesOnlyOnItsDaysAndWithinItsLimits() {
        Activity pay = openPayment(openStores(Seed.ANA), ALMACEN);
        // $ 8.000,00 to the Almacén, then the promotion's day flag is switched off for today
        // before picking it.
        toSummary(pay, "800000");
        State.Promotion promo = state().promotions.get(0);
        synchronized (state()) {
            setToday(promo, "n");
        }
        pickPromotion(pay, "10% de descuento en tu compra");
        waitUntil(() -> latestToast() != null && latestToast().startsWith("La promoción no es válida los días "));

        synchronized (state()) {
            setToday(promo, "s");
        }
        pickPromotion(pay, "10% de descuento en tu compra");
        waitUntil(() -> pay.findViewById(R.id.layoutPromoDetails).getVisibility() == View.VISIBLE);
        // Ten percent of 8.000 would be 800, yet the discount shown is 500 and the total 7.500, so
        // the promotion's limit caps the discount.
        assertEquals("$ 500,00", text(pay, R.id.labelDiscount));
        assertEquals("$ 7.500,00", text(pay, R.id.labelTotalAmount));
    }

    @Test
    public void aCouponMustBeTheUsersUnusedOneOfAStorePromotionInForce() {
        Activity pay = openPayment(openStores(Seed.ANA), FARMACIA);
        toSummary(pay, "100000");
        // The Farmacia's refund promotion can't be picked from the list and asks for its coupon
        // instead.
        pickPromotion(pay, "15% de reintegro pagando con AplaCash");
        awaitToast("Esta promoción se aplica con el código de tu cupón");

        enterCoupon(pay, "NOEXISTE");
        awaitToast("El cupón ingresado no existe");
        // A coupon for promotion 1, which belongs to the other store. Ana's own coupon is marked
        // used at the same time, so each following attempt meets exactly one refusal.
        State.Coupon other = new State.Coupon();
        other.code = "ALM10";
        other.promotionId = 1;
        other.userId = 1;
        State.Promotion promo = state().promotions.get(1);
        synchronized (state()) {
            state().coupons.add(other);
            state().coupons.get(0).used = true;
        }
        enterCoupon(pay, "ALM10");
        awaitToast("El cupón corresponde a una promoción de otro comercio");
        enterCoupon(pay, Seed.ANA_COUPON);
        awaitToast("El cupón ya fue utilizado");
        synchronized (state()) {
            state().coupons.get(0).used = false;
            // Used is reset first so that expiry is the reason reported, and end equal to start
            // puts promotion 2 out of force.
            promo.end = promo.start;
        }
        enterCoupon(pay, Seed.ANA_COUPON);
        awaitToast("La promoción está vencida");
        // None of the refused coupons left promotion details on the summary.
        assertEquals(View.GONE, pay.findViewById(R.id.layoutPromoDetails).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    /** Signs in and taps Home's pay-stores action. */
    private PayToStoreActivity openStores(String email) {
        Activity home = signIn(email);
        clickHomeAction(home, R.string.home_action_pay_to_stores);
        // Returns the activity started from Home, typed as the store list.
        return follow(home);
    }

    private Activity openPayment(PayToStoreActivity stores, String store) {
        clickRow(stores, R.id.listStores, store);
        return follow(stores);
    }

    /** Types the amount (digits as cents) and continues to the summary, once it shows the server's commission. */
    private void toSummary(Activity pay, String cents) {
        type(pay, R.id.inputAmount, cents);
        click(pay, R.id.btnSubmit);
        // The null check keeps the wait polling until the commission label exists, and non-empty
        // text means the server's commission has arrived.
        waitUntil(() -> pay.findViewById(R.id.labelCommissions) != null && !text(pay, R.id.labelCommissions).isEmpty());
    }

    private void enterCoupon(Activity pay, String code) {
        click(pay, R.id.btnApplyCoupon);
        // The coupon field lives in the latest dialog's window rather than in the activity, so it
        // is looked up from the dialog's decor view.
        type(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.inputCoupon, code);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** Opens the store's promotions from the summary, taps one and hands the result back. */
    private void pickPromotion(Activity pay, String promotion) {
        click(pay, R.id.btnPromotions);
        // The promotions screen is started by hand from the intent recorded for a result. Its
        // result is then handed back to the summary, because the test drives both activities
        // itself.
        ShadowActivity.IntentForResult request = shadowOf(pay).getNextStartedActivityForResult();
        Activity promotions = start(request.intent);
        clickRow(promotions, R.id.listPromotions, promotion);
        giveResult(pay, request.intent, promotions);
    }

    /** Waits for the password dialog, types the password, then confirms the payment. */
    private void confirmWithPassword(String password) {
        enterPassword(password);
        // After the password comes the send confirmation, and the assertion makes sure the
        // positive button answers that dialog.
        assertEquals(string(R.string.send_money_send_confirmation), dialogMessage());
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** Sets the promotion's flag for today, and for tomorrow in case the day ends while the test runs. */
    private void setToday(State.Promotion p, String flag) {
        DayOfWeek today = LocalDate.now().getDayOfWeek();
        // DayOfWeek.plus wraps around, so a Sunday also sets Monday's flag. The default branch
        // covers Sunday.
        for (DayOfWeek day : new DayOfWeek[]{today, today.plus(1)}) {
            switch (day) {
                case MONDAY: p.monday = flag; break;
                case TUESDAY: p.tuesday = flag; break;
                case WEDNESDAY: p.wednesday = flag; break;
                case THURSDAY: p.thursday = flag; break;
                case FRIDAY: p.friday = flag; break;
                case SATURDAY: p.saturday = flag; break;
                default: p.sunday = flag;
            }
        }
    }

    private State.OperationRequest lastRequest() {
        // Throws IndexOutOfBoundsException when the server has stored no request yet.
        return state().requests.get(state().requests.size() - 1);
    }

    /** The store names the list of the shown tab holds. */
    private List<String> names(PayToStoreActivity stores) {
        // Collects the labelName text of each row in the store list.
        return texts(stores.findViewById(R.id.listStores), R.id.labelName);
    }
}
