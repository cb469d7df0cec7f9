package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

import stubserver.StubServer.Auth;

/**
 * Loans and promotions: prestamos.php (the user's loan offers; Home's rotating offers read it too),
 * prestamo.php (an offer by its notification, or a
 * loan request when {@code importe} comes), promocion.php (one promotion) and web_cupon.php (the
 * user's coupon of a promotion). The promotions list, promociones.php, is
 * {@link StoreEndpoints#promotions}.
 */
public final class LoanPromotionEndpoints {

    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final int CODE_LENGTH = 8;
    private static final String[] LIMITS = {"limite_descuento_compra_comercio", "limite_descuento_dia_comercio",
            "limite_reintegro_compra_apla", "limite_reintegro_dia_apla"};

    private static final SecureRandom RANDOM = new SecureRandom();

    private LoanPromotionEndpoints() {
    }

    static void register(StubServer s) {
        s.register("prestamos.php", Auth.TOKEN, LoanPromotionEndpoints::loans);
        s.register("prestamo.php", Auth.TOKEN, LoanPromotionEndpoints::loan);
        s.register("promocion.php", Auth.TOKEN, LoanPromotionEndpoints::promotion);
        s.register("web_cupon.php", Auth.TOKEN, LoanPromotionEndpoints::coupon);
    }

    /** The loan offers addressed to the user ({@code prestamos}), each with the user's data. */
    static Object loans(Call c) {
        State.User me = c.scopeUser();
        JsonArray list = new JsonArray();
        for (State.LoanOffer o : c.state.loanOffers) {
            if (o.userId == me.id) {
                list.add(loanJson(c.state, me, o));
            }
        }
        JsonObject o = Api.ok();
        o.add("prestamos", list);
        return o;
    }

    /**
     * With {@code importe}, a loan request for the offer of {@code id_notificacion}; without it, that
     * offer ({@code prestamos} holding it) and its most instalments ({@code cuotas_maximas}).
     */
    static Object loan(Call c) {
        State.User me = c.scopeUser();
        State.LoanOffer offer = offer(c.state, me, c.integer("id_notificacion"));
        if (c.has("importe")) {
            return requestLoan(c, me, offer);
        }
        JsonArray list = new JsonArray();
        list.add(loanJson(c.state, me, offer));
        JsonObject o = Api.ok();
        o.add("prestamos", list);
        o.addProperty("cuotas_maximas", offer.maxInstallments);
        return o;
    }

    /**
     * Stores a pending request for the offer: the amount within the offer's (0, maximum], the
     * instalments within 1..cuotas_maximas, one request per offer. No money moves.
     */
    private static Object requestLoan(Call c, State.User me, State.LoanOffer offer) {
        double amount = Api.round2(c.dbl("importe", 0));
        Integer installments = c.integer("cuotas");
        if (!(amount > 0)) {
            throw new Fail("El importe debe ser mayor a cero");
        }
        if (amount > offer.maxAmount) {
            throw new Fail("El importe supera el máximo ofrecido de " + Api.money(offer.maxAmount));
        }
        if (installments == null || installments < 1 || installments > offer.maxInstallments) {
            throw new Fail("La cantidad de cuotas debe estar entre 1 y " + offer.maxInstallments);
        }
        for (State.LoanRequest r : c.state.loanRequests) {
            if (r.userId == me.id && offer.notificationId.equals(r.notificationId)) {
                throw new Fail("Ya enviaste una solicitud para este préstamo");
            }
        }
        State.LoanRequest r = new State.LoanRequest();
        r.id = c.state.nextId("loanRequest");
        r.userId = me.id;
        r.notificationId = offer.notificationId;
        r.amount = amount;
        r.installments = installments;
        r.condition = c.text("condicion");
        r.income = Api.round2(c.dbl("ingresos", 0));
        r.notes = c.text("observaciones") == null ? "" : c.text("observaciones");
        r.ts = Api.now();
        c.state.loanRequests.add(r);
        return Api.ok("Solicitud de préstamo enviada");
    }

    /** The user's offer of that notification; {@link Fail} when there is none. */
    private static State.LoanOffer offer(State s, State.User me, Integer notificationId) {
        for (State.LoanOffer o : s.loanOffers) {
            if (o.userId == me.id && o.notificationId != null && o.notificationId.equals(notificationId)) {
                return o;
            }
        }
        throw new Fail("No encontramos la oferta de préstamo");
    }

    private static JsonObject loanJson(State s, State.User me, State.LoanOffer offer) {
        State.Person p = s.person(me.personId);
        JsonObject o = new JsonObject();
        o.addProperty("banner", "Préstamo de hasta " + Api.money(offer.maxAmount));
        o.addProperty("mensaje", offer.message);
        o.addProperty("nombre_completo", p.fullName());
        o.addProperty("documento", p.dni);
        o.addProperty("telefono", p.phone());
        o.addProperty("email", me.email);
        o.addProperty("id_notificacion", offer.notificationId);
        return o;
    }

    /**
     * The promotion of {@code id_promocion_comercio} ({@code data}), with the store's picture; limits
     * without a value go as 0.
     */
    static Object promotion(Call c) {
        JsonObject data = Api.promotion(c.state, find(c.state, c.integer("id_promocion_comercio")));
        for (String limit : LIMITS) {
            if (!data.has(limit)) {
                data.addProperty(limit, 0);
            }
        }
        JsonObject o = Api.ok();
        o.add("data", data);
        return o;
    }

    /**
     * {@code accion} "alta": the user's coupon of a promotion in force that offers coupons
     * ({@code generar_cupon} "s"). One coupon per user and promotion: an unused one is given again,
     * a used one is not replaced.
     */
    static Object coupon(Call c) {
        State.User me = c.scopeUser();
        if (!"alta".equals(c.text("accion"))) {
            throw new Fail("Acción inválida");
        }
        State.Promotion p = find(c.state, c.integer("id_promocion_comercio"));
        if (!"s".equals(p.generateCoupon)) {
            throw new Fail("Esta promoción no ofrece cupones");
        }
        p.checkInForce();
        State.Coupon coupon = null;
        for (State.Coupon k : c.state.coupons) {
            if (k.promotionId == p.id && k.userId == me.id) {
                coupon = k;
            }
        }
        if (coupon != null && coupon.used) {
            throw new Fail("Ya utilizaste tu cupón de esta promoción");
        }
        if (coupon == null) {
            coupon = new State.Coupon();
            coupon.code = newCode(c.state);
            coupon.promotionId = p.id;
            coupon.userId = me.id;
            coupon.ts = Api.now();
            c.state.coupons.add(coupon);
        }
        State.Person person = c.state.person(me.personId);
        JsonObject data = new JsonObject();
        data.addProperty("comercio", p.storeName);
        data.addProperty("promocion", p.promotion);
        data.addProperty("nombre", person.firstName);
        data.addProperty("apellido", person.lastName);
        data.addProperty("codigo", coupon.code);
        data.addProperty("inicio_vigencia", p.start);
        data.addProperty("fin_vigencia", p.end);
        JsonObject days = Api.GSON.toJsonTree(p).getAsJsonObject();
        for (String day : new String[]{"lunes", "martes", "miercoles", "jueves", "viernes", "sabado", "domingo"}) {
            data.add(day, days.get(day));
        }
        JsonObject o = Api.ok();
        o.add("data", data);
        return o;
    }

    private static State.Promotion find(State s, Integer id) {
        State.Promotion p = id == null ? null : s.promotion(id);
        if (p == null) {
            throw new Fail("La promoción no existe");
        }
        return p;
    }

    /** A new coupon code, 8 letters and digits, unused by any coupon. */
    private static String newCode(State s) {
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < CODE_LENGTH; i++) {
                sb.append(CODE_CHARS.charAt(RANDOM.nextInt(CODE_CHARS.length())));
            }
            String code = sb.toString();
            boolean taken = false;
            for (State.Coupon k : s.coupons) {
                taken |= k.code.equalsIgnoreCase(code);
            }
            if (!taken) {
                return code;
            }
        }
    }
}
