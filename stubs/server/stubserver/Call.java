package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.Map;

/**
 * One call to a script: its JSON body (read tolerant of absent keys), query, raw bytes, the
 * signed-in user (null on public calls) and the id scoping rule of the API.
 */
public final class Call {
    public final State state;
    public final HttpExchange exchange;
    /** The request body as sent (multipart bodies are only here). */
    public final byte[] raw;
    /** The JSON body; empty when the body is empty, multipart or not a JSON object. */
    public final JsonObject body;
    public final Map<String, String> query;
    /** The token's user: the acting user. Null when no (known) token came. */
    public final State.User user;

    Call(State state, HttpExchange exchange, byte[] raw, JsonObject body, Map<String, String> query, State.User user) {
        this.state = state;
        this.exchange = exchange;
        this.raw = raw;
        this.body = body;
        this.query = query;
        this.user = user;
    }

    public boolean has(String key) {
        JsonElement e = body.get(key);
        return e != null && !e.isJsonNull();
    }

    /** The value as text; null when absent or null. */
    public String str(String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The value as text, trimmed; null when absent, null or blank. */
    public String text(String key) {
        String s = str(key);
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    /** The value as an integer (numbers or numeric strings); null when absent or blank. */
    public Integer integer(String key) {
        String s = text(key);
        if (s == null) {
            return null;
        }
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new Fail("Valor inválido en " + key);
        }
    }

    public int integer(String key, int defaultValue) {
        Integer i = integer(key);
        return i == null ? defaultValue : i;
    }

    /** The value as a number (numbers or numeric strings, comma accepted); null when absent or blank. */
    public Double dbl(String key) {
        String s = text(key);
        if (s == null) {
            return null;
        }
        try {
            return Double.parseDouble(s.replace(',', '.'));
        } catch (NumberFormatException e) {
            throw new Fail("Valor inválido en " + key);
        }
    }

    public double dbl(String key, double defaultValue) {
        Double d = dbl(key);
        return d == null ? defaultValue : d;
    }

    public JsonObject obj(String key) {
        JsonElement e = body.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** A request header, e.g. {@code "Content-Type"}. */
    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The acting user; {@link Fail} when the call came without a known token. */
    public State.User me() {
        if (user == null) {
            throw new Fail("Debe iniciar sesión");
        }
        return user;
    }

    /**
     * Id scoping rule: a user id in the body must be the acting user or one of its extensions.
     * Null means the acting user.
     */
    public State.User scopeUser(Integer userId) {
        State.User me = me();
        if (userId == null || userId == me.id) {
            return me;
        }
        State.User other = state.user(userId);
        if (other == null || other.ownerUserId == null || other.ownerUserId != me.id) {
            throw new Fail("No tiene permiso para operar con ese usuario");
        }
        return other;
    }

    /** {@link #scopeUser(Integer)} on the body's {@code id_usuario}. */
    public State.User scopeUser() {
        return scopeUser(integer("id_usuario"));
    }

    /** Same rule for a person id: the acting user's person or an extension's. Null means the acting user's. */
    public State.Person scopePerson(Integer personId) {
        State.User me = me();
        if (personId == null || personId == me.personId) {
            return state.person(me.personId);
        }
        for (State.User ext : state.extensionsOf(me)) {
            if (ext.personId == personId) {
                return state.person(personId);
            }
        }
        throw new Fail("No tiene permiso para operar con esa persona");
    }

    /** The acting user's password must match the md5 under {@code key}. */
    public void checkPassword(String key) {
        String md5 = text(key);
        if (md5 == null) {
            throw new Fail("Debe indicar la contraseña");
        }
        if (!md5.equalsIgnoreCase(me().passwordMd5)) {
            throw new Fail("La contraseña es incorrecta");
        }
    }

    /** The acting user must be the account owner or hold the permission. */
    public void checkPermission(boolean permission) {
        if (!me().owner && !permission) {
            throw new Fail("No tiene permiso para realizar esta operación");
        }
    }
}
