/*
 * Drives the pay-services flow through Robolectric against the stub server: Home's action, the
 * options list, phone recharge, and the pyme screens that lead from a service or barcode to a
 * transaction and then a batch confirmation. Screens in the pyme chain are started for a result,
 * so the tests take the recorded intent with awaitForResult, start it themselves, and later hand
 * results back with giveResult. Assertions cover the screens and the shared stub State: balances,
 * bills, movements and commissions. Some tests change State under its lock mid-flow, so the next
 * request meets a refusal from the server.
 */
package com.telvevan.aplacash.clientes.payservices;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Spinner;

import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.telvevan.aplacash.clientes.AppTestBase;
import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.clientes.ui.payservices.PayServicesActivity;
import com.telvevan.aplacash.clientes.ui.payservices.paymentoptions.phonerecharge.PayServicesPhoneRechargeActivity;
import com.telvevan.aplacash.clientes.ui.payservices.paymentoptions.pyme.PayServicesPymeActivity;
import com.telvevan.aplacash.clientes.ui.payservices.paymentoptions.pyme.transaction.batchconfirmation.BatchConfirmationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import stubserver.Seed;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying services and the rules they rest on: form checks, amount limits, paid bills, balance, error codes. */
public class PayServicesTest extends AppTestBase {

    /**
     * Barcode that leads to the bill at index 0, used for both the scanned and the typed path.
     */
    private static final String EMSA_BARCODE = "1010001234560000234550";
    private static final String PHONE = "Recarga de celular";
    private static final String PYME = "Pago de servicios";

    @Test
    public void listsTheOptionsAndOpensThePickedOne() {
        PayServicesActivity options = openOptions(Seed.ANA);
        awaitRow(options, R.id.listPaymentOptions, PYME);
        // The phone option's row shows its fixed charge of $ 5.
        assertNotNull(find(row(options, R.id.listPaymentOptions, PHONE), "Costo fijo $ 5,00"));
        PayServicesPymeActivity pyme = pick(options, PYME);
        awaitRow(pyme, R.id.listServices, "TV satelital prepaga");
        assertEquals(View.GONE, pyme.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void rechargesAPhone() {
        Activity recharge = openPhoneRecharge(Seed.ANA);
        assertEquals("$ 5,00", text(recharge, R.id.labelFixedCharge));
        Spinner products = recharge.findViewById(R.id.spinnerProducts);
        // Four products; position 1 is the carrier that appears as Movistar in the movement
        // description below.
        assertEquals(4, products.getCount());
        products.setSelection(1);
        fillRecharge(recharge, "376", "4123456", "100");
        // The amount of 100 plus the 5 fixed charge gives 105.00 to discount.
        assertEquals("105.00", text(recharge, R.id.inputBalanceToDiscount));
        submitWithPassword(recharge, PASSWORD);
        awaitToast(string(R.string.services_recharge_phone_balance_success));
        assertTrue(recharge.isFinishing());
        // Person 1 is Ana: 17395 is a balance of 17500 less the 105 discounted.
        assertEquals(17395, state().person(1).balance, 0);
        State.Movement m = lastMovement();
        assertEquals(State.MOV_PHONE_RECHARGE, m.typeId);
        // The description joins the carrier with the characteristic and number typed: 376 followed
        // by 4123456.
        assertEquals("Recarga de celular Movistar 3764123456", m.description);
    }

    @Test
    public void theBalanceToDiscountGivesTheAmountThatCostsIt() {
        synchronized (state()) {
            // Adds a 10 percent emitter commission on wallet-paid recharges before the screen
            // loads its costs.
            state().commission(State.OP_PHONE_RECHARGE, State.SUBMETHOD_WALLET).emisorPercentage = 10;
        }
        Activity recharge = openPhoneRecharge(Seed.ANA);
        // Typing the total works the amount out backwards: (115 - 5 fixed) / 1.10 = 100.
        type(recharge, R.id.inputBalanceToDiscount, "115");
        assertEquals("100", text(recharge, R.id.inputAmount));
    }

    @Test
    public void rechargeFormChecksPasswordAndBalance() {
        Activity recharge = openPhoneRecharge(Seed.ANA);
        // Each fill leaves exactly one thing wrong, so only that field's message is expected.
        fillRecharge(recharge, "", "4123456", "100");
        submitWithPassword(recharge, PASSWORD);
        awaitToast("Por favor indica la catacterística del teléfono");
        // 3 + 5 digits make 8, short of the 10 required.
        fillRecharge(recharge, "376", "41234", "100");
        submitWithPassword(recharge, PASSWORD);
        awaitToast("La característica y número de teléfono deben sumar 10 dígitos");
        fillRecharge(recharge, "376", "4123456", "0");
        submitWithPassword(recharge, PASSWORD);
        awaitToast("El importe dede ser mayor que cero");
        // 17500 plus the 5 charge is 17505, above the 17500 balance.
        fillRecharge(recharge, "376", "4123456", "17500");
        submitWithPassword(recharge, PASSWORD);
        awaitToast("El saldo a descontar supera el saldo disponible");

        fillRecharge(recharge, "376", "4123456", "100");
        // A wrong password is refused with its own message while the form is otherwise valid.
        submitWithPassword(recharge, "otra");
        awaitToast("La contraseña es incorrecta");
        synchronized (state()) {
            // The balance is cut to 100 on the server while the screen still shows the old one, so
            // the refusal for 105 comes from the server.
            state().person(1).balance = 100;
        }
        submitWithPassword(recharge, PASSWORD);
        awaitToast("Saldo insuficiente");
        assertFalse(recharge.isFinishing());
        // The refusal left the balance untouched.
        assertEquals(100, state().person(1).balance, 0);
    }

    @Test
    public void paysAServiceWithoutInvoiceStepByStep() {
        Activity tx = openService(Seed.ANA, "Club Atlético Posadas - Cuota social");
        assertEquals("Club Atlético Posadas - Cuota social", text(tx, R.id.labelServiceDescription));
        // The first parameter; each Continue then reveals the next input the service asks for: an
        // option list, then a named text field.
        typeParam(tx, "4411");
        click(tx, R.id.btnContinue);
        waitUntil(() -> tx.findViewById(R.id.layoutSpinnerOptions).getVisibility() == View.VISIBLE);
        ((Spinner) tx.findViewById(R.id.spinnerOptions)).setSelection(1);
        click(tx, R.id.btnContinue);
        waitUntil(() -> tx.findViewById(R.id.layoutInputAlphanumeric).getVisibility() == View.VISIBLE);
        View name = tx.findViewById(R.id.inputAlphanumeric);
        // The hint sits on the TextInputLayout two parents above the edit text.
        assertEquals("Nombre y apellido del socio", ((TextInputLayout) name.getParent().getParent()).getHint().toString());
        type(tx, R.id.inputAlphanumeric, "Ana Gómez");
        click(tx, R.id.btnContinue);
        waitUntil(() -> tx.findViewById(R.id.layoutTransaction).getVisibility() == View.VISIBLE);

        assertEquals("$ 15.000,00", text(tx, R.id.labelTransactionAmount));
        assertEquals("Club Atlético Posadas - Cuota social - Cuota anual - Ana Gómez", text(tx, R.id.labelTransactionDescription));
        State.PymeBill bill = lastBill();
        assertEquals(text(tx, R.id.labelTransactionId), bill.transactionId);
        // The typed parameter is stored at index 1 of the new bill's params.
        assertEquals("4411", bill.params.get(1));
        // Reaching the summary creates the bill but does not pay it.
        assertFalse(bill.paid);
        assertEquals(View.VISIBLE, tx.findViewById(R.id.btnPay).getVisibility());
    }

    @Test
    public void paysABillWithAScannedBarcode() {
        PayServicesPymeActivity pyme = openPyme(Seed.ANA);
        click(pyme, R.id.btnScanBarcode);
        // The scan must be requested with zxing's IntentIntegrator request code.
        ShadowActivity.IntentForResult scan = awaitForResult(pyme);
        assertEquals(IntentIntegrator.REQUEST_CODE, scan.requestCode);
        // Feeds back the result the scanner would return, filling the barcode field.
        shadowOf(pyme).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, EMSA_BARCODE).putExtra(Intents.Scan.RESULT_FORMAT, "ITF"));
        assertEquals(EMSA_BARCODE, text(pyme, R.id.inputBarcode));
        click(pyme, R.id.btnPayInvoice);
        // The transaction screen is started for a result, and start launches it from the recorded
        // intent.
        Activity tx = start(awaitForResult(pyme).intent);
        assertEquals(EMSA_BARCODE, text(tx, R.id.labelBarcode));
        waitUntil(() -> tx.findViewById(R.id.layoutTransaction).getVisibility() == View.VISIBLE);
        assertEquals("$ 2.345,50", text(tx, R.id.labelTransactionAmount));
        click(tx, R.id.btnPay);
        // Paying starts batch confirmation for a result and marks the EMSA bill at index 0 as
        // paid.
        assertEquals(BatchConfirmationActivity.class.getName(), awaitForResult(tx).intent.getComponent().getClassName());
        assertTrue(state().pymeBills.get(0).paid);
    }

    @Test
    public void confirmsTheBatchAndDebitsTheBalanceOnce() {
        PayServicesPymeActivity pyme = openPyme(Seed.ANA);
        ShadowActivity.IntentForResult txRequest = openService(pyme, "TV satelital prepaga");
        Activity tx = start(txRequest.intent);
        typeParam(tx, "99887766");
        click(tx, R.id.btnContinue);
        waitUntil(() -> tx.findViewById(R.id.layoutInputNumber).getVisibility() == View.VISIBLE);
        // 150000 typed is 1500.00; the batch shows 1510.00 and the balance falls from 17500 to
        // 15990, so 10 more than the amount is charged.
        type(tx, R.id.inputAmount, "150000");
        click(tx, R.id.btnContinue);
        waitUntil(() -> tx.findViewById(R.id.btnPay).getVisibility() == View.VISIBLE);
        click(tx, R.id.btnPay);
        ShadowActivity.IntentForResult batchRequest = awaitForResult(tx);
        assertEquals(string(R.string.services_pay_confirm_success), latestToast());
        Activity batch = start(batchRequest.intent);

        State.PymeBill bill = lastBill();
        assertTrue(bill.paid);
        assertEquals("$ 1.510,00", text(batch, R.id.labelAmount));
        assertEquals(bill.transactionId, text(batch, R.id.labelTransactionId));
        assertEquals(bill.verificationCode, text(batch, R.id.labelVerificationCode));
        assertEquals(15990, state().person(1).balance, 0);
        // A single pay-service movement shows the balance was debited once.
        assertEquals(1, state().movements.stream().filter(m -> m.typeId == State.MOV_PAY_SERVICE).count());

        // Closing runs back down the chain: the batch finishes, its result closes the transaction,
        // whose result closes the pyme screen.
        click(batch, R.id.btnSubmit);
        assertTrue(batch.isFinishing());
        giveResult(tx, batchRequest.intent, batch);
        assertTrue(tx.isFinishing());
        giveResult(pyme, txRequest.intent, tx);
        assertTrue(pyme.isFinishing());
    }

    @Test
    public void amountOutsideTheServiceLimitsAndMissingParameter() {
        Activity tx = openService(Seed.ANA, "TV satelital prepaga");
        // Continue with no parameter typed.
        click(tx, R.id.btnContinue);
        awaitToast("Por favor indique un parámetro");
        typeParam(tx, "99887766");
        click(tx, R.id.btnContinue);
        waitUntil(() -> tx.findViewById(R.id.layoutInputNumber).getVisibility() == View.VISIBLE);
        // This service accepts amounts from 200 to 10000.
        assertEquals("Min: $ 200,00 - Max: $ 10.000,00", text(tx, R.id.inputAmountHelper));
        // 19999 is 199.99, one cent under the minimum; 1000001 below is 10000.01, one cent over
        // the maximum.
        type(tx, R.id.inputAmount, "19999");
        click(tx, R.id.btnContinue);
        awaitToast("El importe está por debajo del valor mínimo");
        type(tx, R.id.inputAmount, "1000001");
        click(tx, R.id.btnContinue);
        awaitToast("El importe supera el valor máximo");
        // The rejected amounts add no bill; the list still holds two entries.
        assertEquals(2, state().pymeBills.size());
    }

    @Test
    public void aBillPaidOrLargerThanTheBalanceIsNotPaid() {
        // Carla's balance of 1200 cannot cover the $ 2.345,50 bill.
        PayServicesPymeActivity pyme = openPyme(Seed.CARLA);
        Activity tx = openBarcode(pyme, EMSA_BARCODE);
        waitUntil(() -> tx.findViewById(R.id.btnPay).getVisibility() == View.VISIBLE);
        click(tx, R.id.btnPay);
        awaitToast("Saldo insuficiente");
        synchronized (state()) {
            // The bill is marked paid on the server after the screen loaded it, so the second Pay
            // tap meets the server's check.
            state().pymeBills.get(0).paid = true;
        }
        click(tx, R.id.btnPay);
        awaitToast("La factura ya fue pagada");
        // Neither refusal debited Carla's balance.
        assertEquals(1200, state().person(3).balance, 0);

        // A paid bill is no longer found: the 404 message shows and the transaction section stays
        // hidden.
        Activity again = openBarcode(pyme, EMSA_BARCODE);
        awaitToast(string(R.string.services_pay_error_404));
        assertEquals(View.GONE, again.findViewById(R.id.layoutTransaction).getVisibility());
    }

    @Test
    public void theProvidersErrorCodesShowTheAppsMessages() {
        Activity tx = openService(Seed.ANA, "EMSA - Energía de Misiones");
        // An unknown parameter gives the not-found message.
        typeParam(tx, "111111");
        click(tx, R.id.btnContinue);
        awaitToast(string(R.string.services_pay_error_404));
        synchronized (state()) {
            // Forces a provider error on the service at index 0 for the next request.
            state().pymeServices.get(0).providerError = 504;
        }
        typeParam(tx, "123456");
        click(tx, R.id.btnContinue);
        awaitToast(string(R.string.services_pay_error_504));
        synchronized (state()) {
            state().pymeServices.get(0).providerError = 503;
        }
        // Continue again with the same parameter; after the 503 message the transaction screen is
        // finishing.
        click(tx, R.id.btnContinue);
        awaitToast(string(R.string.services_pay_error_503));
        assertTrue(tx.isFinishing());
        // None of the errors paid the bill.
        assertFalse(state().pymeBills.get(0).paid);
    }

    // ------------------------------------------------------------------ helpers

    /** Signs in and taps Home's pay-services action. */
    private PayServicesActivity openOptions(String email) {
        Activity home = signIn(email);
        // Home's action is found by its label string.
        clickHomeAction(home, R.string.home_action_pay_services);
        return follow(home);
    }

    /** Taps the option and goes on in its description dialog. */
    private <T extends Activity> T pick(PayServicesActivity options, String option) {
        clickRow(options, R.id.listPaymentOptions, option);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        return follow(options);
    }

    private Activity openPhoneRecharge(String email) {
        PayServicesPhoneRechargeActivity recharge = pick(openOptions(email), PHONE);
        // Waits for the balance so the form's balance checks have a value to compare against.
        waitUntil(() -> !text(recharge, R.id.labelBalance).isEmpty());
        return recharge;
    }

    private PayServicesPymeActivity openPyme(String email) {
        return pick(openOptions(email), PYME);
    }

    /**
     * Tapping a service starts the transaction for a result; the request is returned unstarted so
     * the caller can start it and keep its intent for giveResult.
     */
    private ShadowActivity.IntentForResult openService(PayServicesPymeActivity pyme, String service) {
        clickRow(pyme, R.id.listServices, service);
        return awaitForResult(pyme);
    }

    private Activity openService(String email, String service) {
        return start(openService(openPyme(email), service).intent);
    }

    /** Types the barcode in the pyme screen and opens the payment it leads to. */
    private Activity openBarcode(PayServicesPymeActivity pyme, String barcode) {
        type(pyme, R.id.inputBarcode, barcode);
        click(pyme, R.id.btnPayInvoice);
        return start(awaitForResult(pyme).intent);
    }

    private void typeParam(Activity tx, String value) {
        // Looks the input up inside the parameter container rather than across the whole screen.
        type(tx.findViewById(R.id.layoutServiceParams), R.id.inputValue, value);
    }

    private void fillRecharge(Activity recharge, String characteristic, String number, String amount) {
        type(recharge, R.id.inputPhoneCharacteristic, characteristic);
        type(recharge, R.id.inputPhoneNumber, number);
        type(recharge, R.id.inputAmount, amount);
    }

    /**
     * Waits for the screen the activity starts for a result (plain starts are listed with request
     * code -1), and takes it off both lists of started screens.
     */
    private ShadowActivity.IntentForResult awaitForResult(Activity from) {
        // Peeks for null first, since the list may still be empty; a plain start with request code
        // -1 does not satisfy the wait.
        waitUntil(() -> shadowOf(from).peekNextStartedActivityForResult() != null
                && shadowOf(from).peekNextStartedActivityForResult().requestCode >= 0);
        shadowOf(from).getNextStartedActivity();
        return shadowOf(from).getNextStartedActivityForResult();
    }

    private State.Movement lastMovement() {
        // Newest movement; an empty list makes the index -1 and throws.
        return state().movements.get(state().movements.size() - 1);
    }

    private State.PymeBill lastBill() {
        // Newest bill; an empty list makes the index -1 and throws.
        return state().pymeBills.get(state().pymeBills.size() - 1);
    }
}
