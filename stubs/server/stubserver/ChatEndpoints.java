package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import stubserver.StubServer.Auth;

/**
 * Chat: conversations (chats.php, chat_adm.php, chat_ver.php, chat_enviar_mensaje.php), contacts
 * and group members (chats_contactos.php, chat_grupo_info.php), phone numbers
 * (chat_verificar_numero_telefono.php, chat_invitar_numero_telefono.php), store profiles
 * (chat_ver_perfil.php) and groups (chat_grupos.php, chat_adm_grupo.php).
 *
 * <p>A user may chat when owner or holding the chat permission. A conversation is one user's view
 * of the messages with another user or in a group: "eliminar_chat" hides the messages up to then
 * for that user only, reading marks them read for that user only. A member who left or was removed
 * no longer sees, reads or writes the group. Group
 * changes are for its administrator only (the token's user); the creator is the first one.
 */
public final class ChatEndpoints {

    private static final int PAGE = 50;
    private static final String[] COLORS = {"#E65100", "#2E7D32", "#1565C0", "#6A1B9A", "#AD1457", "#00838F"};

    private ChatEndpoints() {
    }

    static void register(StubServer s) {
        s.register("chats.php", Auth.TOKEN, ChatEndpoints::chats);
        s.register("chat_adm.php", Auth.TOKEN, ChatEndpoints::adminChat);
        s.register("chat_ver.php", Auth.TOKEN, ChatEndpoints::messages);
        s.register("chat_enviar_mensaje.php", Auth.TOKEN, ChatEndpoints::sendMessage);
        s.register("chats_contactos.php", Auth.TOKEN, ChatEndpoints::contacts);
        s.register("chat_grupo_info.php", Auth.TOKEN, ChatEndpoints::groupInfo);
        s.register("chat_verificar_numero_telefono.php", Auth.TOKEN, ChatEndpoints::verifyPhoneNumber);
        s.register("chat_invitar_numero_telefono.php", Auth.TOKEN, ChatEndpoints::invitePhoneNumber);
        s.register("chat_ver_perfil.php", Auth.TOKEN, ChatEndpoints::storeProfile);
        s.register("chat_grupos.php", Auth.TOKEN, ChatEndpoints::groups);
        s.register("chat_adm_grupo.php", Auth.TOKEN, ChatEndpoints::adminGroup);
    }

    /**
     * The user's conversations whose alias contains {@code filtro}, newest first: each with its
     * last visible message and the count of messages of others not read yet. Groups the user is in
     * are listed even without messages (unless he deleted that chat); groups he left are not.
     */
    static Object chats(Call c) {
        State s = c.state;
        State.User u = chatUser(c.scopeUser());
        String filter = c.str("filtro") == null ? "" : c.str("filtro").trim().toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        Set<Integer> partners = new LinkedHashSet<>();
        for (State.ChatMessage m : s.chatMessages) {
            if (m.groupId == null && (m.senderUserId == u.id || m.receiverUserId == u.id)) {
                partners.add(m.senderUserId == u.id ? m.receiverUserId : m.senderUserId);
            }
        }
        for (int otherId : partners) {
            List<State.ChatMessage> ms = conversation(s, u, false, otherId);
            State.User other = s.user(otherId);
            if (!ms.isEmpty()) {
                JsonObject row = chat(s, u, false, otherId, ms, other.nickname, other.avatarId);
                row.addProperty("id_usuario_destinatario", otherId);
                row.addProperty("id_tipo_usuario", other.type);
                row.addProperty("pertenece_al_grupo", "no");
                rows.add(row);
            }
        }
        for (State.GroupMember gm : s.groupMembers) {
            State.ChatGroup g = gm.userId == u.id && gm.active ? s.chatGroup(gm.groupId) : null;
            if (g == null) {
                continue;
            }
            List<State.ChatMessage> ms = conversation(s, u, true, g.id);
            if (!ms.isEmpty() || !s.chatHidden.containsKey(State.chatKey(u.id, true, g.id))) {
                JsonObject row = chat(s, u, true, g.id, ms, g.name, null);
                row.addProperty("id_chat_grupo_destinatario", g.id);
                row.addProperty("pertenece_al_grupo", "si");
                rows.add(row);
            }
        }
        rows.removeIf(r -> !r.get("apodo").getAsString().toLowerCase().contains(filter));
        rows.sort(Comparator.comparing((JsonObject r) -> r.has("ts_creacion") ? r.get("ts_creacion").getAsString() : "")
                .reversed());
        JsonObject o = Api.ok();
        o.add("data", Api.GSON.toJsonTree(rows));
        return o;
    }

    /** {@code accion "eliminar_chat"}: hides the conversation's messages so far, for this user only. */
    static Object adminChat(Call c) {
        State s = c.state;
        State.User u = chatUser(c.scopeUser());
        if (!"eliminar_chat".equals(c.text("accion"))) {
            throw new Fail("Acción inválida");
        }
        boolean isGroup = "s".equals(c.text("es_grupo"));
        Integer id = c.integer("id");
        State.GroupMember gm = isGroup && id != null ? s.groupMember(id, u.id) : null;
        if (id == null || (isGroup ? gm == null || s.chatGroup(id) == null : s.user(id) == null)) {
            throw new Fail("La conversación no existe");
        }
        List<State.ChatMessage> ms = conversation(s, u, isGroup, id);
        s.chatHidden.merge(State.chatKey(u.id, isGroup, id), ms.isEmpty() ? 0 : last(ms).id, Math::max);
        return Api.ok();
    }

    /**
     * The conversation's visible messages, the newest page of them (older than
     * {@code id_chat_ultimo} when above 0) oldest first, as the app reverses them to draw the
     * newest next to the input; reading the newest page marks them read for this user.
     * A bare list: one who is not in the group gets HTTP 403.
     */
    static Object messages(Call c) {
        State s = c.state;
        State.User u = chatUser(c.scopeUser());
        Integer groupId = c.integer("id_chat_grupo_destinatario");
        Integer otherId = c.integer("id_usuario_destinatario");
        List<State.ChatMessage> ms;
        if (groupId != null) {
            if (s.activeMember(groupId, u.id) == null) {
                return Reply.status(403, Api.fail("No eres miembro de este grupo"));
            }
            ms = conversation(s, u, true, groupId);
        } else if (otherId != null && s.user(otherId) != null) {
            ms = conversation(s, u, false, otherId);
        } else {
            return Reply.status(404, Api.fail("La conversación no existe"));
        }
        int cursor = c.integer("id_chat_ultimo", 0);
        if (cursor <= 0 && !ms.isEmpty()) {
            s.chatRead.merge(State.chatKey(u.id, groupId != null, groupId != null ? groupId : otherId), last(ms).id, Math::max);
        }
        List<JsonObject> out = new ArrayList<>();
        for (int i = ms.size() - 1; i >= 0 && out.size() < PAGE; i--) {
            State.ChatMessage m = ms.get(i);
            if (cursor > 0 && m.id >= cursor) {
                continue;
            }
            State.User sender = s.user(m.senderUserId);
            JsonObject o = new JsonObject();
            o.addProperty("id_chat", m.id);
            o.addProperty("mensaje", m.text);
            o.addProperty("ts_creacion", m.ts);
            o.addProperty("apodo", sender.nickname);
            o.addProperty("es_emisor", m.senderUserId == u.id);
            if (m.groupId != null) {
                o.addProperty("color", COLORS[sender.id % COLORS.length]);
                o.addProperty("id_chat_grupo_destinatario", m.groupId);
            }
            out.add(0, o);
        }
        return Api.GSON.toJsonTree(out);
    }

    /**
     * Adds a message to a user who may chat, or to a group the sender is in; each receiver's
     * devices get a push.
     */
    static Object sendMessage(Call c) {
        State s = c.state;
        State.User u = chatUser(c.scopeUser());
        String text = c.text("mensaje");
        if (text == null) {
            throw new Fail("El mensaje no puede estar vacío");
        }
        Integer groupId = c.integer("id_chat_grupo_destinatario");
        Integer otherId = c.integer("id_usuario_destinatario");
        List<State.User> receivers = new ArrayList<>();
        if (groupId != null) {
            if (s.activeMember(groupId, u.id) == null) {
                throw new Fail("No eres miembro de este grupo");
            }
            for (State.GroupMember other : s.groupMembers) {
                if (other.groupId == groupId && other.active && other.userId != u.id) {
                    receivers.add(s.user(other.userId));
                }
            }
        } else {
            State.User other = otherId == null ? null : s.user(otherId);
            if (other == null || other.id == u.id) {
                throw new Fail("El destinatario no existe");
            }
            if (!canChat(other)) {
                throw new Fail("El usuario no puede recibir mensajes");
            }
            receivers.add(other);
        }
        State.ChatMessage m = new State.ChatMessage();
        m.id = s.nextId("chatMessage");
        m.senderUserId = u.id;
        m.receiverUserId = groupId == null ? otherId : null;
        m.groupId = groupId;
        m.text = text;
        m.ts = Api.now();
        s.chatMessages.add(m);
        for (State.User r : receivers) {
            for (String token : r.deviceTokens) {
                s.send("push", token, "Nuevo mensaje de " + u.nickname);
            }
        }
        return Api.ok();
    }

    /**
     * With {@code id_chat_grupo}: the group's members but the caller, the administrator typed
     * "Administrador". Otherwise the stores that may chat whose alias contains {@code filtro};
     * with {@code relacion_activa "s"} only those the user has operations with (orders).
     */
    static Object contacts(Call c) {
        State s = c.state;
        State.User u = chatUser(c.scopeUser());
        JsonArray data = new JsonArray();
        Integer groupId = c.integer("id_chat_grupo");
        if (groupId != null) {
            if (s.activeMember(groupId, u.id) == null) {
                throw new Fail("No eres miembro de este grupo");
            }
            for (State.GroupMember gm : s.groupMembers) {
                if (gm.groupId == groupId && gm.active && gm.userId != u.id) {
                    State.User m = s.user(gm.userId);
                    data.add(contact(s, m, gm.admin ? "Administrador" : typeName(m), gm.admin));
                }
            }
        } else {
            String filter = c.str("filtro") == null ? "" : c.str("filtro").trim().toLowerCase();
            boolean orders = "s".equals(c.text("relacion_activa"));
            for (State.User other : s.users) {
                if (other.type == State.USER_STORE && other.id != u.id && canChat(other)
                        && other.nickname.toLowerCase().contains(filter) && (!orders || dealtWith(s, u, other))) {
                    data.add(contact(s, other, typeName(other), false));
                }
            }
        }
        JsonObject o = Api.ok();
        o.add("data", data);
        return o;
    }

    /** The group's members with their administrator flag; a bare list, HTTP 403 for non-members. */
    static Object groupInfo(Call c) {
        State s = c.state;
        Integer groupId = c.integer("id_chat_grupo");
        if (groupId == null || s.activeMember(groupId, c.me().id) == null) {
            return Reply.status(403, Api.fail("No eres miembro de este grupo"));
        }
        JsonArray out = new JsonArray();
        for (State.GroupMember gm : s.groupMembers) {
            if (gm.groupId == groupId && gm.active) {
                State.User m = s.user(gm.userId);
                out.add(contact(s, m, typeName(m), gm.admin));
            }
        }
        return out;
    }

    /**
     * Looks a phone number up (by its last 7 digits): a user who may chat comes back with
     * {@code estado "1"}, an unknown number with {@code estado "2"} (to invite).
     */
    static Object verifyPhoneNumber(Call c) {
        State.User found = userByPhone(c.state, phone(c));
        if (found == null) {
            JsonObject o = Api.ok("El número no está registrado en AplaCash");
            o.addProperty("estado", "2");
            return o;
        }
        if (found.id == c.me().id) {
            throw new Fail("Ese número es el tuyo");
        }
        if (!canChat(found)) {
            throw new Fail("El usuario no puede usar el chat");
        }
        JsonObject o = Api.ok();
        o.addProperty("id_usuario_destinatario", found.id);
        o.addProperty("apodo", found.nickname);
        o.addProperty("id_foto_perfil", found.avatarId);
        o.addProperty("url_foto_perfil", c.state.imageUrl(found.avatarId));
        o.addProperty("tipo_usuario", typeName(found));
        return o;
    }

    /** Records an invitation to a number not registered yet and sends it by SMS. */
    static Object invitePhoneNumber(Call c) {
        State s = c.state;
        State.User u = chatUser(c.scopeUser());
        String number = phone(c);
        if (userByPhone(s, number) != null) {
            throw new Fail("Ese número ya está registrado en AplaCash");
        }
        for (State.Invitation i : s.invitations) {
            if (i.userId == u.id && last7(i.phone).equals(last7(number))) {
                throw new Fail("Ya invitaste a ese número");
            }
        }
        s.invitations.add(new State.Invitation(u.id, number, Api.now()));
        s.send("sms", number, s.person(u.personId).fullName() + " te invita a usar AplaCash. Descargá la app y registrate.");
        return Api.ok("Invitación enviada");
    }

    /** The profile of the store whose user id is {@code id_usuario}, with its pictures. */
    static Object storeProfile(Call c) {
        State s = c.state;
        c.me();
        Integer id = c.integer("id_usuario");
        State.StoreProfile p = id == null ? null : s.storeProfile(id);
        if (p == null) {
            throw new Fail("El usuario no es un comercio");
        }
        State.User store = s.user(id);
        JsonObject o = Api.ok();
        o.addProperty("comercio", p.name);
        o.addProperty("apodo", store.nickname);
        o.addProperty("direccion", p.address);
        o.addProperty("email", store.email);
        o.addProperty("localidad", p.locality);
        o.addProperty("telefono", p.phone);
        JsonArray images = new JsonArray();
        for (State.StoreImage i : p.images) {
            JsonObject image = new JsonObject();
            image.addProperty("url", s.imageUrl(i.imageId));
            image.addProperty("descripcion", i.description);
            images.add(image);
        }
        o.add("imagenes", images);
        return o;
    }

    /** The groups the user is in (a bare list). */
    static Object groups(Call c) {
        State s = c.state;
        State.User u = chatUser(c.scopeUser());
        JsonArray out = new JsonArray();
        for (State.GroupMember gm : s.groupMembers) {
            State.ChatGroup g = gm.userId == u.id && gm.active ? s.chatGroup(gm.groupId) : null;
            if (g != null) {
                JsonObject o = new JsonObject();
                o.addProperty("id_chat_grupo", g.id);
                o.addProperty("nombre", g.name);
                o.addProperty("ts_creacion", g.ts);
                out.add(o);
            }
        }
        return out;
    }

    /**
     * {@code accion}: "alta" (the creator becomes administrator), "editar", "agregar_usuario",
     * "eliminar_usuario" and "eliminar" (administrator only), "salir_del_grupo" (a member; an
     * administrator leaving passes the role to the oldest member left).
     */
    static Object adminGroup(Call c) {
        State s = c.state;
        String action = c.text("accion");
        if ("alta".equals(action)) {
            State.User u = chatUser(c.scopeUser(c.integer("id_usuario_creacion")));
            State.ChatGroup g = new State.ChatGroup();
            g.id = s.nextId("group");
            g.name = groupName(c);
            g.creatorUserId = u.id;
            g.ts = Api.now();
            s.chatGroups.add(g);
            s.groupMembers.add(new State.GroupMember(g.id, u.id, true));
            JsonObject o = Api.ok("Grupo creado");
            o.addProperty("id_chat_grupo", g.id);
            return o;
        }
        Integer groupId = c.integer("id_chat_grupo");
        State.ChatGroup g = groupId == null ? null : s.chatGroup(groupId);
        if (g == null) {
            throw new Fail("El grupo no existe");
        }
        if ("salir_del_grupo".equals(action)) {
            State.GroupMember gm = s.activeMember(g.id, c.scopeUser().id);
            if (gm == null) {
                throw new Fail("No eres miembro de este grupo");
            }
            leave(s, gm);
            return Api.ok();
        }
        State.User admin = "agregar_usuario".equals(action) ? c.scopeUser(c.integer("id_usuario_creacion")) : c.me();
        State.GroupMember am = s.activeMember(g.id, admin.id);
        if (am == null || !am.admin) {
            throw new Fail("Solo el administrador del grupo puede modificarlo");
        }
        Integer userId = c.integer("id_usuario");
        State.User other = userId == null ? null : s.user(userId);
        State.GroupMember gm = other == null ? null : s.groupMember(g.id, other.id);
        switch (action == null ? "" : action) {
            case "editar":
                g.name = groupName(c);
                return Api.ok();
            case "eliminar":
                g.deleted = true;
                return Api.ok();
            case "agregar_usuario":
                if (other == null || !canChat(other)) {
                    throw new Fail("El usuario no puede usar el chat");
                }
                if (gm != null && gm.active) {
                    throw new Fail("El usuario ya es miembro del grupo");
                }
                if (gm == null) {
                    s.groupMembers.add(new State.GroupMember(g.id, other.id, false));
                } else {
                    gm.active = true;
                }
                return Api.ok();
            case "eliminar_usuario":
                if (gm == null || !gm.active) {
                    throw new Fail("El usuario no es miembro del grupo");
                }
                if (gm == am) {
                    throw new Fail("El administrador no puede quitarse del grupo");
                }
                leave(s, gm);
                return Api.ok();
            default:
                throw new Fail("Acción inválida");
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The user, who must be allowed to chat. */
    private static State.User chatUser(State.User u) {
        if (!u.owner && !u.permChat) {
            throw new Fail("No tiene permiso para usar el chat");
        }
        return u;
    }

    private static boolean canChat(State.User u) {
        return u.active() && (u.owner || u.permChat);
    }

    private static String typeName(State.User u) {
        return u.type == State.USER_STORE ? "Comercio" : "Asociado";
    }

    /** The messages of a conversation the user may see, oldest first: after what he deleted. */
    private static List<State.ChatMessage> conversation(State s, State.User u, boolean isGroup, int otherId) {
        int hidden = s.chatHidden.getOrDefault(State.chatKey(u.id, isGroup, otherId), 0);
        List<State.ChatMessage> out = new ArrayList<>();
        for (State.ChatMessage m : s.chatMessages) {
            boolean in = isGroup ? m.groupId != null && m.groupId == otherId
                    : m.groupId == null && ((m.senderUserId == u.id && m.receiverUserId == otherId)
                    || (m.senderUserId == otherId && m.receiverUserId == u.id));
            if (in && m.id > hidden) {
                out.add(m);
            }
        }
        return out;
    }

    private static State.ChatMessage last(List<State.ChatMessage> ms) {
        return ms.get(ms.size() - 1);
    }

    /**
     * One row of chats.php. id_chat is the conversation's last message id (unique across
     * conversations); a group without messages gets its id negated.
     */
    private static JsonObject chat(State s, State.User u, boolean isGroup, int otherId, List<State.ChatMessage> ms,
                                   String alias, Integer avatarId) {
        int read = s.chatRead.getOrDefault(State.chatKey(u.id, isGroup, otherId), 0);
        int unread = 0;
        for (State.ChatMessage m : ms) {
            if (m.senderUserId != u.id && m.id > read) {
                unread++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id_chat", ms.isEmpty() ? -otherId : last(ms).id);
        o.addProperty("apodo", alias);
        if (!ms.isEmpty()) {
            o.addProperty("mensaje", last(ms).text);
            o.addProperty("ts_creacion", last(ms).ts);
        }
        o.addProperty("mensajes_nuevos", unread);
        o.addProperty("id_foto_perfil", avatarId);
        o.addProperty("url_foto_perfil", s.imageUrl(avatarId));
        return o;
    }

    private static JsonObject contact(State s, State.User u, String type, boolean admin) {
        JsonObject o = new JsonObject();
        o.addProperty("id_usuario", u.id);
        o.addProperty("apodo", u.nickname);
        o.addProperty("tipo_usuario", type);
        o.addProperty("id_foto_perfil", u.avatarId);
        o.addProperty("url_foto_perfil", s.imageUrl(u.avatarId));
        o.addProperty("admin", admin ? "s" : "n");
        return o;
    }

    /** Whether the user and the store have operations between them. */
    private static boolean dealtWith(State s, State.User u, State.User store) {
        for (State.OperationRequest r : s.requests) {
            if ((r.emisorPersonId == u.personId && r.receiverPersonId == store.personId)
                    || (r.emisorPersonId == store.personId && r.receiverPersonId == u.personId)) {
                return true;
            }
        }
        return false;
    }

    /** A member leaves: the group is no longer his to read or write; his administrator role passes on. */
    private static void leave(State s, State.GroupMember gm) {
        gm.active = false;
        if (gm.admin) {
            gm.admin = false;
            for (State.GroupMember other : s.groupMembers) {
                if (other.groupId == gm.groupId && other.active) {
                    other.admin = true;
                    break;
                }
            }
        }
    }

    private static String groupName(Call c) {
        String name = c.text("nombre");
        if (name == null) {
            throw new Fail("El nombre del grupo no puede estar vacío");
        }
        return name;
    }

    /** {@code numero_telefono}, with at least 7 digits. */
    private static String phone(Call c) {
        String number = c.text("numero_telefono");
        if (number == null || last7(number).length() < 7) {
            throw new Fail("El número de teléfono no es válido");
        }
        return number;
    }

    private static String last7(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        return digits.length() <= 7 ? digits : digits.substring(digits.length() - 7);
    }

    /** The user whose person's phone ends with the same 7 digits. */
    private static State.User userByPhone(State s, String number) {
        for (State.User u : s.users) {
            State.Person p = s.person(u.personId);
            if (p.phone() != null && last7(p.phone()).equals(last7(number))) {
                return u;
            }
        }
        return null;
    }
}
