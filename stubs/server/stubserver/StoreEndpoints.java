/*
 * Answers four store-payment scripts from the in-memory State held by the Call. Each is registered
 * with StubServer as needing a token. The store list keeps active store users whose profile name
 * or e-mail contains the lower-cased filter, narrowed to the caller's favourites when asked. The
 * promotion list keeps promotions in force, by store and banner when asked. validatePromotion and
 * payStore both pick a promotion, either directly or through a coupon, and pass it to apply. apply
 * checks today's weekday flag and adds up the caller's pending and approved requests for that
 * promotion today. It then caps the discount and the refund at the percentage or fixed sum, the
 * per-purchase limit and what is left of the day's limit. payStore then holds amount minus
 * discount plus the emisor fee from the payer, stores the request, marks the coupon used, adds the
 * store as a favourite and notifies the store. Any check that fails throws Fail, which the server
 * turns into an estado "0" answer.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Locale;

import stubserver.StubServer.Auth;

/**
 * Paying in stores: listado_comercios.php, promociones.php, promocion_validar.php and
 * envio_comercio_pendiente.php (the commission quote is MoneyEndpoints' obtener_comision.php).
 */
public final class StoreEndpoints {

    private static final String[] DAYS = {"lunes", "martes", "miércoles", "jueves", "viernes", "sábado", "domingo"};

    private StoreEndpoints() {
    }

    static void register(StubServer s) {
        s.register("listado_comercios.php", Auth.TOKEN, StoreEndpoints::stores);
        s.register("promociones.php", Auth.TOKEN, StoreEndpoints::promotions);
        s.register("promocion_validar.php", Auth.TOKEN, StoreEndpoints::validatePromotion);
        s.register("envio_comercio_pendiente.php", Auth.TOKEN, StoreEndpoints::payStore);
    }

    /**
     * Active stores whose name or e-mail holds {@code filtro}; with {@code favoritos} "s" only the
     * user's favourite stores (those it has paid).
     */
    static Object stores(Call c) {
        State.User me = c.scopeUser();
        boolean favorites = "s".equals(c.text("favoritos"));
        String filter = c.text("filtro") == null ? "" : c.text("filtro").toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (State.User u : c.state.users) {
            if (u.type != State.USER_STORE || !u.active() || (favorites && !isFavorite(c.state, me, u))) {
                continue;
            }
            String name = c.state.storeProfile(u.id).name;
            if (name.toLowerCase(Locale.ROOT).contains(filter) || u.email.toLowerCase(Locale.ROOT).contains(filter)) {
                JsonObject o = new JsonObject();
                o.addProperty("id_usuario", u.id);
                o.addProperty("id_persona", u.personId);
                o.addProperty("nombre", name);
                o.addProperty("email", u.email);
                o.addProperty("url_foto_perfil", c.state.imageUrl(u.avatarId));
                list.add(o);
            }
        }
        JsonObject o = Api.ok();
        o.add("data", list);
        return o;
    }

    private static boolean isFavorite(State s, State.User user, State.User store) {
        for (State.FavoriteStore f : s.favoriteStores) {
            if (f.userId == user.id && f.storeUserId == store.id) {
                return true;
            }
        }
        return false;
    }

    /**
     * The promotions in force today (within their validity), of one store when
     * {@code id_usuario_comercio} comes, only the home banner's with {@code mostrar_banner} "s".
     */
    static Object promotions(Call c) {
        c.scopeUser();
        Integer storeUserId = c.integer("id_usuario_comercio");
        boolean banner = "s".equals(c.text("mostrar_banner"));
        JsonArray list = new JsonArray();
        for (State.Promotion p : c.state.promotions) {
            if (p.inForce() && (storeUserId == null || p.storeUserId == storeUserId) && (!banner || p.banner)) {
                list.add(Api.promotion(c.state, p));
            }
        }
        JsonObject o = Api.ok();
        o.add("promociones", list);
        return o;
    }

    /**
     * Applies a promotion, given by {@code id_promocion_comercio} or by the user's coupon
     * {@code codigo}, to a payment of {@code importe} to the store {@code id_usuario_comercio}:
     * discount, refund, commission and total ({@code datos}).
     */
    static Object validatePromotion(Call c) {
        State.User me = c.scopeUser();
        Integer storeUserId = c.integer("id_usuario_comercio");
        double amount = c.dbl("importe", 0);
        if (!(amount > 0)) {
            throw new Fail("El importe debe ser mayor a cero");
        }
        State.Promotion p;
        String code = c.text("codigo");
        if (code != null) {
            p = c.state.promotion(coupon(c.state, me, code).promotionId);
        } else {
            Integer promotionId = c.integer("id_promocion_comercio");
            p = promotionId == null ? null : c.state.promotion(promotionId);
            if (p == null) {
                throw new Fail("Debe indicar una promoción o un cupón");
            }
            if ("s".equals(p.generateCoupon)) {
                throw new Fail("Esta promoción se aplica con el código de tu cupón");
            }
        }
        if (storeUserId == null || p.storeUserId != storeUserId) {
            throw new Fail(code != null ? "El cupón corresponde a una promoción de otro comercio"
                    : "La promoción no corresponde a este comercio");
        }
        Applied a = apply(c.state, me, p, amount);
        JsonObject datos = new JsonObject();
        datos.addProperty("id_promocion_comercio", p.id);
        datos.addProperty("promocion", p.promotion);
        datos.addProperty("importe_descuento", a.discount);
        datos.addProperty("importe_reintegro", a.refund);
        datos.addProperty("importe_comision", a.commission);
        datos.addProperty("importe_total", Api.round2(amount - a.discount + a.commission));
        JsonObject o = Api.ok();
        o.add("datos", datos);
        return o;
    }

    /** The user's coupon of that code; {@link Fail} when unknown, someone else's or used. */
    private static State.Coupon coupon(State s, State.User me, String code) {
        for (State.Coupon k : s.coupons) {
            if (k.code.equalsIgnoreCase(code)) {
                if (k.userId != me.id) {
                    throw new Fail("El cupón no pertenece a tu cuenta");
                }
                if (k.used) {
                    throw new Fail("El cupón ya fue utilizado");
                }
                return k;
            }
        }
        throw new Fail("El cupón ingresado no existe");
    }

    /** What a promotion gives on a payment; checks validity, the day, and the limits. */
    private static final class Applied {
        double discount;
        double refund;
        double commission;
    }

    private static Applied apply(State s, State.User me, State.Promotion p, double amount) {
        p.checkInForce();
        String today = Api.today();
        DayOfWeek day = LocalDate.now().getDayOfWeek();
        String[] flags = {p.monday, p.tuesday, p.wednesday, p.thursday, p.friday, p.saturday, p.sunday};
        if (!"s".equals(flags[day.getValue() - 1])) {
            throw new Fail("La promoción no es válida los días " + DAYS[day.getValue() - 1]);
        }
        double usedDiscount = 0;
        double usedRefund = 0;
        for (State.OperationRequest r : s.requests) {
            if (r.promotionId != null && r.promotionId == p.id && r.creatorUserId == me.id
                    && r.ts.startsWith(today)
                    && (r.statusId == State.STATUS_PENDING || r.statusId == State.STATUS_APPROVED)) {
                usedDiscount += r.discount;
                usedRefund += r.refund;
            }
        }
        Applied a = new Applied();
        a.discount = part(amount, p.storeDiscountPercentage, p.storeDiscountAmount,
                p.storePurchaseDiscountLimit, p.storeDayDiscountLimit, usedDiscount);
        a.refund = part(amount, p.aplaDiscountPercentage, p.aplaDiscountAmount,
                p.aplaPurchaseRefundLimit, p.aplaDayRefundLimit, usedRefund);
        if (a.discount == 0 && a.refund == 0 && (usedDiscount > 0 || usedRefund > 0)) {
            throw new Fail("Alcanzaste el tope diario de la promoción");
        }
        a.commission = s.commission(State.OP_PAY_STORE, State.SUBMETHOD_WALLET).emisorFee(amount - a.discount);
        return a;
    }

    /** A percentage of the amount or a fixed sum, within the purchase limit and what is left of the day's. */
    private static double part(double amount, Double percentage, Double fixed, Double purchaseLimit,
                               Double dayLimit, double usedToday) {
        double v = percentage != null ? amount * percentage / 100 : fixed != null ? Math.min(fixed, amount) : 0;
        if (purchaseLimit != null) {
            v = Math.min(v, purchaseLimit);
        }
        if (dayLimit != null) {
            v = Math.min(v, Math.max(0, dayLimit - usedToday));
        }
        return Api.round2(v);
    }

    /**
     * A payment to a store, pending the store's approval: checks password, permission, receiver
     * and the promotion (applied again here; a coupon promotion takes the user's unused coupon);
     * holds importe − descuento + comisión from the payer, records the request, marks the coupon
     * used, makes the store a favourite and notifies it. The refund is the request's, for its
     * approval.
     */
    static Object payStore(Call c) {
        State state = c.state;
        State.User me = c.scopeUser();
        c.checkPassword("contrasena");
        c.checkPermission(c.me().permPayStore);
        Integer receiverId = c.integer("id_persona_destinatario");
        State.User store = receiverId == null ? null : state.userOfPerson(receiverId);
        if (store == null || store.type != State.USER_STORE || !store.active()) {
            throw new Fail("El destinatario no es un comercio habilitado");
        }
        double amount = Api.round2(c.dbl("importe", 0));
        if (!(amount > 0)) {
            throw new Fail("El importe debe ser mayor a cero");
        }
        State.Person payer = state.person(me.personId);
        if (amount > payer.limitPayStores) {
            throw new Fail("El importe supera tu límite de pago en comercios de " + Api.money(payer.limitPayStores));
        }
        State.OperationRequest r = new State.OperationRequest();
        Integer promotionId = c.integer("id_promocion_comercio");
        State.Coupon coupon = null;
        if (promotionId != null) {
            State.Promotion p = state.promotion(promotionId);
            if (p == null || p.storeUserId != store.id) {
                throw new Fail("La promoción no corresponde a este comercio");
            }
            if ("s".equals(p.generateCoupon)) {
                for (State.Coupon k : state.coupons) {
                    if (k.promotionId == p.id && k.userId == me.id && !k.used) {
                        coupon = k;
                    }
                }
                if (coupon == null) {
                    throw new Fail("No tenés un cupón disponible para esta promoción");
                }
            }
            Applied a = apply(state, me, p, amount);
            r.promotionId = p.id;
            r.discount = a.discount;
            r.refund = a.refund;
            r.couponCode = coupon == null ? null : coupon.code;
        }
        State.Commission row = state.commission(State.OP_PAY_STORE, State.SUBMETHOD_WALLET);
        r.id = state.nextId("request");
        r.typeId = State.OP_PAY_STORE;
        r.creatorUserId = me.id;
        r.emisorPersonId = payer.id;
        r.receiverPersonId = store.personId;
        r.amount = amount;
        r.emisorFee = row.emisorFee(amount - r.discount);
        r.receiverFee = row.receiverFee(amount);
        r.notes = c.text("observaciones") == null ? "" : c.text("observaciones");
        r.ts = Api.now();
        String storeName = state.storeProfile(store.id).name;
        state.hold(r, payer, State.MOV_PAY_STORE, amount - r.discount + r.emisorFee, "Pago en " + storeName);
        state.requests.add(r);
        if (coupon != null) {
            coupon.used = true;
        }
        if (!isFavorite(state, me, store)) {
            state.favoriteStores.add(new State.FavoriteStore(me.id, store.id));
        }
        state.notify(store, payer.fullName() + " te envió un pago de " + Api.money(amount)
                + ". Aprobá o rechazá el pago.", null, r.id);
        return Api.ok("Solicitud de pago enviada");
    }
}
