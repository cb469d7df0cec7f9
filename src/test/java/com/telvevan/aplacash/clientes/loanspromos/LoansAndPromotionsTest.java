/*
 * Drives the loans and promotions screens through Robolectric against the stub server. Each test
 * checks what the screens show and what the shared stub State recorded. Each test signs in with a
 * seeded account, walks from Home to the screen under test through the helpers at the bottom, and
 * waits for server data before asserting. Some tests change State under its lock after a screen
 * has loaded, so the refusal they expect can only come from the server's own check at the next
 * request. Helpers return the next screen, so calls chain: openPromotions, then openPromotion,
 * then generateCoupon.
 */
package com.telvevan.aplacash.clientes.loanspromos;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvevan.aplacash.clientes.AppTestBase;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.data.model.Promotion;
import com.telvevan.aplacash.clientes.ui.loans.request.LoanRequestActivity;
import com.telvevan.aplacash.clientes.ui.promotions.PromotionsActivity;
import com.telvevan.aplacash.clientes.ui.promotions.coupon.CouponDetailActivity;
import com.telvevan.aplacash.clientes.ui.promotions.detail.PromotionDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Api;
import stubserver.Seed;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Loans, promotions and coupons, and the rules they rest on. */
public class LoansAndPromotionsTest extends AppTestBase {

    /**
     * Exact texts of the seeded rows; rows are found and lists compared by these strings, so they
     * must match the seed word for word.
     */
    private static final String ANA_OFFER = "Tenés un préstamo preaprobado de hasta $ 50.000,00 en hasta 12 cuotas.";
    private static final String ALMACEN_PROMO = "10% de descuento en tu compra";
    private static final String FARMACIA_PROMO = "15% de reintegro pagando con AplaCash";

    @Test
    public void listTheLoanOffersFromHome() {
        Activity loans = openLoans(Seed.ANA);
        // The whole list of messages is compared, so an extra or missing offer fails the wait just
        // as a wrong text does.
        waitUntil(() -> texts(list(loans, R.id.listLoans), R.id.labelLoanMessage).equals(Arrays.asList(ANA_OFFER)));
        // Once rows have arrived, the empty placeholder must be hidden.
        assertEquals(View.GONE, loans.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void requestALoan() {
        Activity request = openLoanRequest(Seed.ANA);
        assertEquals("30111222", text(request, R.id.labelDni));
        assertEquals(Seed.ANA, text(request, R.id.labelEmail));
        // Twelve choices match the offer's limit of up to 12 installments.
        assertEquals(12, spinner(request, R.id.spinnerInstallments).getCount());
        // The amount field takes digits as cents: 2000000 is stored as 20000, and the income
        // 35000000 as 350000, as the asserts below show.
        type(request, R.id.inputAmount, "2000000");
        type(request, R.id.inputIncomes, "35000000");
        spinner(request, R.id.spinnerCondition).setSelection(1);
        // Spinner positions are zero-based, so position 5 is the 6-installment choice checked
        // below.
        spinner(request, R.id.spinnerInstallments).setSelection(5);
        type(request, R.id.inputObservations, "Para refaccionar la cocina");
        submit(request);
        awaitToast(string(R.string.loans_request_request_success));
        assertTrue(request.isFinishing());

        // The first request the stub recorded, which is the one just submitted.
        State.LoanRequest r = state().loanRequests.get(0);
        assertEquals(anaOffer().notificationId, r.notificationId);
        assertEquals(20000, r.amount, 0);
        assertEquals(6, r.installments);
        assertEquals("Monotributista", r.condition);
        assertEquals(350000, r.income, 0);
        assertEquals("pendiente", r.status);
    }

    @Test
    public void aLoanRequestStaysWithinTheOffer() {
        Activity request = openLoanRequest(Seed.ANA);
        // A plain click, not submit(), because an empty amount is refused with a toast before any
        // confirmation dialog appears.
        click(request, R.id.btnSubmit);
        awaitToast("Por favor indica el importe a solicitar");

        // 5000001 is 50000.01, one cent above the offer's maximum; 5000000 below is exactly the
        // maximum and passes that check.
        type(request, R.id.inputAmount, "5000001");
        submit(request);
        awaitToast("El importe supera el máximo ofrecido de $ 50.000,00");
        type(request, R.id.inputAmount, "5000000");
        // Position 11 asks for 12 installments, the screen's last choice.
        spinner(request, R.id.spinnerInstallments).setSelection(11);
        // The offer is narrowed on the server after the screen loaded, so only the server's check
        // at submit time can produce the 6-installment refusal.
        synchronized (state()) {
            anaOffer().maxInstallments = 6;
        }
        submit(request);
        awaitToast("La cantidad de cuotas debe estar entre 1 y 6");
        // None of the refused submits reached the stored requests, and the screen stays open for
        // another try.
        assertTrue(state().loanRequests.isEmpty());
        assertFalse(request.isFinishing());
    }

    @Test
    public void listSearchAndPickPromotions() {
        Activity promotions = openPromotions(Seed.ANA);
        RecyclerView list = list(promotions, R.id.listPromotions);
        waitUntil(() -> texts(list, R.id.labelPromotionDescription).equals(Arrays.asList(ALMACEN_PROMO, FARMACIA_PROMO)));
        type(promotions, R.id.inputFilter, "FARM");
        // Lets the filter run before the list is read again.
        idle();
        assertEquals(Arrays.asList(FARMACIA_PROMO), texts(list, R.id.labelPromotionDescription));

        // Pick mode, as a store payment's summary opens it for Farmacia Central (user 8).
        Activity pick = start(new Intent(RuntimeEnvironment.getApplication(), PromotionsActivity.class)
                .putExtra(PromotionsActivity.ARG_STORE_USER_ID, Integer.valueOf(8)));
        // In pick mode only the given store's promotions are listed, here just the pharmacy's.
        RecyclerView picks = list(pick, R.id.listPromotions);
        waitUntil(() -> texts(picks, R.id.labelPromotionDescription).equals(Arrays.asList(FARMACIA_PROMO)));
        clickRow(pick, R.id.listPromotions, FARMACIA_PROMO);
        // Picking a row returns the chosen Promotion as the activity result and closes the list.
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        Promotion chosen = shadowOf(pick).getResultIntent().getParcelableExtra(PromotionsActivity.ARG_PROMOTION);
        assertEquals(Integer.valueOf(2), chosen.getId());
        assertTrue(pick.isFinishing());
    }

    @Test
    public void promotionDetailGivesOneCouponPerUser() {
        synchronized (state()) {
            // Turning off Sunday for the promotion at index 1 (the pharmacy's) must drop Domingo
            // from the day tags below.
            state().promotions.get(1).sunday = "n";
        }
        Activity promotions = openPromotions(Seed.BRUNO);
        Activity detail = openPromotion(promotions, FARMACIA_PROMO);
        assertEquals("Farmacia Central", text(detail, R.id.labelStoreName));
        assertEquals("15% de reintegro", text(detail, R.id.labelRefund));
        ViewGroup tags = detail.findViewById(R.id.tagsAvailableDays);
        // One tag per enabled day, read in order from the tag container's children.
        assertEquals(Arrays.asList("Lunes", "Martes", "Miércoles", "Jueves", "Viernes", "Sábado"), texts(tags));
        Activity coupon = generateCoupon(detail);
        String code = text(coupon, R.id.labelCode);
        // The shown coupon code has 8 characters.
        assertEquals(8, code.length());
        // The detail screen closes once the coupon screen opens.
        assertTrue(detail.isFinishing());

        // Asking again from a fresh detail screen gives back the same code instead of a second
        // coupon.
        Activity again = generateCoupon(openPromotion(promotions, FARMACIA_PROMO));
        assertEquals(code, text(again, R.id.labelCode));
        // Exactly one coupon exists for user 2, and it is the entry at index 1, after the one at
        // index 0.
        assertEquals(1, state().coupons.stream().filter(k -> k.userId == 2).count());
        assertEquals(code, state().coupons.get(1).code);
    }

    @Test
    public void copyTheCouponCode() {
        Activity coupon = generateCoupon(openPromotion(openPromotions(Seed.ANA), FARMACIA_PROMO));
        // Ana already holds the seeded coupon, so generating shows that code rather than a new
        // one.
        assertEquals(Seed.ANA_COUPON, text(coupon, R.id.labelCode));
        assertEquals("Ana Gómez", text(coupon, R.id.labelBeneficiary));
        // The promotion's dates as the server holds them: the seed counts them from the day it ran
        State.Promotion farmacia = state().promotions.get(1);
        // Both dates go through dmy, so the check follows whatever dates the seed stored.
        assertEquals(string(R.string.promotions_validity_date_placeholder, dmy(LocalDate.parse(farmacia.start)),
                dmy(LocalDate.parse(farmacia.end))), text(coupon, R.id.labelValidityDate));
        click(coupon, R.id.btnCopyCode);
        ClipboardManager clipboard = (ClipboardManager) coupon.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item holds the code, and a toast confirms the copy.
        assertEquals(Seed.ANA_COUPON, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(string(R.string.promotions_coupon_code_copied_clipboard), latestToast());
    }

    @Test
    public void couponsOnlyForPromotionsThatOfferThemWhileInForce() {
        Activity promotions = openPromotions(Seed.ANA);
        Activity almacen = openPromotion(promotions, ALMACEN_PROMO);
        assertEquals("10% de descuento", text(almacen, R.id.labelDiscount));
        // The Almacen promotion shows its discount but hides the coupon section entirely.
        assertEquals(View.GONE, almacen.findViewById(R.id.layoutGenerateCoupon).getVisibility());

        Activity farmacia = openPromotion(promotions, FARMACIA_PROMO);
        // The same promotion object is changed between attempts while the detail screen stays
        // open, so each tap meets the server's current rules.
        State.Promotion promo = state().promotions.get(1);
        synchronized (state()) {
            promo.generateCoupon = "n";
        }
        askCoupon(farmacia);
        awaitToast("Esta promoción no ofrece cupones");
        // Coupons are allowed again, but Ana's existing coupon is marked as used.
        synchronized (state()) {
            promo.generateCoupon = "s";
            state().coupons.get(0).used = true;
        }
        askCoupon(farmacia);
        awaitToast("Ya utilizaste tu cupón de esta promoción");
        synchronized (state()) {
            // Clearing coupons removes the used-coupon refusal, leaving the past end date as the
            // only reason left to refuse.
            state().coupons.clear();
            // The end date is set to yesterday, written by Api.date.
            promo.end = Api.date(LocalDate.now().minusDays(1));
        }
        askCoupon(farmacia);
        awaitToast("La promoción está vencida");
        // No refusal created a coupon.
        assertTrue(state().coupons.isEmpty());
        // No refusal opened the coupon screen.
        assertTrue(shadowOf(farmacia).peekNextStartedActivity() == null);
    }

    // ------------------------------------------------------------------ helpers

    /** Signs in and taps Home's loans card. */
    private Activity openLoans(String email) {
        Activity home = signIn(email);
        click(home, R.id.viewLoans);
        return follow(home);
    }

    /** Taps the offer in the loans list and waits for its data. */
    private Activity openLoanRequest(String email) {
        Activity loans = openLoans(email);
        clickRow(loans, R.id.listLoans, ANA_OFFER);
        Activity request = awaitStarted(loans, LoanRequestActivity.class);
        // Waits until the borrower's data has loaded; the expected name is Ana's, so this helper
        // fits the ANA seed.
        waitUntil(() -> text(request, R.id.labelName).equals("Ana Gómez"));
        return request;
    }

    /**
     * Clicks send, checks the confirmation dialog's text, and accepts it; validation refusals that
     * show before the dialog need a plain click instead.
     */
    private void submit(Activity request) {
        click(request, R.id.btnSubmit);
        assertEquals(string(R.string.loans_request_request_confirmation), dialogMessage());
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * First loan offer in the stub state; tests read and change it through this index.
     */
    private State.LoanOffer anaOffer() {
        return state().loanOffers.get(0);
    }

    /** Signs in and taps Home's promotions card. */
    private Activity openPromotions(String email) {
        Activity home = signIn(email);
        click(home, R.id.viewPromotions);
        return follow(home);
    }

    /** Taps the promotion in the list and waits for its detail. */
    private Activity openPromotion(Activity promotions, String promotion) {
        clickRow(promotions, R.id.listPromotions, promotion);
        Activity detail = awaitStarted(promotions, PromotionDetailActivity.class);
        // Waits for a non-empty title, then checks that it is the tapped promotion, so tapping the
        // wrong row fails here.
        waitUntil(() -> !text(detail, R.id.labelPromotion).isEmpty());
        assertEquals(promotion, text(detail, R.id.labelPromotion));
        return detail;
    }

    /**
     * Stops after accepting the confirmation, so it serves both refusals and successes;
     * generateCoupon adds the wait for the coupon screen.
     */
    private void askCoupon(Activity detail) {
        click(detail, R.id.btnGenerateCoupon);
        assertEquals(string(R.string.promotions_generate_coupon_confirm), dialogMessage());
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    private Activity generateCoupon(Activity detail) {
        askCoupon(detail);
        return awaitStarted(detail, CouponDetailActivity.class);
    }

    /**
     * Day and month padded to two digits, year in full: day 5 of month 3 becomes 05/03 followed by
     * the year.
     */
    private static String dmy(LocalDate date) {
        return String.format("%02d/%02d/%d", date.getDayOfMonth(), date.getMonthValue(), date.getYear());
    }

    private AppCompatSpinner spinner(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Every child must be a TextView, or the cast throws ClassCastException; an empty group gives
     * an empty list.
     */
    private List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }
}
