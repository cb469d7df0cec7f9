package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.YearMonth;

import stubserver.StubServer.Auth;

/**
 * Send money: enviar_dinero_metodo_busqueda.php, favoritos_personas.php,
 * validar_envio_dinero_cliente.php, envio_asociado_pendiente.php and favorito_eliminar.php; and
 * the commission quote obtener_comision.php, which sending money, paying in stores, loading
 * balance and cash-out share.
 */
public final class MoneyEndpoints {

    private MoneyEndpoints() {
    }

    static void register(StubServer s) {
        s.register("enviar_dinero_metodo_busqueda.php", Auth.TOKEN, MoneyEndpoints::searchMethods);
        s.register("favoritos_personas.php", Auth.TOKEN, MoneyEndpoints::favorites);
        s.register("validar_envio_dinero_cliente.php", Auth.TOKEN, MoneyEndpoints::validateSendMoney);
        s.register("envio_asociado_pendiente.php", Auth.TOKEN, MoneyEndpoints::requestSendMoney);
        s.register("favorito_eliminar.php", Auth.TOKEN, MoneyEndpoints::deleteFavorite);
        s.register("obtener_comision.php", Auth.TOKEN, MoneyEndpoints::commission);
    }

    /** The ways of finding the receiver that are offered (State's sendMoneyBy* flags). */
    static Object searchMethods(Call c) {
        JsonObject o = Api.ok();
        o.addProperty("dni", c.state.sendMoneyByDni);
        o.addProperty("email", c.state.sendMoneyByEmail);
        o.addProperty("telefono", c.state.sendMoneyByPhone);
        return o;
    }

    /** The user's favourite receivers, as a bare list of persons (public part). */
    static Object favorites(Call c) {
        State.User u = c.scopeUser();
        JsonArray list = new JsonArray();
        for (State.FavoritePerson f : c.state.favoritePersons) {
            if (f.userId == u.id) {
                list.add(Api.person(c.state, c.state.person(f.personId), false));
            }
        }
        return list;
    }

    /**
     * Checks a transfer before the summary: the sender's password, the receiver found by
     * {@code documento}, {@code email} or {@code telefono}, and the amount against balance and
     * limit. Changes nothing; answers the receiver.
     */
    static Object validateSendMoney(Call c) {
        State state = c.state;
        State.User sender = sender(c);
        c.checkPassword("contrasena");
        State.Person receiver;
        if (c.text("documento") != null) {
            receiver = state.personByDni(c.text("documento"));
        } else if (c.text("email") != null) {
            State.User u = state.userByEmail(c.text("email"));
            receiver = u == null ? null : state.person(u.personId);
        } else if (c.text("telefono") != null) {
            receiver = personByPhone(state, c.text("telefono"));
        } else {
            throw new Fail("Debe indicar el documento, el correo electrónico o el teléfono del destinatario");
        }
        checkReceiver(state, sender, receiver);
        checkAmount(state, sender, c.dbl("importe", 0));
        JsonObject o = Api.ok();
        o.add("persona", Api.person(state, receiver, false));
        return o;
    }

    /**
     * Sends money pending the receiver's approval: the amount and the sender's commission are held
     * from the sender, the request waits for the receiver (who gets a notification), and the
     * receiver becomes one of the sender's favourites. The password is checked when it comes (it
     * doesn't when the find form already had it checked).
     */
    static Object requestSendMoney(Call c) {
        State state = c.state;
        State.User sender = sender(c);
        if (c.has("contrasena")) {
            c.checkPassword("contrasena");
        }
        Integer receiverId = c.integer("id_persona_destinatario");
        State.Person receiver = receiverId == null ? null : state.person(receiverId);
        checkReceiver(state, sender, receiver);
        double amount = Api.round2(c.dbl("importe", 0));
        double fee = checkAmount(state, sender, amount);
        State.Person payer = state.person(sender.personId);

        State.OperationRequest r = new State.OperationRequest();
        r.id = state.nextId("request");
        r.typeId = State.OP_SEND_MONEY;
        r.creatorUserId = sender.id;
        r.emisorPersonId = payer.id;
        r.receiverPersonId = receiver.id;
        r.amount = amount;
        r.emisorFee = fee;
        r.receiverFee = state.commission(State.OP_SEND_MONEY, State.SUBMETHOD_WALLET).receiverFee(amount);
        r.notes = c.text("observaciones") == null ? "" : c.text("observaciones");
        r.ts = Api.now();
        state.requests.add(r);
        state.hold(r, payer, State.MOV_SEND, amount + fee, "Envío de dinero a " + receiver.fullName());

        boolean favorite = false;
        for (State.FavoritePerson f : state.favoritePersons) {
            favorite |= f.userId == sender.id && f.personId == receiver.id;
        }
        if (!favorite) {
            state.favoritePersons.add(new State.FavoritePerson(sender.id, receiver.id));
        }
        state.notify(state.userOfPerson(receiver.id), payer.fullName() + " te envió " + Api.money(amount)
                + ". Aprobá o rechazá el envío.", null, r.id);
        return Api.ok("El envío quedó pendiente de aprobación del receptor");
    }

    /** Removes a favourite receiver; {@code id_favorito_persona} is the person's id. */
    static Object deleteFavorite(Call c) {
        State.User u = c.scopeUser();
        Integer personId = c.integer("id_favorito_persona");
        if (personId == null || !c.state.favoritePersons.removeIf(f -> f.userId == u.id && f.personId == personId)) {
            throw new Fail("La persona no está entre tus favoritos");
        }
        return Api.ok();
    }

    /**
     * Commission quote of an operation type and payment sub-method for {@code importe}: the row's
     * costs, and each side's fee ({@code fixed + importe * percentage / 100}).
     */
    static Object commission(Call c) {
        c.scopeUser();
        Integer type = c.integer("id_tipo_operacion");
        Integer submethod = c.integer("id_submedio_pago");
        if (type == null || submethod == null) {
            throw new Fail("Debe indicar la operación y el medio de pago");
        }
        State.Commission row = c.state.commission(type, submethod);
        double amount = c.dbl("importe", 0);
        JsonObject o = Api.ok();
        o.addProperty("costo_emisor_porcentaje", row.emisorPercentage);
        o.addProperty("costo_emisor_importe", row.emisorAmount);
        o.addProperty("costo_destinatario_porcentaje", row.receiverPercentage);
        o.addProperty("costo_destinatario_importe", row.receiverAmount);
        o.addProperty("comision_emisor", row.emisorFee(amount));
        o.addProperty("comision_destinatario", row.receiverFee(amount));
        return o;
    }

    /** The acting user, who must own the account or hold the send-money permission. */
    private static State.User sender(Call c) {
        State.User u = c.scopeUser();
        c.checkPermission(c.me().permSendMoney);
        return u;
    }

    /** The person whose phone (area code and number) matches the digits given, written in any way. */
    private static State.Person personByPhone(State state, String phone) {
        String digits = phone.replaceAll("\\D", "");
        for (State.Person p : state.persons) {
            if (p.phoneNumber != null && !digits.isEmpty()
                    && (digits.equals(p.phone()) || digits.endsWith(p.phoneNumber))) {
                return p;
            }
        }
        return null;
    }

    private static void checkReceiver(State state, State.User sender, State.Person receiver) {
        State.User u = receiver == null ? null : state.userOfPerson(receiver.id);
        if (u == null || u.type != State.USER_AFFILIATE) {
            throw new Fail("No se encontró ningún asociado con esos datos");
        }
        if (receiver.id == sender.personId) {
            throw new Fail("No puedes enviarte dinero a ti mismo");
        }
        if (!u.active()) {
            throw new Fail("La cuenta del destinatario no está activa");
        }
    }

    /**
     * The amount must be positive; with the sender's commission it must fit the balance, and with
     * what the sender sent this month (requests not rejected or cancelled) the monthly limit.
     * Returns the commission.
     */
    private static double checkAmount(State state, State.User sender, double amount) {
        if (!(amount > 0)) {
            throw new Fail("El importe debe ser mayor a cero");
        }
        State.Person p = state.person(sender.personId);
        double fee = state.commission(State.OP_SEND_MONEY, State.SUBMETHOD_WALLET).emisorFee(amount);
        if (Api.round2(amount + fee) > p.balance) {
            throw new Fail("Saldo insuficiente: el envío más la comisión suman " + Api.money(amount + fee)
                    + " y tu saldo es de " + Api.money(p.balance));
        }
        String month = YearMonth.now().toString();
        double sent = amount;
        for (State.OperationRequest r : state.requests) {
            if (r.typeId == State.OP_SEND_MONEY && r.emisorPersonId == p.id && r.ts.startsWith(month)
                    && r.statusId != State.STATUS_REJECTED && r.statusId != State.STATUS_CANCELLED) {
                sent += r.amount;
            }
        }
        if (sent > p.limitSendMoney) {
            throw new Fail("El envío supera tu límite mensual para enviar dinero de " + Api.money(p.limitSendMoney));
        }
        return fee;
    }
}
