package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubserver.StubServer.Auth;

/**
 * Paying services: pagar_servicios.php (the options), cajero_cargar_celular.php (recharge info, and
 * the recharge when {@code metodo} is "realizarVenta"), and the pyme scripts
 * pagospyme_sin_factura.php (the services with an empty body, a service's bill step by step with
 * one), pagospyme_con_factura.php (a bill by barcode) and pagospyme_confirmar_lote.php (pays a
 * bill). The pyme scripts answer raw bodies: an error is a bare code (400 bad data, 401 not
 * allowed, 404 no unpaid bill, 503 or 504 while the service's provider fails), and the payment's
 * refusals are "-1" followed by the message.
 */
public final class ServiceEndpoints {

    private static final String BAD_REQUEST = "400";
    private static final String UNAUTHORIZED = "401";
    private static final String NOT_FOUND = "404";
    private static final String CURRENCY = "ARS";

    private ServiceEndpoints() {
    }

    static void register(StubServer s) {
        s.register("pagar_servicios.php", Auth.TOKEN, ServiceEndpoints::paymentOptions);
        s.register("cajero_cargar_celular.php", Auth.TOKEN, ServiceEndpoints::phoneRecharge);
        s.register("pagospyme_sin_factura.php", Auth.TOKEN, raw(ServiceEndpoints::payWithoutInvoice));
        s.register("pagospyme_con_factura.php", Auth.TOKEN, raw(ServiceEndpoints::payWithInvoice));
        s.register("pagospyme_confirmar_lote.php", Auth.TOKEN, raw(ServiceEndpoints::confirmBatch));
    }

    /** A pyme script: data it can't read is a bad request (400), not an envelope. */
    private static StubServer.Handler raw(StubServer.Handler handler) {
        return c -> {
            try {
                return handler.handle(c);
            } catch (Fail f) {
                return BAD_REQUEST;
            }
        };
    }

    /** The enabled service payment options ({@code data}). */
    static Object paymentOptions(Call c) {
        List<State.Option> enabled = new ArrayList<>();
        for (State.Option o : c.state.servicePaymentOptions) {
            if ("s".equals(o.enabled)) {
                enabled.add(o);
            }
        }
        JsonObject o = Api.ok();
        o.add("data", Api.list(enabled));
        return o;
    }

    /**
     * With {@code metodo} "realizarVenta" the recharge; otherwise the person's balance, the
     * operators and the cost row of a recharge.
     */
    static Object phoneRecharge(Call c) {
        if ("realizarVenta".equals(c.text("metodo"))) {
            return recharge(c);
        }
        State.Person p = c.scopePerson(c.integer("id_persona"));
        JsonObject o = Api.ok();
        o.addProperty("saldo", p.balance);
        o.add("productos", Api.list(c.state.phoneProducts));
        o.add("costo_transaccion", Api.GSON.toJsonTree(c.state.commission(State.OP_PHONE_RECHARGE, State.SUBMETHOD_WALLET)));
        return o;
    }

    /**
     * Recharges {@code importe} to the phone {@code caracteristica} + {@code telefono} (10 digits)
     * of the operator {@code idProducto}: checks the password and that {@code importe_saldo} is the
     * amount plus its cost, then debits it from the person.
     */
    private static Object recharge(Call c) {
        c.scopeUser();
        State.Person p = c.scopePerson(c.integer("id_persona"));
        c.checkPassword("contrasena");
        State.Product product = null;
        for (State.Product candidate : c.state.phoneProducts) {
            if (c.has("idProducto") && candidate.id == c.integer("idProducto")) {
                product = candidate;
            }
        }
        if (product == null) {
            throw new Fail("Elegí la compañía del celular");
        }
        String phone = (c.text("caracteristica") == null ? "" : c.text("caracteristica"))
                + (c.text("telefono") == null ? "" : c.text("telefono"));
        if (!phone.matches("\\d{10}")) {
            throw new Fail("La característica y el número de teléfono deben sumar 10 dígitos");
        }
        double amount = Api.round2(c.dbl("importe", 0));
        if (!(amount > 0)) {
            throw new Fail("El importe debe ser mayor a cero");
        }
        double total = Api.round2(amount + c.state.commission(State.OP_PHONE_RECHARGE, State.SUBMETHOD_WALLET).emisorFee(amount));
        if (Math.abs(c.dbl("importe_saldo", 0) - total) > 0.005) {
            throw new Fail("El saldo a descontar de esta recarga es " + Api.money(total));
        }
        c.state.debit(p, State.MOV_PHONE_RECHARGE, total, "Recarga de celular " + product.name + " " + phone, null);
        return Api.ok("Recarga realizada");
    }

    /**
     * With an empty body the services (a bare list). With {@code idProducto}, the service's bill
     * from {@code datosAdicionales}: the values of the service's parameters identify it; what the
     * service asks for next (an amount within its limits, an option, a text) comes back as a
     * transaction without id until every value came, then the bill to pay.
     */
    static Object payWithoutInvoice(Call c) {
        if (!c.has("idProducto")) {
            return Api.list(c.state.pymeServices);
        }
        if (scopeUser(c) == null) {
            return UNAUTHORIZED;
        }
        State.PymeService service = service(c.state, c.integer("idProducto"));
        if (service == null) {
            return NOT_FOUND;
        }
        if (service.providerError != null) {
            return String.valueOf(service.providerError);
        }
        Map<Integer, String> ids = new TreeMap<>();
        List<String> extras = new ArrayList<>();
        for (Map.Entry<Integer, String> e : extraData(c).entrySet()) {
            if (isParam(service, e.getKey())) {
                ids.put(e.getKey(), e.getValue());
            } else {
                extras.add(e.getValue());
            }
        }
        if (ids.isEmpty()) {
            return BAD_REQUEST;
        }
        State.PymeBill bill;
        if (service.variableAmount) {
            if (extras.isEmpty()) {
                JsonObject ask = ask("Importe a pagar");
                ask.addProperty("importeVariable", true);
                ask.addProperty("importeMinimo", service.minAmount);
                ask.addProperty("importeMaximo", service.maxAmount);
                return transactions(ask);
            }
            double amount;
            try {
                amount = Api.round2(Double.parseDouble(extras.get(0)));
            } catch (NumberFormatException e) {
                return BAD_REQUEST;
            }
            if (amount < service.minAmount || amount > service.maxAmount) {
                return BAD_REQUEST;
            }
            bill = pending(c.state, service, ids, amount, service.description);
        } else if (service.options != null) {
            if (extras.isEmpty()) {
                JsonObject ask = ask("Elegí una opción");
                ask.add("opciones", Api.GSON.toJsonTree(service.options));
                return transactions(ask);
            }
            int option = service.options.indexOf(extras.get(0));
            if (option < 0) {
                return BAD_REQUEST;
            }
            String description = service.description + " - " + extras.get(0);
            if (service.textPrompt != null) {
                if (extras.size() < 2) {
                    return transactions(ask(service.textPrompt));
                }
                if (extras.get(1).isEmpty()) {
                    return BAD_REQUEST;
                }
                description += " - " + extras.get(1);
            }
            bill = pending(c.state, service, ids, service.optionAmounts.get(option), description);
        } else {
            bill = null;
            for (State.PymeBill b : c.state.pymeBills) {
                if (!b.paid && b.productId == service.id && b.params.entrySet().containsAll(ids.entrySet())) {
                    bill = b;
                }
            }
            if (bill == null) {
                return NOT_FOUND;
            }
        }
        return transactions(transaction(bill));
    }

    /** The unpaid bill of {@code codigoBarras}, as a bare transaction. */
    static Object payWithInvoice(Call c) {
        if (scopeUser(c) == null) {
            return UNAUTHORIZED;
        }
        String barcode = c.text("codigoBarras");
        if (barcode == null) {
            return BAD_REQUEST;
        }
        State.PymeService service = null;
        for (State.PymeService s : c.state.pymeServices) {
            if (s.barcodePrefix != null && barcode.startsWith(s.barcodePrefix)) {
                service = s;
            }
        }
        if (service == null) {
            return NOT_FOUND;
        }
        if (service.providerError != null) {
            return String.valueOf(service.providerError);
        }
        for (State.PymeBill b : c.state.pymeBills) {
            if (!b.paid && barcode.equals(b.barcode)) {
                return transaction(b);
            }
        }
        return NOT_FOUND;
    }

    /**
     * Pays the bill {@code idTransaccion} for {@code importe} (its amount) from the user's balance,
     * with the cost of a service payment: one debit, the bill marked paid with a verification code.
     */
    static Object confirmBatch(Call c) {
        State.User me = scopeUser(c);
        if (me == null) {
            return UNAUTHORIZED;
        }
        State.PymeBill bill = null;
        for (State.PymeBill b : c.state.pymeBills) {
            if (b.transactionId.equals(c.text("idTransaccion"))) {
                bill = b;
            }
        }
        if (bill == null) {
            return NOT_FOUND;
        }
        State.PymeService service = service(c.state, bill.productId);
        if (service != null && service.providerError != null) {
            return String.valueOf(service.providerError);
        }
        if (bill.paid) {
            return "-1La factura ya fue pagada";
        }
        if (Math.abs(c.dbl("importe", 0) - bill.amount) > 0.005) {
            return "-1El importe no coincide con el de la factura";
        }
        double total = Api.round2(bill.amount + c.state.commission(State.OP_PAY_SERVICE, State.SUBMETHOD_WALLET).emisorFee(bill.amount));
        try {
            c.state.debit(c.state.person(me.personId), State.MOV_PAY_SERVICE, total, "Pago de servicio: " + bill.description, null);
        } catch (Fail f) {
            return "-1" + f.getMessage();
        }
        bill.paid = true;
        bill.verificationCode = c.state.randomCode(8);
        JsonObject o = Api.ok("Pago realizado");
        o.addProperty("idTransaccion", bill.transactionId);
        o.addProperty("importe", total);
        o.addProperty("codigo_verificador", bill.verificationCode);
        return o;
    }

    /** The body's {@code id_usuario} when it is the acting user or one of its extensions, else null. */
    private static State.User scopeUser(Call c) {
        try {
            return c.scopeUser();
        } catch (Fail f) {
            return null;
        }
    }

    private static State.PymeService service(State s, int id) {
        for (State.PymeService p : s.pymeServices) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    private static boolean isParam(State.PymeService service, int ordinal) {
        for (State.PymeParam p : service.params) {
            if (p.ordinal == ordinal) {
                return true;
            }
        }
        return false;
    }

    /** {@code datosAdicionales}: ordinal → value (trimmed), in ordinal order. */
    private static Map<Integer, String> extraData(Call c) {
        Map<Integer, String> values = new TreeMap<>();
        JsonElement data = c.body.get("datosAdicionales");
        if (data != null && data.isJsonArray()) {
            for (JsonElement e : data.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                JsonElement value = o.get("valor");
                values.put(o.get("ordinal").getAsInt(), value == null || value.isJsonNull() ? "" : value.getAsString().trim());
            }
        }
        return values;
    }

    /** A transaction without id that asks for one more value. */
    private static JsonObject ask(String description) {
        JsonObject o = new JsonObject();
        o.addProperty("moneda", CURRENCY);
        o.addProperty("descripcion", description);
        o.addProperty("requiereDatosAdicionales", true);
        o.addProperty("importeVariable", false);
        return o;
    }

    private static JsonObject transaction(State.PymeBill bill) {
        JsonObject o = new JsonObject();
        o.addProperty("idTransaccion", bill.transactionId);
        o.addProperty("moneda", CURRENCY);
        o.addProperty("importe", bill.amount);
        o.addProperty("descripcion", bill.description);
        o.addProperty("requiereDatosAdicionales", false);
        o.addProperty("importeVariable", false);
        return o;
    }

    private static JsonObject transactions(JsonObject transaction) {
        JsonArray list = new JsonArray();
        list.add(transaction);
        JsonObject o = new JsonObject();
        o.add("transacciones", list);
        return o;
    }

    /** The unpaid bill of these values, made when there is none yet. */
    private static State.PymeBill pending(State s, State.PymeService service, Map<Integer, String> ids, double amount,
                                          String description) {
        for (State.PymeBill b : s.pymeBills) {
            if (!b.paid && b.productId == service.id && b.params.equals(ids) && b.amount == amount
                    && b.description.equals(description)) {
                return b;
            }
        }
        State.PymeBill b = new State.PymeBill();
        b.transactionId = "S" + s.nextId("bill") + s.randomCode(6);
        b.productId = service.id;
        b.params.putAll(ids);
        b.description = description;
        b.amount = amount;
        b.ts = Api.now();
        s.pymeBills.add(b);
        return b;
    }
}
