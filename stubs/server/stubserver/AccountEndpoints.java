package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer.Auth;

/**
 * The account: imagen_usuario.php (avatar upload, multipart), imagen_fotos_perfil.php (serves the
 * stored images), cambiar_email.php, cambiar_telefono.php, cambiar_apodo.php, contrasena.php,
 * the cards (confirmar_carga_tarjeta.php, confirmar_eliminar_tarjeta.php; the list is
 * {@link LoadBalanceEndpoints}' tarjetas.php) and the extensions (bloquear_cuenta.php,
 * get_extension_permiso.php, set_extension_permiso.php; the list is {@link TransactionEndpoints}'
 * extensiones.php). Extensions are created by registrarse.php ({@link SignupEndpoints}).
 */
public final class AccountEndpoints {

    private static final String[] PERMISSIONS = {"permiso_ver_movimientos", "permiso_enviar_dinero",
            "permiso_comprar_saldo", "permiso_pagar_en_comercio", "permiso_chatear",
            "permiso_recibir_efectivo", "permiso_adm_cuenta"};

    private AccountEndpoints() {
    }

    static void register(StubServer s) {
        s.register("imagen_usuario.php", Auth.TOKEN, AccountEndpoints::uploadAvatar);
        s.register("imagen_fotos_perfil.php", Auth.PUBLIC, AccountEndpoints::image);
        s.register("cambiar_email.php", Auth.TOKEN, AccountEndpoints::changeEmail);
        s.register("cambiar_telefono.php", Auth.TOKEN, AccountEndpoints::changePhone);
        s.register("cambiar_apodo.php", Auth.TOKEN, AccountEndpoints::changeNickname);
        s.register("contrasena.php", Auth.TOKEN, AccountEndpoints::changePassword);
        s.register("confirmar_carga_tarjeta.php", Auth.TOKEN, AccountEndpoints::createCard);
        s.register("confirmar_eliminar_tarjeta.php", Auth.TOKEN, AccountEndpoints::deleteCard);
        s.register("bloquear_cuenta.php", Auth.TOKEN, AccountEndpoints::blockExtension);
        s.register("get_extension_permiso.php", Auth.TOKEN, AccountEndpoints::permissions);
        s.register("set_extension_permiso.php", Auth.TOKEN, AccountEndpoints::setPermissions);
    }

    /**
     * Multipart: {@code id_usuario_perfil}, {@code eliminar_foto} ("si" removes the picture) and
     * the image in {@code file}. Answers the new picture's address and id.
     */
    static Object uploadAvatar(Call c) {
        Map<String, Part> parts = multipart(c);
        Part userId = parts.get("id_usuario_perfil");
        String id = userId == null ? null : userId.text().trim();
        State.User u = c.scopeUser(id == null ? null : id.matches("\\d+") ? Integer.valueOf(id) : -1);
        Part delete = parts.get("eliminar_foto");
        if (delete != null && "si".equals(delete.text().trim())) {
            u.avatarId = null;
        } else {
            Part file = parts.get("file");
            if (file == null || file.bytes.length == 0) {
                throw new Fail("Debe adjuntar una imagen");
            }
            if (file.contentType == null || !file.contentType.startsWith("image/")) {
                throw new Fail("El archivo no es una imagen");
            }
            u.avatarId = c.state.addImage(file.contentType, file.bytes).id;
        }
        JsonObject o = Api.ok("Foto de perfil actualizada");
        o.addProperty("url_foto_perfil", c.state.imageUrl(u.avatarId));
        o.addProperty("id_foto_perfil", u.avatarId);
        return o;
    }

    /** A stored image by {@code id} (query), as its own content type. */
    static Object image(Call c) {
        String id = c.query.get("id");
        State.StoredImage img = id == null || !id.matches("\\d+") ? null : c.state.images.get(Integer.valueOf(id));
        if (img == null) {
            return Reply.status(404, Api.fail("La imagen no existe"));
        }
        return Reply.bytes(img.contentType, img.bytes);
    }

    /** The signed-in user itself, with its password checked (the user id in the body must be its own). */
    private static State.User self(Call c) {
        State.User me = c.me();
        Integer userId = c.integer("id_usuario");
        if (userId != null && userId != me.id) {
            throw new Fail("Solo podés modificar los datos de tu propia cuenta");
        }
        c.checkPassword("contrasena");
        return me;
    }

    static Object changeEmail(Call c) {
        State.User me = self(c);
        String email = c.text("email");
        if (email == null || !email.matches(Api.EMAIL)) {
            throw new Fail("El correo electrónico no es válido");
        }
        State.User other = c.state.userByEmail(email);
        if (other != null && other != me) {
            throw new Fail("Ya existe una cuenta registrada con ese correo electrónico");
        }
        me.email = email;
        return Api.ok("Correo electrónico actualizado");
    }

    static Object changePhone(Call c) {
        State.User me = self(c);
        String area = c.text("caracteristica_telefono");
        String number = c.text("numero_telefono");
        if (area == null || number == null || !(area + number).matches("\\d{13}")) {
            throw new Fail("El teléfono debe tener 13 dígitos entre característica y número");
        }
        State.Person p = c.state.person(me.personId);
        p.phoneArea = area;
        p.phoneNumber = number;
        return Api.ok("Teléfono actualizado");
    }

    static Object changeNickname(Call c) {
        State.User me = self(c);
        String nickname = c.text("apodo");
        if (nickname == null) {
            throw new Fail("Debe indicar el apodo");
        }
        for (State.User u : c.state.users) {
            if (u != me && nickname.equalsIgnoreCase(u.nickname)) {
                throw new Fail("Ese apodo ya está en uso");
            }
        }
        me.nickname = nickname;
        return Api.ok("Apodo actualizado");
    }

    /** {@code contrasena} is the current password, {@code contrasena_nueva} the new one (md5 both). */
    static Object changePassword(Call c) {
        State.User me = c.me();
        Integer userId = c.integer("id_usuario");
        if (userId != null && userId != me.id) {
            throw new Fail("Solo podés cambiar la contraseña de tu propia cuenta");
        }
        String current = c.text("contrasena");
        if (current == null || !current.equalsIgnoreCase(me.passwordMd5)) {
            throw new Fail("La contraseña actual es incorrecta");
        }
        String password = c.text("contrasena_nueva");
        if (password == null || !password.matches(Api.MD5)) {
            throw new Fail("La nueva contraseña no es válida");
        }
        me.passwordMd5 = password.toLowerCase(Locale.ROOT);
        return Api.ok("Contraseña actualizada");
    }

    /**
     * Adds a card to the person: an enabled issuer, 16 digits, an expiry not past, the security
     * code, holder and document. Its data is kept only when asked and the issuer allows it; a new
     * favourite takes the mark from the person's other cards.
     */
    static Object createCard(Call c) {
        State.Person p = c.scopePerson(c.integer("id_persona"));
        Integer emisorId = c.integer("id_emisor_tarjeta");
        State.Emisor e = emisorId == null ? null : c.state.emisor(emisorId);
        if (e == null || !e.enabled) {
            throw new Fail("El emisor de la tarjeta no está habilitado");
        }
        String number = c.text("numero_tarjeta");
        if (number == null || !number.matches("\\d{16}")) {
            throw new Fail("El número de tarjeta no es válido");
        }
        String month = c.text("mes_vencimiento");
        String year = c.text("anio_vencimiento");
        LoadBalanceEndpoints.checkExpiry(month, year);
        String pin = c.text("pin");
        if (pin == null || !pin.matches("\\d{3,4}")) {
            throw new Fail("El código de seguridad no es válido");
        }
        if (c.text("nombre") == null || c.text("documento") == null) {
            throw new Fail("Debe indicar el titular y su documento");
        }
        String last4 = number.substring(12);
        for (State.Card card : c.state.cards) {
            if (card.personId == p.id && !card.deleted && card.emisorId == e.id && card.last4.equals(last4)) {
                throw new Fail("Esa tarjeta ya está cargada");
            }
        }
        State.Card card = new State.Card();
        card.id = c.state.nextId("card");
        card.personId = p.id;
        card.emisorId = e.id;
        card.last4 = last4;
        card.saveData = "s".equals(c.text("guardar_datos")) && "guardar".equals(e.confidentialData);
        if (card.saveData) {
            card.expMonth = month.length() == 1 ? "0" + month : month;
            card.expYear = year;
        }
        c.state.favorite(card, "s".equals(c.text("favorita")));
        c.state.cards.add(card);
        return Api.ok("Tarjeta cargada");
    }

    /** Removes the card {@code id_tarjeta}, which must be the caller's (or an extension's). */
    static Object deleteCard(Call c) {
        Integer cardId = c.integer("id_tarjeta");
        State.Card card = cardId == null ? null : c.state.card(cardId);
        if (card == null || card.deleted) {
            throw new Fail("La tarjeta no existe");
        }
        c.scopePerson(card.personId);
        card.deleted = true;
        card.favorite = false;
        return Api.ok("Tarjeta eliminada");
    }

    /** The extension {@code userId} of the signed-in owner; {@link Fail} otherwise. */
    private static State.User ownExtension(Call c, Integer userId) {
        State.User me = c.me();
        if (!me.owner) {
            throw new Fail("Solo el titular de la cuenta puede administrar extensiones");
        }
        State.User ext = userId == null ? null : c.state.user(userId);
        if (ext == null || ext.ownerUserId == null || ext.ownerUserId != me.id) {
            throw new Fail("La extensión no pertenece a tu cuenta");
        }
        return ext;
    }

    /**
     * The owner ({@code id_usuario}, {@code contrasena}) blocks its extension
     * {@code id_usuario_extension}: it can't sign in any more and its sessions end.
     */
    static Object blockExtension(Call c) {
        State.User ext = ownExtension(c, c.integer("id_usuario_extension"));
        self(c);
        if (ext.blocked()) {
            throw new Fail("La extensión ya está bloqueada");
        }
        ext.smsCode = null;
        ext.emailCode = null;
        ext.blockDate = Api.now();
        c.state.endSessions(ext);
        return Api.ok("Extensión bloqueada");
    }

    /** Bare object: the seven permissions of the extension in {@code id_usuario}. */
    static Object permissions(Call c) {
        State.User ext;
        try {
            ext = ownExtension(c, c.integer("id_usuario"));
        } catch (Fail f) {
            return Reply.status(403, Api.fail(f.getMessage()));
        }
        boolean[] values = {ext.permViewTransactions, ext.permSendMoney, ext.permBuyCredit,
                ext.permPayStore, ext.permChat, ext.permReceiveCash, ext.permManageAccount};
        JsonObject o = new JsonObject();
        for (int i = 0; i < PERMISSIONS.length; i++) {
            o.addProperty(PERMISSIONS[i], values[i]);
        }
        return o;
    }

    /** The owner's password confirms; the seven permissions of the body replace the extension's. */
    static Object setPermissions(Call c) {
        State.User ext = ownExtension(c, c.integer("id_usuario_extension"));
        self(c);
        ext.permViewTransactions = flag(c, PERMISSIONS[0]);
        ext.permSendMoney = flag(c, PERMISSIONS[1]);
        ext.permBuyCredit = flag(c, PERMISSIONS[2]);
        ext.permPayStore = flag(c, PERMISSIONS[3]);
        ext.permChat = flag(c, PERMISSIONS[4]);
        ext.permReceiveCash = flag(c, PERMISSIONS[5]);
        ext.permManageAccount = flag(c, PERMISSIONS[6]);
        return Api.ok("Permisos actualizados");
    }

    private static boolean flag(Call c, String key) {
        return "true".equals(c.text(key));
    }

    // ---------------------------------------------------------------- multipart

    /** One part of a multipart/form-data body. */
    private static final class Part {
        String contentType;
        byte[] bytes;

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /** The parts of the call's multipart/form-data body by name; {@link Fail} when it is none. */
    private static Map<String, Part> multipart(Call c) {
        String type = c.header("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (type == null || !type.startsWith("multipart/form-data") || b < 0) {
            throw new Fail("Se esperaba un formulario con la imagen");
        }
        String boundary = type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 keeps one char per byte, so indexes in the text are indexes in the body.
        String body = new String(c.raw, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        Map<String, Part> parts = new HashMap<>();
        int start = body.indexOf(delimiter);
        while (start >= 0 && !body.startsWith("--", start + delimiter.length())) {
            int headersStart = body.indexOf("\r\n", start) + 2;
            int headersEnd = body.indexOf("\r\n\r\n", headersStart);
            int next = body.indexOf("\r\n" + delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) {
                throw new Fail("El formulario está incompleto");
            }
            String name = null;
            Part part = new Part();
            for (String header : body.substring(headersStart, headersEnd).split("\r\n")) {
                String lower = header.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    int n = lower.indexOf(" name=\"");
                    name = n < 0 ? null : header.substring(n + 7, header.indexOf('"', n + 7));
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = header.substring(13).trim();
                }
            }
            part.bytes = Arrays.copyOfRange(c.raw, headersEnd + 4, next);
            if (name != null) {
                parts.put(name, part);
            }
            start = next + 2;
        }
        return parts;
    }
}
