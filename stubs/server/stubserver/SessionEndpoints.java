package stubserver;

import com.google.gson.JsonObject;

import stubserver.StubServer.Auth;

/**
 * Sign-in and session: validar_usuario.php, saldo.php, insert_device_token.php,
 * delete_device_token.php and buscar_persona.php.
 */
public final class SessionEndpoints {

    private SessionEndpoints() {
    }

    static void register(StubServer s) {
        s.register("validar_usuario.php", Auth.PUBLIC, SessionEndpoints::validateUser);
        s.register("saldo.php", Auth.TOKEN, SessionEndpoints::balance);
        s.register("insert_device_token.php", Auth.TOKEN, SessionEndpoints::insertDeviceToken);
        s.register("delete_device_token.php", Auth.TOKEN, SessionEndpoints::deleteDeviceToken);
        s.register("buscar_persona.php", Auth.OPTIONAL, SessionEndpoints::findPerson);
    }

    /**
     * Sign-in by e-mail and md5 password. A user pending activation gets {@code fecha_bloqueo} and
     * "s" in the code fields still pending (the codes go to the outbox); sending both right codes
     * back activates the account and signs in.
     */
    static Object validateUser(Call c) {
        State state = c.state;
        String email = c.text("email");
        String password = c.text("contrasena");
        if (email == null || password == null) {
            throw new Fail("Debe indicar el correo electrónico y la contraseña");
        }
        State.User u = state.userByEmail(email);
        if (u == null || u.type != c.integer("id_tipo_usuario", State.USER_AFFILIATE)
                || !u.passwordMd5.equalsIgnoreCase(password)) {
            throw new Fail("El correo electrónico o la contraseña son incorrectos");
        }
        if (u.pendingActivation()) {
            String sms = c.text("codigo_activacion_sms");
            String mail = c.text("codigo_activacion");
            if (sms == null && mail == null) {
                state.sendActivationCodes(u, false);
                JsonObject o = Api.ok("Tu cuenta no está activada. Ingresá los códigos de activación que te enviamos por SMS y correo electrónico.");
                o.addProperty("id_usuario", u.id);
                o.addProperty("id_persona", u.personId);
                o.addProperty("email", u.email);
                o.addProperty("fecha_bloqueo", u.blockDate);
                o.addProperty("codigo_activacion_sms", u.smsCode != null ? "s" : "");
                o.addProperty("codigo_activacion", u.emailCode != null ? "s" : "");
                return o;
            }
            if (u.smsCode != null && !u.smsCode.equals(sms)) {
                throw new Fail("El código de activación SMS es incorrecto");
            }
            if (u.emailCode != null && !u.emailCode.equals(mail)) {
                throw new Fail("El código de activación de correo electrónico es incorrecto");
            }
            u.smsCode = null;
            u.emailCode = null;
            u.blockDate = null;
        }
        State.User owner = u.ownerUserId == null ? null : state.user(u.ownerUserId);
        if (u.blocked() || (owner != null && !owner.active())) {
            throw new Fail("Cuenta bloqueada");
        }
        JsonObject o = Api.user(state, u);
        o.addProperty("estado", "1");
        o.addProperty("mensaje", "");
        o.addProperty("token", state.newSession(u));
        return o;
    }

    /** Balance of the person in {@code id_persona}: the acting user's or an extension's. */
    static Object balance(Call c) {
        State.Person p = c.scopePerson(c.integer("id_persona"));
        JsonObject o = Api.ok();
        o.addProperty("saldo", p.balance);
        return o;
    }

    /** Registers a device token for push: the token now belongs to this user only. */
    static Object insertDeviceToken(Call c) {
        State.User u = c.scopeUser();
        String token = deviceToken(c);
        for (State.User other : c.state.users) {
            other.deviceTokens.remove(token);
        }
        u.deviceTokens.add(token);
        return Api.ok();
    }

    static Object deleteDeviceToken(Call c) {
        State.User u = c.scopeUser();
        if (!u.deviceTokens.remove(deviceToken(c))) {
            throw new Fail("El dispositivo no estaba registrado");
        }
        return Api.ok();
    }

    private static String deviceToken(Call c) {
        String token = c.text("token_dispositivo");
        if (token == null) {
            throw new Fail("Debe indicar el token del dispositivo");
        }
        return token;
    }

    /**
     * Person lookup by any of {@code id_persona}, {@code id_usuario}, {@code documento},
     * {@code email}. Signed in: the person must have a user of type {@code id_tipo_usuario}
     * (unless {@code validar_tipo_usuario} is "no") that is active (unless
     * {@code validar_fecha_bloqueo} is "no"); the user's own person and its extensions' come with
     * all their data, others with the public part. The sign-up lookup (by document, both checks
     * "no"; with or without a token, as the owner adding an extension also makes it): a person
     * with an active user comes back without {@code fecha_bloqueo} ("already registered"), a
     * person known without one with it set (to prefill the form); any other call needs a token.
     */
    static Object findPerson(Call c) {
        State state = c.state;
        if ("no".equals(c.text("validar_tipo_usuario")) && "no".equals(c.text("validar_fecha_bloqueo"))
                && c.text("documento") != null) {
            return findPersonForSignup(c, state.personByDni(c.text("documento")));
        }
        if (c.user == null) {
            return Reply.unauthorized();
        }
        State.Person p;
        Integer personId = c.integer("id_persona");
        Integer userId = c.integer("id_usuario");
        if (personId != null) {
            p = state.person(personId);
        } else if (userId != null) {
            State.User u = state.user(userId);
            p = u == null ? null : state.person(u.personId);
        } else if (c.text("documento") != null) {
            p = state.personByDni(c.text("documento"));
        } else if (c.text("email") != null) {
            State.User u = state.userByEmail(c.text("email"));
            p = u == null ? null : state.person(u.personId);
        } else {
            throw new Fail("Debe indicar a quién buscar");
        }
        if (p == null) {
            throw new Fail("No se encontró la persona buscada");
        }
        State.User u = state.userOfPerson(p.id);
        Integer type = c.integer("id_tipo_usuario");
        if (type != null && !"no".equals(c.text("validar_tipo_usuario")) && (u == null || u.type != type)) {
            throw new Fail(type == State.USER_STORE ? "La persona buscada no es un comercio" : "La persona buscada no es un asociado");
        }
        if (!"no".equals(c.text("validar_fecha_bloqueo")) && (u == null || !u.active())) {
            throw new Fail("La cuenta de la persona buscada no está activa");
        }
        boolean own = u != null && (u.id == c.user.id || (u.ownerUserId != null && u.ownerUserId == c.user.id));
        JsonObject o = Api.ok();
        o.add("persona", Api.person(state, p, own));
        return o;
    }

    private static Object findPersonForSignup(Call c, State.Person p) {
        if (p == null) {
            throw new Fail("No hay ninguna persona registrada con ese documento");
        }
        State.User u = c.state.userOfPerson(p.id);
        JsonObject person = new JsonObject();
        person.addProperty("id_persona", p.id);
        person.addProperty("documento", p.dni);
        person.addProperty("nombre", p.firstName);
        person.addProperty("apellido", p.lastName);
        if (u == null || !u.active()) {
            person.addProperty("sexo", p.gender);
            person.addProperty("fecha_nacimiento", p.birthdate);
            person.addProperty("fecha_bloqueo", u == null ? Api.now() : u.blockDate);
        }
        JsonObject o = Api.ok();
        o.add("persona", person);
        return o;
    }
}
