package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer.Auth;

/**
 * Loading balance and taking cash out: cargar_saldo.php and retirar_saldo.php (the options),
 * cajeros_aplacash.php, tarjetas.php (the person's cards, the enabled issuers and the expiry
 * years, by the flags asked), cuotas_interes.php, confirmar_compra_credito.php (buying balance
 * with a card), comprar_saldo_decidir.php, comprar_saldo_mercadopago.php and
 * pedido_operacion_rapipago.php (a cash load or cash-out to pay or collect at Rapipago).
 */
public final class LoadBalanceEndpoints {

    private LoadBalanceEndpoints() {
    }

    static void register(StubServer s) {
        s.register("cargar_saldo.php", Auth.TOKEN, c -> options(c.state.loadOptions));
        s.register("retirar_saldo.php", Auth.TOKEN, c -> options(c.state.cashoutOptions));
        s.register("cajeros_aplacash.php", Auth.TOKEN, c -> Api.list(c.state.cashiers));
        s.register("tarjetas.php", Auth.TOKEN, LoadBalanceEndpoints::cards);
        s.register("cuotas_interes.php", Auth.TOKEN, LoadBalanceEndpoints::interestInstallments);
        s.register("confirmar_compra_credito.php", Auth.TOKEN, LoadBalanceEndpoints::buyCredit);
        s.register("comprar_saldo_decidir.php", Auth.TOKEN, LoadBalanceEndpoints::buyDecidir);
        s.register("comprar_saldo_mercadopago.php", Auth.TOKEN, LoadBalanceEndpoints::buyMercadoPago);
        s.register("pedido_operacion_rapipago.php", Auth.TOKEN, LoadBalanceEndpoints::rapipago);
    }

    private static Object options(List<State.Option> options) {
        JsonObject o = Api.ok();
        o.add("data", Api.list(options));
        return o;
    }

    /**
     * For the person in {@code id_persona}: its cards ({@code tarjetas_persona} "si"), the enabled
     * issuers ({@code emisores_habilitados} "si") and the expiry years ({@code anios} "si"); each
     * list under the key of its flag, the ones not asked for left out.
     */
    static Object cards(Call c) {
        State.Person p = c.scopePerson(c.integer("id_persona"));
        JsonObject o = Api.ok();
        if ("si".equals(c.text("tarjetas_persona"))) {
            JsonArray cards = new JsonArray();
            for (State.Card card : c.state.cards) {
                if (card.personId == p.id && !card.deleted) {
                    cards.add(cardJson(c.state, card));
                }
            }
            o.add("tarjetas_persona", cards);
        }
        if ("si".equals(c.text("emisores_habilitados"))) {
            JsonArray emisors = new JsonArray();
            for (State.Emisor e : c.state.emisors) {
                if (e.enabled) {
                    emisors.add(Api.GSON.toJsonTree(e));
                }
            }
            o.add("emisores_habilitados", emisors);
        }
        if ("si".equals(c.text("anios"))) {
            JsonArray years = new JsonArray();
            for (String year : c.state.years) {
                JsonObject y = new JsonObject();
                y.addProperty("anio", year);
                years.add(y);
            }
            o.add("anios", years);
        }
        return o;
    }

    /** A card as the app's Card reads it: the masked number, the issuer's name and the "s"/"n" flags. */
    static JsonObject cardJson(State s, State.Card card) {
        JsonObject o = new JsonObject();
        o.addProperty("id_tarjeta", card.id);
        o.addProperty("numero", card.mask());
        o.addProperty("nombre", s.emisor(card.emisorId).name);
        o.addProperty("id_emisor_tarjeta", card.emisorId);
        o.addProperty("favorita", card.favorite ? "s" : "n");
        o.addProperty("guardar_datos", card.saveData ? "s" : "n");
        return o;
    }

    /** The installment plans of the issuer in {@code id_emisor_tarjeta} (none for an unknown or disabled one). */
    static Object interestInstallments(Call c) {
        int emisorId = c.integer("id_emisor_tarjeta", 0);
        State.Emisor e = c.state.emisor(emisorId);
        JsonArray list = new JsonArray();
        for (State.InterestInstallment i : c.state.interestInstallments) {
            if (e != null && e.enabled && i.emisorId == emisorId) {
                list.add(Api.GSON.toJsonTree(i));
            }
        }
        return list;
    }

    /**
     * Buys balance with a card, new ({@code modo} "cargar_nueva_tarjeta") or one of the person's
     * ("tarjetas_cargadas"): checks password, permission, limits, the card data (a saved card
     * with kept data needs none) and the installment plan of its issuer; charges the card
     * importe + interest + commission and credits importe. A new card is kept when asked
     * ({@code guardar_datos} "si", with its data if the issuer allows it, or
     * {@code tarjeta_favorita} "si"); a saved card takes the favourite and keep-data choices.
     * Answers the load's verification code.
     */
    static Object buyCredit(Call c) {
        State state = c.state;
        State.User me = c.scopeUser();
        c.checkPassword("contrasena");
        c.checkPermission(c.me().permBuyCredit);
        State.Person p = state.person(me.personId);
        double amount = checkLoad(p, c.dbl("importe", 0));
        boolean favorite = "si".equals(c.text("tarjeta_favorita"));
        boolean keepData = "si".equals(c.text("guardar_datos"));
        State.Card card;
        State.Emisor e;
        if ("cargar_nueva_tarjeta".equals(c.text("modo"))) {
            e = state.emisor(c.integer("id_emisor_tarjeta", 0));
            if (e == null || !e.enabled) {
                throw new Fail("La tarjeta no es de un emisor habilitado");
            }
            String number = c.text("numero_tarjeta");
            if (number == null || !number.matches("\\d{16}") || !passesLuhn(number)) {
                throw new Fail("El número de tarjeta no es válido");
            }
            checkCardData(c);
            card = new State.Card();
            card.personId = p.id;
            card.emisorId = e.id;
            card.last4 = number.substring(12);
            if (favorite || keepData) {
                card.id = state.nextId("card");
                state.cards.add(card);
                keepCard(c, state, card, e, favorite, keepData);
            }
        } else if ("tarjetas_cargadas".equals(c.text("modo"))) {
            Integer cardId = c.integer("id_tarjeta");
            card = cardId == null ? null : state.card(cardId);
            if (card == null || card.personId != p.id || card.deleted) {
                throw new Fail("La tarjeta no existe o no es tuya");
            }
            e = state.emisor(card.emisorId);
            if (card.saveData) {
                checkExpiry(card.expMonth, card.expYear);
            } else {
                checkCardData(c);
            }
            keepCard(c, state, card, e, favorite, keepData && !card.saveData);
        } else {
            throw new Fail("Modo de carga desconocido");
        }
        State.InterestInstallment plan = plan(state, e, c.integer("id_cuota_interes"));
        double charged = Api.round2(amount * (1 + plan.percentage / 100) + plan.commissionAmount);
        State.Movement m = state.credit(p, State.MOV_BUY_CREDIT, amount, "Compra de saldo con tarjeta " + e.name
                + (plan.installments > 1 ? " en " + plan.installments + " cuotas" : ""), null);
        m.cardId = card.id == 0 ? null : card.id;
        m.reference = e.name + " " + card.mask() + " - Total " + Api.money(charged);
        state.notify(me, "Cargaste " + Api.money(amount) + " con tu tarjeta " + e.name, m.id, null);
        JsonObject o = Api.ok("Carga de saldo realizada");
        o.addProperty("codigo_verificador", state.randomCode(8));
        return o;
    }

    /** Expiry, code, holder and document of a card typed in the body. */
    private static void checkCardData(Call c) {
        checkExpiry(c.text("mes_vencimiento"), c.text("anio_vencimiento"));
        String pin = c.text("pin");
        if (pin == null || !pin.matches("\\d{3,4}")) {
            throw new Fail("El código de seguridad no es válido");
        }
        if (c.text("nombre") == null) {
            throw new Fail("Debe indicar el nombre del titular");
        }
        if (c.text("documento") == null) {
            throw new Fail("Debe indicar el documento del titular");
        }
    }

    /** A month 1-12 and a year of 4 digits, not before the current month. */
    static void checkExpiry(String month, String year) {
        if (month == null || year == null || !month.matches("\\d{1,2}") || !year.matches("\\d{4}")
                || Integer.parseInt(month) < 1 || Integer.parseInt(month) > 12) {
            throw new Fail("La fecha de vencimiento no es válida");
        }
        LocalDate now = LocalDate.now();
        int y = Integer.parseInt(year);
        if (y < now.getYear() || (y == now.getYear() && Integer.parseInt(month) < now.getMonthValue())) {
            throw new Fail("La tarjeta está vencida");
        }
    }

    /** The favourite choice (one favourite per person) and, when asked and allowed, the card's data. */
    private static void keepCard(Call c, State state, State.Card card, State.Emisor e, boolean favorite,
                                 boolean keepData) {
        state.favorite(card, favorite);
        if (keepData && "guardar".equals(e.confidentialData)) {
            card.saveData = true;
            card.expMonth = c.text("mes_vencimiento");
            card.expYear = c.text("anio_vencimiento");
        }
    }

    /** The issuer's plan of that id; its single payment when none comes. */
    private static State.InterestInstallment plan(State s, State.Emisor e, Integer planId) {
        for (State.InterestInstallment i : s.interestInstallments) {
            if (i.emisorId == e.id && (planId != null ? i.id == planId : i.installments == 1)) {
                return i;
            }
        }
        throw new Fail("Las cuotas elegidas no corresponden a la tarjeta");
    }

    /**
     * Buys balance with a Decidir payment token: the payment method and installments must be
     * among those of the Decidir option, the token new.
     */
    static Object buyDecidir(Call c) {
        State state = c.state;
        State.User me = c.scopeUser();
        c.checkPermission(c.me().permBuyCredit);
        State.Person p = state.person(me.personId);
        double amount = checkLoad(p, c.dbl("importe", 0));
        State.DecidirCard card = null;
        for (State.Option o : state.loadOptions) {
            for (State.DecidirCard k : o.data == null ? Collections.<State.DecidirCard>emptyList() : o.data.cards) {
                if (k.id == c.integer("payment_method_id", 0)) {
                    card = k;
                }
            }
        }
        int installments = c.integer("cuotas", 1);
        if (card == null || Arrays.stream(card.installments).noneMatch(i -> i == installments)) {
            throw new Fail("El medio de pago o las cuotas no están habilitados");
        }
        String token = newPaymentToken(state, c.text("token"));
        State.Movement m = state.credit(p, State.MOV_BUY_CREDIT, amount, "Compra de saldo con tarjeta " + card.name
                + (installments > 1 ? " en " + installments + " cuotas" : ""), null);
        m.reference = card.name + " " + c.text("bin") + " - Decidir " + token;
        state.notify(me, "Cargaste " + Api.money(amount) + " con tu tarjeta " + card.name, m.id, null);
        return Api.ok("Pago realizado");
    }

    /**
     * Buys balance with the data of an approved MercadoPago checkout ({@code respuesta_mp}): its
     * amount is credited once per payment token.
     */
    static Object buyMercadoPago(Call c) {
        State state = c.state;
        State.User me = c.scopeUser();
        c.checkPermission(c.me().permBuyCredit);
        JsonObject data = c.obj("respuesta_mp");
        if (data == null || !data.has("transactionAmount")) {
            throw new Fail("Faltan los datos del pago");
        }
        State.Person p = state.person(me.personId);
        double amount = checkLoad(p, data.get("transactionAmount").getAsDouble());
        String token = newPaymentToken(state, data.has("token") ? data.get("token").getAsString() : null);
        State.Movement m = state.credit(p, State.MOV_BUY_CREDIT, amount, "Compra de saldo con MercadoPago", null);
        m.reference = "MercadoPago " + token;
        state.notify(me, "Cargaste " + Api.money(amount) + " con MercadoPago", m.id, null);
        return Api.ok("Pago acreditado");
    }

    private static String newPaymentToken(State state, String token) {
        if (token == null || token.trim().isEmpty()) {
            throw new Fail("El pago no tiene un token válido");
        }
        if (!state.paymentTokens.add(token)) {
            throw new Fail("Ese pago ya fue acreditado");
        }
        return token;
    }

    /**
     * A Rapipago request, pending until it is paid or collected at a branch: a load
     * ({@code modo} "cargar_saldo", permission to buy balance, credited importe − commission
     * once paid) or a cash-out ("retiro_efectivo", permission to receive cash; importe +
     * commission held from the balance now). The commission is the table's for importe. Answers
     * the voucher: company, the person's document, the request number and what to do.
     */
    static Object rapipago(Call c) {
        State state = c.state;
        State.User me = c.scopeUser();
        c.checkPassword("contrasena");
        boolean cashout = "retiro_efectivo".equals(c.text("modo"));
        if (!cashout && !"cargar_saldo".equals(c.text("modo"))) {
            throw new Fail("Modo de operación desconocido");
        }
        c.checkPermission(cashout ? c.me().permReceiveCash : c.me().permBuyCredit);
        State.Person p = state.person(me.personId);
        double amount = Api.round2(c.dbl("importe", 0));
        if (!(amount > 0)) {
            throw new Fail("El importe debe ser mayor a cero");
        }
        State.OperationRequest r = new State.OperationRequest();
        r.typeId = cashout ? State.OP_CASHOUT_RAPIPAGO : State.OP_LOAD_RAPIPAGO;
        r.receiverFee = state.commission(r.typeId, State.SUBMETHOD_CASH).receiverFee(amount);
        if (cashout && amount > p.limitCashout) {
            throw new Fail("El importe supera tu límite de retiro de efectivo de " + Api.money(p.limitCashout));
        }
        if (!cashout) {
            checkLoad(p, amount);
            if (!(amount > r.receiverFee)) {
                throw new Fail("El importe no cubre la comisión de " + Api.money(r.receiverFee));
            }
        }
        r.id = state.nextId("request");
        r.creatorUserId = me.id;
        r.emisorPersonId = p.id;
        r.receiverPersonId = p.id;
        r.factor = cashout ? -1 : 1;
        r.amount = amount;
        r.ts = Api.now();
        r.notes = cashout
                ? "Presentá tu DNI y el código de pago en cualquier sucursal de Rapipago para retirar el dinero."
                : "Presentá tu DNI y el código de pago en cualquier sucursal de Rapipago y pagá el importe en efectivo.";
        if (cashout) {
            state.hold(r, p, State.MOV_CASHOUT, amount + r.receiverFee, "Retiro de efectivo en Rapipago");
        }
        state.requests.add(r);
        JsonObject o = Api.ok(cashout ? "Retiro solicitado" : "Carga solicitada");
        o.addProperty("empresa", "Rapipago");
        o.addProperty("documento", p.dni);
        o.addProperty("id_pedido_operacion", r.id);
        o.addProperty("observaciones", r.notes);
        o.addProperty("importe", amount);
        return o;
    }

    /** A load of that amount must be positive and within the person's buy and balance limits. */
    private static double checkLoad(State.Person p, double amount) {
        double a = Api.round2(amount);
        if (!(a > 0)) {
            throw new Fail("El importe debe ser mayor a cero");
        }
        if (a > p.limitBuyCredit) {
            throw new Fail("El importe supera tu límite de compra de saldo de " + Api.money(p.limitBuyCredit));
        }
        if (p.balance + a > p.limitBalance) {
            throw new Fail("Con esta carga superarías tu límite de saldo de " + Api.money(p.limitBalance));
        }
        return a;
    }

    private static boolean passesLuhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }
}
