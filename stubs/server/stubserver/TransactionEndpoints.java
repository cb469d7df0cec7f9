package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer.Auth;

/**
 * Movements and operation requests: movimientos_cc.php, web_tipo_movimientos_cc.php,
 * web_estado_pedido_operacion.php, extensiones.php, ver_movimiento.php, ver_pedido_operacion.php
 * and aprobar_rechazar_pedido_operacion.php.
 *
 * <p>A request has two sides as the app shows it: the creator's ({@code emisor}) and the
 * addressee's ({@code destinatario}), who approves or rejects it. For a send or a payment
 * (factor -1) the creator pays; for a store's charge (factor 1) the creator is paid and the
 * addressee pays on approval.
 */
public final class TransactionEndpoints {

    /** Rows per page of the movements list (the app pages on its side). */
    static final int ITEMS_PER_PAGE = 5;

    private TransactionEndpoints() {
    }

    static void register(StubServer s) {
        s.register("movimientos_cc.php", Auth.TOKEN, TransactionEndpoints::transactions);
        s.register("web_tipo_movimientos_cc.php", Auth.TOKEN, c -> catalog(c.state.transactionTypes));
        s.register("web_estado_pedido_operacion.php", Auth.TOKEN, c -> catalog(c.state.requestStatuses));
        s.register("extensiones.php", Auth.TOKEN, TransactionEndpoints::extensions);
        s.register("ver_movimiento.php", Auth.TOKEN, TransactionEndpoints::transactionDetail);
        s.register("ver_pedido_operacion.php", Auth.TOKEN, TransactionEndpoints::operationRequest);
        s.register("aprobar_rechazar_pedido_operacion.php", Auth.TOKEN, TransactionEndpoints::updateStatus);
    }

    private static Object catalog(List<?> items) {
        JsonObject o = Api.ok();
        o.add("data", Api.list(items));
        return o;
    }

    /** The extensions of the user in {@code id_usuario} (the acting user or one of its extensions). */
    static Object extensions(Call c) {
        State.User owner;
        try {
            owner = c.scopeUser();
        } catch (Fail f) {
            return Reply.status(403, Api.fail(f.getMessage()));
        }
        JsonArray list = new JsonArray();
        for (State.User u : c.state.extensionsOf(owner)) {
            list.add(Api.user(c.state, u));
        }
        return list;
    }

    /**
     * Movements of the person in {@code id_persona} (the acting user's or an extension's), newest
     * first, with a row for each request of that person that has no movement of its own (waiting
     * on the other side, or a charge to decide; struck once rejected or cancelled). Filters: {@code periodo} days (0: all),
     * {@code palabra_clave}, {@code id_tipo_movimiento_cc}, {@code id_estado_pedido_operacion};
     * rejected and cancelled requests only with {@code check_ver_cancelados} "1".
     */
    static Object transactions(Call c) {
        State state = c.state;
        State.User me = c.me();
        if (!me.owner && !me.permViewTransactions) {
            throw new Fail("No tiene permiso para ver los movimientos");
        }
        State.Person p = c.scopePerson(c.integer("id_persona"));
        int days = c.integer("periodo", 0);
        String keyword = c.text("palabra_clave");
        Integer type = c.integer("id_tipo_movimiento_cc");
        Integer status = c.integer("id_estado_pedido_operacion");
        boolean showCanceled = "1".equals(c.text("check_ver_cancelados"));

        List<JsonObject> rows = new ArrayList<>();
        for (State.Movement m : state.movements) {
            if (m.personId == p.id) {
                State.OperationRequest r = m.requestId == null ? null : state.request(m.requestId);
                rows.add(row(state, p, r, m.id, m.typeId, m.date, m.ts, m.description, m.debit, m.credit, m.balance, m.struck));
            }
        }
        for (State.OperationRequest r : state.requests) {
            if (involves(r, p.id) && !hasMovement(state, r, p.id)) {
                boolean pays = r.emisorPersonId == p.id;
                String other = state.person(pays ? r.receiverPersonId : r.emisorPersonId).fullName();
                rows.add(row(state, p, r, null, pays ? payerMovementType(r) : payeeMovementType(r), r.ts.substring(0, 10), r.ts,
                        state.operationTypeName(r.typeId) + (creatorPersonId(r) == p.id ? " a " : " de ") + other,
                        pays ? payerAmount(r) : null, pays ? null : payeeAmount(r), balanceAt(state, p, r.ts),
                        r.statusId != State.STATUS_PENDING));
            }
        }
        LocalDate from = days > 0 ? LocalDate.now().minusDays(days) : null;
        String key = keyword == null ? null : keyword.toLowerCase(Locale.ROOT);
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject row : rows) {
            Integer rowStatus = row.has("id_estado_pedido_operacion") ? row.get("id_estado_pedido_operacion").getAsInt() : null;
            if ((from != null && LocalDate.parse(row.get("fecha").getAsString()).isBefore(from))
                    || (key != null && !(row.get("descripcion").getAsString() + " " + row.get("tipo_movimiento_cc").getAsString())
                            .toLowerCase(Locale.ROOT).contains(key))
                    || (type != null && type != row.get("id_tipo_movimiento_cc").getAsInt())
                    || (status != null && !status.equals(rowStatus))
                    || (!showCanceled && rowStatus != null && (rowStatus == State.STATUS_REJECTED || rowStatus == State.STATUS_CANCELLED))) {
                continue;
            }
            shown.add(row);
        }
        shown.sort(Comparator.comparing((JsonObject o) -> o.get("ts_creacion").getAsString()).reversed());
        JsonObject o = Api.ok();
        JsonArray list = new JsonArray();
        shown.forEach(list::add);
        o.add("movimientos", list);
        o.addProperty("items_por_pagina", ITEMS_PER_PAGE);
        return o;
    }

    private static JsonObject row(State state, State.Person viewer, State.OperationRequest r, Integer movementId, int typeId,
                                  String date, String ts, String description, Double debit, Double credit, double balance,
                                  boolean struck) {
        State.TransactionType type = state.transactionType(typeId);
        JsonObject o = new JsonObject();
        o.addProperty("id_movimiento_cc", movementId);
        o.addProperty("id_tipo_movimiento_cc", typeId);
        o.addProperty("tipo_movimiento_cc", type == null ? "" : type.name);
        o.addProperty("fecha", date);
        o.addProperty("ts_creacion", ts);
        o.addProperty("descripcion", description);
        o.addProperty("importe_debe", debit);
        o.addProperty("importe_haber", credit);
        o.addProperty("saldo", balance);
        o.addProperty("tachado", struck ? "1" : "0");
        int statusId = r == null ? State.STATUS_APPROVED : r.statusId;
        o.addProperty("estado", state.requestStatusName(statusId));
        o.addProperty("color", statusColor(statusId));
        o.addProperty("color_texto", "#FFFFFF");
        if (r != null) {
            o.addProperty("id_pedido_operacion", r.id);
            o.addProperty("id_estado_pedido_operacion", r.statusId);
            o.addProperty("id_persona_emisor", creatorPersonId(r));
            o.addProperty("id_persona_destinatario", addresseePersonId(r));
            o.addProperty("puede_cancelar_pedido", yesNo(canCancel(r, viewer.id)));
            o.addProperty("puede_rechazar_pedido", yesNo(canReject(r, viewer.id)));
        }
        return o;
    }

    /** The balance the person had at the given time (after its last movement up to then). */
    private static double balanceAt(State state, State.Person p, String ts) {
        double balance = 0;
        for (State.Movement m : state.movements) {
            if (m.personId == p.id && m.ts.compareTo(ts) <= 0) {
                balance = m.balance;
            }
        }
        return balance;
    }

    private static String statusColor(int statusId) {
        switch (statusId) {
            case State.STATUS_PENDING:
                return "#F57C00";
            case State.STATUS_REJECTED:
                return "#C62828";
            case State.STATUS_CANCELLED:
                return "#616161";
            default:
                return "#388E3C";
        }
    }

    /**
     * One movement of the user in {@code id_usuario} (or of an extension of the acting user), with
     * its request's amounts and fees; {@code factor} 1 on the credit side, -1 on the debit side.
     */
    static Object transactionDetail(Call c) {
        State state = c.state;
        c.scopeUser();
        Integer id = c.integer("id_movimiento_cc");
        State.Movement m = id == null ? null : state.movement(id);
        if (m == null) {
            throw new Fail("El movimiento no existe");
        }
        State.Person p = c.scopePerson(m.personId);
        State.OperationRequest r = m.requestId == null ? null : state.request(m.requestId);
        State.Card card = m.cardId == null ? null : state.card(m.cardId);
        State.TransactionType type = state.transactionType(m.typeId);
        boolean credit = m.credit != null;
        double amount = credit ? m.credit : m.debit;

        JsonObject o = Api.ok();
        o.addProperty("tipo_movimiento_cc", type == null ? "" : type.name);
        o.addProperty("id_tipo_movimiento_cc", m.typeId);
        o.addProperty("fecha", m.ts);
        o.addProperty("importe", credit ? amount : -amount);
        o.addProperty("factor", credit ? 1 : -1);
        o.addProperty("observaciones", r == null ? "" : r.notes);
        o.addProperty("referencia", m.reference != null ? m.reference : "Movimiento N° " + m.id);
        if (card != null) {
            String emisor = state.emisor(card.emisorId).name;
            o.addProperty("emisor", emisor);
            o.addProperty("emisor_tarjeta", emisor);
            o.addProperty("tarjeta", card.mask());
            o.addProperty("id_tarjeta", card.id);
        } else if (r != null) {
            o.addProperty("emisor", state.person(r.emisorPersonId).fullName());
        } else {
            o.addProperty("emisor", p.fullName());
        }
        boolean own = r != null && m.typeId != State.MOV_REVERSAL;
        if (r != null) {
            o.addProperty("ts_emision", r.ts);
            o.addProperty("destinatario", state.person(r.receiverPersonId).fullName());
            o.addProperty("id_destinatario", r.receiverPersonId);
            o.addProperty("estado_pedido_operacion", state.requestStatusName(r.statusId));
            o.addProperty("id_estado_pedido_operacion", r.statusId);
        }
        o.addProperty("importe_operacion", own ? r.amount : amount);
        o.addProperty("importe_comision_emisor", own && !credit ? r.emisorFee : 0);
        o.addProperty("importe_comision_destinatario", own && credit ? r.receiverFee : 0);
        return o;
    }

    /** A request the acting user's person (or an extension's) takes part in. */
    static Object operationRequest(Call c) {
        State state = c.state;
        State.OperationRequest r = request(c);
        int viewer = viewerPersonId(c, r);
        JsonObject o = Api.ok();
        o.addProperty("tipo_operacion", state.operationTypeName(r.typeId));
        o.addProperty("id_tipo_operacion", r.typeId);
        o.addProperty("estado_pedido_operacion", state.requestStatusName(r.statusId));
        o.addProperty("id_estado_pedido_operacion", r.statusId);
        o.addProperty("fecha", r.ts);
        o.addProperty("ts_cancelacion_o_rechazo", r.tsCancel);
        o.addProperty("importe", r.amount);
        o.addProperty("emisor", state.person(creatorPersonId(r)).fullName());
        o.addProperty("destinatario", state.person(addresseePersonId(r)).fullName());
        o.addProperty("observaciones", r.notes);
        o.addProperty("id_persona_destinatario", addresseePersonId(r));
        o.addProperty("importe_emisor", payerAmount(r));
        o.addProperty("importe_destinatario", payeeAmount(r));
        o.addProperty("importe_comision_emisor", r.emisorFee);
        o.addProperty("importe_comision_destinatario", r.receiverFee);
        o.addProperty("importe_descuento_promocion", r.discount);
        o.addProperty("id_usuario_creacion", r.creatorUserId);
        o.addProperty("factor", r.factor);
        o.addProperty("puede_cancelar_pedido", yesNo(canCancel(r, viewer)));
        o.addProperty("puede_rechazar_pedido", yesNo(canReject(r, viewer)));
        return o;
    }

    /**
     * Sets a pending request's status: 2 approve and 3 reject (the addressee), 4 cancel (the
     * creator). Approving moves the money: the amount held from the payer at creation, or debited
     * now when nothing was held (balance checked), goes to the payee less its fee. Rejecting or
     * cancelling gives the held amount back.
     */
    static Object updateStatus(Call c) {
        State state = c.state;
        State.User actor = c.scopeUser();
        State.OperationRequest r = request(c);
        Integer target = c.integer("id_estado_pedido_operacion");
        if (r.statusId != State.STATUS_PENDING) {
            throw new Fail("La solicitud ya no está pendiente: " + state.requestStatusName(r.statusId).toLowerCase(Locale.ROOT));
        }
        boolean send = r.typeId == State.OP_SEND_MONEY;
        State.Person payer = state.person(r.emisorPersonId);
        State.Person payee = state.person(r.receiverPersonId);
        String actorName = state.person(actor.personId).fullName();
        State.User creator = state.user(r.creatorUserId);
        String what = "solicitud de " + state.operationTypeName(r.typeId).toLowerCase(Locale.ROOT) + " por " + Api.money(r.amount);
        JsonObject o;
        if (target != null && (target == State.STATUS_APPROVED || target == State.STATUS_REJECTED)) {
            if (actor.personId != addresseePersonId(r)) {
                throw new Fail(target == State.STATUS_APPROVED ? "Solo el destinatario puede aprobar la solicitud"
                        : "Solo el destinatario puede rechazar la solicitud");
            }
            if (target == State.STATUS_APPROVED) {
                if (r.holdMovementId == null) {
                    state.debit(payer, payerMovementType(r), payerAmount(r),
                            (send ? "Envío de dinero a " : "Pago en ") + payee.fullName(), r.id);
                }
                State.Movement in = state.credit(payee, payeeMovementType(r), payeeAmount(r),
                        (send ? "Envío de dinero de " : "Cobro de ") + payer.fullName(), r.id);
                if (r.refund > 0) {
                    state.credit(payer, State.MOV_REFUND_PROMO, r.refund, "Reintegro de promoción", r.id);
                }
                r.statusId = State.STATUS_APPROVED;
                r.verificationCode = state.randomCode(8);
                state.notify(creator, actorName + " aprobó la " + what, payee.id == creator.personId ? in.id : null, r.id);
                o = Api.ok("La operación fue aprobada");
                o.addProperty("codigo_verificador", r.verificationCode);
                o.addProperty("importe", r.amount);
                o.addProperty("destinatario", payee.fullName());
                return o;
            }
            if (!r.rejectable) {
                throw new Fail("La solicitud no puede rechazarse");
            }
            state.release(r, State.STATUS_REJECTED, "Devolución: " + what + " rechazada por " + actorName);
            state.notify(creator, actorName + " rechazó la " + what, null, r.id);
            return Api.ok("La operación fue rechazada");
        }
        if (target == null || target != State.STATUS_CANCELLED) {
            throw new Fail("Estado de la solicitud inválido");
        }
        if (actor.id != r.creatorUserId) {
            throw new Fail("Solo quien creó la solicitud puede cancelarla");
        }
        if (!r.cancelable) {
            throw new Fail("La solicitud no puede cancelarse");
        }
        state.release(r, State.STATUS_CANCELLED, "Devolución: " + what + " cancelada");
        State.User addressee = state.userOfPerson(addresseePersonId(r));
        if (addressee != null) {
            state.notify(addressee, actorName + " canceló la " + what, null, r.id);
        }
        return Api.ok("La operación fue cancelada");
    }

    private static State.OperationRequest request(Call c) {
        Integer id = c.integer("id_pedido_operacion");
        State.OperationRequest r = id == null ? null : c.state.request(id);
        if (r == null) {
            throw new Fail("La solicitud no existe");
        }
        viewerPersonId(c, r);
        return r;
    }

    /** The person of the acting user (or of an extension) that takes part in the request. */
    private static int viewerPersonId(Call c, State.OperationRequest r) {
        State.User me = c.me();
        if (involves(r, me.personId)) {
            return me.personId;
        }
        for (State.User ext : c.state.extensionsOf(me)) {
            if (involves(r, ext.personId)) {
                return ext.personId;
            }
        }
        throw new Fail("No tiene permiso para ver esta solicitud");
    }

    private static boolean involves(State.OperationRequest r, int personId) {
        return r.emisorPersonId == personId || r.receiverPersonId == personId;
    }

    private static boolean hasMovement(State state, State.OperationRequest r, int personId) {
        for (State.Movement m : state.movements) {
            if (m.personId == personId && r.id == (m.requestId == null ? -1 : m.requestId)) {
                return true;
            }
        }
        return false;
    }

    /** The creator's side: the payer of a send or payment, the payee of a charge (factor 1). */
    static int creatorPersonId(State.OperationRequest r) {
        return r.factor == 1 ? r.receiverPersonId : r.emisorPersonId;
    }

    /** The side that approves or rejects. */
    static int addresseePersonId(State.OperationRequest r) {
        return r.factor == 1 ? r.emisorPersonId : r.receiverPersonId;
    }

    private static boolean canCancel(State.OperationRequest r, int personId) {
        return r.statusId == State.STATUS_PENDING && r.cancelable && creatorPersonId(r) == personId;
    }

    private static boolean canReject(State.OperationRequest r, int personId) {
        return r.statusId == State.STATUS_PENDING && r.rejectable && addresseePersonId(r) == personId;
    }

    private static String yesNo(boolean value) {
        return value ? "s" : "n";
    }

    /** What the payer pays: amount plus its fee, less the promotion's discount. */
    static double payerAmount(State.OperationRequest r) {
        return Api.round2(r.amount + r.emisorFee - r.discount);
    }

    /** What the payee gets: amount less its fee. */
    static double payeeAmount(State.OperationRequest r) {
        return Api.round2(r.amount - r.receiverFee);
    }

    private static int payerMovementType(State.OperationRequest r) {
        return r.typeId == State.OP_SEND_MONEY ? State.MOV_SEND : State.MOV_PAY_STORE;
    }

    private static int payeeMovementType(State.OperationRequest r) {
        return r.typeId == State.OP_SEND_MONEY ? State.MOV_RECEIVE : State.MOV_STORE_INCOME;
    }
}
