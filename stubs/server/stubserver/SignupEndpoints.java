package stubserver;

import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer.Auth;

/**
 * Sign-up, terms and password recovery: buscar_localidad.php, registrarse.php (users and
 * extensions), terminos_y_condiciones.php, politica_privacidad.php, aceptar_terminos.php and
 * recuperar_contrasena.php. The sign-up person lookup is {@link SessionEndpoints#findPerson}.
 */
public final class SignupEndpoints {

    public static final String RESET_TEXT = "Tu código para recuperar la contraseña de AplaCash es";

    private static final int MAX_LOCALITIES = 50;
    private static final int RESET_MINUTES = 60;

    private SignupEndpoints() {
    }

    static void register(StubServer s) {
        s.register("buscar_localidad.php", Auth.PUBLIC, SignupEndpoints::findLocality);
        s.register("registrarse.php", Auth.OPTIONAL, SignupEndpoints::signUp);
        s.register("terminos_y_condiciones.php", Auth.PUBLIC, SignupEndpoints::terms);
        s.register("politica_privacidad.php", Auth.PUBLIC, SignupEndpoints::policy);
        s.register("aceptar_terminos.php", Auth.TOKEN, SignupEndpoints::acceptTerms);
        s.register("recuperar_contrasena.php", Auth.PUBLIC, SignupEndpoints::recoverPassword);
    }

    /**
     * Localities whose name or postal code contain {@code filtro} (at least 3 characters; case and
     * accents ignored), narrowed by {@code codigo_postal} and {@code localidad} when given.
     */
    static Object findLocality(Call c) {
        String filter = c.text("filtro");
        if (filter == null || filter.length() < 3) {
            throw new Fail("Ingresá al menos 3 caracteres para buscar la localidad");
        }
        String postalCode = c.text("codigo_postal");
        String name = c.text("localidad");
        List<State.Locality> found = new ArrayList<>();
        for (State.Locality l : c.state.localities) {
            if ((plain(l.name).contains(plain(filter)) || l.postalCode.contains(filter))
                    && (postalCode == null || l.postalCode.equals(postalCode))
                    && (name == null || plain(l.name).contains(plain(name)))
                    && found.size() < MAX_LOCALITIES) {
                found.add(l);
            }
        }
        JsonObject o = Api.ok(found.isEmpty() ? "No se encontraron localidades" : "");
        o.add("localidades", Api.list(found));
        return o;
    }

    private static String plain(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    /**
     * Creates a user from the person in the body, pending activation: its SMS and e-mail codes go
     * to the outbox. Without {@code id_usuario_titular} it is a new account (the form's terms
     * count as accepted); with it, an extension of the signed-in owner, without permissions and
     * with the terms still to accept. The e-mail must be free and the person (by document) may
     * have no user but one still pending activation, whose registration is replaced.
     */
    static Object signUp(Call c) {
        State state = c.state;
        Integer ownerId = c.integer("id_usuario_titular");
        if (ownerId != null && c.user == null) {
            return Reply.unauthorized();
        }
        if (ownerId != null && (ownerId != c.user.id || !c.user.owner)) {
            throw new Fail("Solo el titular de la cuenta puede crear extensiones");
        }
        String dni = required(c, "documento", "Debe indicar el documento");
        String email = required(c, "email", "Debe indicar el correo electrónico");
        String password = required(c, "contrasena", "Debe indicar la contraseña");
        String phone = required(c, "telefono", "Debe indicar el teléfono");
        Integer localityId = c.integer("id_localidad");
        String street = required(c, "calle", "Debe indicar la calle de la dirección");
        String number = required(c, "numero_calle", "Debe indicar el número de la dirección");
        if (!email.matches(Api.EMAIL)) {
            throw new Fail("El correo electrónico no es válido");
        }
        if (!password.matches(Api.MD5)) {
            throw new Fail("La contraseña no es válida");
        }
        if (!phone.matches("\\d{13}")) {
            throw new Fail("El teléfono debe tener 13 dígitos entre característica y número");
        }
        if (localityId == null || state.locality(localityId) == null) {
            throw new Fail("Debe seleccionar una localidad válida");
        }
        State.Person p = state.personByDni(dni);
        State.User u = p == null ? null : state.userOfPerson(p.id);
        if (u != null && !u.pendingActivation()) {
            throw new Fail("Ya existe una cuenta registrada con ese documento");
        }
        State.User byEmail = state.userByEmail(email);
        if (byEmail != null && byEmail != u) {
            throw new Fail("Ya existe una cuenta registrada con ese correo electrónico");
        }
        if (p == null) {
            p = new State.Person();
            p.id = state.nextId("person");
            p.dni = dni;
            p.firstName = required(c, "nombre", "Debe indicar el nombre");
            p.lastName = required(c, "apellido", "Debe indicar el apellido");
            state.persons.add(p);
        }
        if (p.gender == null) {
            p.gender = c.text("sexo");
        }
        if (p.birthdate == null) {
            p.birthdate = c.text("fecha_nacimiento");
        }
        String area = c.text("caracteristica_telefono");
        p.phoneArea = area != null && phone.startsWith(area) ? area : phone.substring(0, 4);
        p.phoneNumber = phone.substring(p.phoneArea.length());
        p.localityId = localityId;
        p.street = street;
        p.streetNumber = number;
        if (u == null) {
            u = new State.User();
            u.id = state.nextId("user");
            u.personId = p.id;
            state.users.add(u);
        }
        u.email = email;
        u.passwordMd5 = password.toLowerCase(Locale.ROOT);
        u.owner = ownerId == null;
        u.ownerUserId = ownerId;
        u.setAllPermissions(ownerId == null);
        u.termsAccepted = ownerId == null;
        u.smsCode = null;
        u.emailCode = null;
        u.blockDate = null;
        state.sendActivationCodes(u, true);
        JsonObject o = Api.ok(ownerId == null ? "Usuario creado" : "Extensión creada");
        o.addProperty("email", u.email);
        return o;
    }

    private static String required(Call c, String key, String message) {
        String value = c.text(key);
        if (value == null) {
            throw new Fail(message);
        }
        return value;
    }

    static Object terms(Call c) {
        JsonObject o = Api.ok();
        o.addProperty("terminos_y_condiciones", c.state.termsText);
        return o;
    }

    static Object policy(Call c) {
        JsonObject o = Api.ok();
        o.addProperty("politica_privacidad", c.state.policyText);
        return o;
    }

    /** The signed-in user accepts the current terms (only for itself). */
    static Object acceptTerms(Call c) {
        State.User me = c.me();
        Integer userId = c.integer("id_usuario");
        if (userId != null && userId != me.id) {
            throw new Fail("Solo podés aceptar los términos y condiciones de tu propia cuenta");
        }
        me.termsAccepted = true;
        return Api.ok();
    }

    /**
     * Step one ({@code enviar_email} "si"): a reset code valid for an hour goes by e-mail to the
     * user of {@code email}. Step two ("no"): with that code, {@code contrasena} (md5) becomes the
     * new password; the code is used up and the user's sessions end.
     */
    static Object recoverPassword(Call c) {
        State state = c.state;
        State.User u = state.userByEmail(required(c, "email", "Debe indicar el correo electrónico"));
        if (u == null) {
            throw new Fail("No hay ninguna cuenta registrada con ese correo electrónico");
        }
        if ("si".equals(c.text("enviar_email"))) {
            u.resetCode = state.randomCode(6);
            u.resetExpiry = LocalDateTime.now().plusMinutes(RESET_MINUTES);
            state.send("email", u.email, RESET_TEXT + ": " + u.resetCode);
            return Api.ok("Te enviamos un correo con el código para recuperar tu contraseña");
        }
        String code = required(c, "codigo_activacion", "Debe indicar el código de recuperación");
        String password = required(c, "contrasena", "Debe indicar la nueva contraseña");
        if (u.resetCode == null || !u.resetCode.equals(code)) {
            throw new Fail("El código de recuperación es incorrecto");
        }
        if (LocalDateTime.now().isAfter(u.resetExpiry)) {
            u.resetCode = null;
            throw new Fail("El código de recuperación venció, pedí uno nuevo");
        }
        if (!password.matches(Api.MD5)) {
            throw new Fail("La contraseña no es válida");
        }
        u.passwordMd5 = password.toLowerCase(Locale.ROOT);
        u.resetCode = null;
        u.resetExpiry = null;
        state.endSessions(u);
        return Api.ok("Contraseña actualizada");
    }
}
