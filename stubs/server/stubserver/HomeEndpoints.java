package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.StubServer.Auth;

/**
 * Home, notifications and their badges: alertas_cantidad.php, alertas.php,
 * notificaciones_vistas.php, notificaciones_seleccionadas.php and chats_count_msj_nuevos.php (the
 * banner's promociones.php is StoreEndpoints', the loan offers' prestamos.php
 * LoanPromotionEndpoints').
 */
public final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register(StubServer s) {
        s.register("alertas_cantidad.php", Auth.TOKEN, HomeEndpoints::notificationsCount);
        s.register("alertas.php", Auth.TOKEN, HomeEndpoints::notifications);
        s.register("notificaciones_vistas.php", Auth.TOKEN, HomeEndpoints::seenNotifications);
        s.register("notificaciones_seleccionadas.php", Auth.TOKEN, HomeEndpoints::selectedNotification);
        s.register("chats_count_msj_nuevos.php", Auth.TOKEN, HomeEndpoints::chatCount);
    }

    /** Notifications of the user not yet seen (listed). */
    static Object notificationsCount(Call c) {
        State.User u = c.scopeUser();
        int count = 0;
        for (State.Notification n : c.state.notifications) {
            if (n.userId == u.id && !n.seen) {
                count++;
            }
        }
        return count(count);
    }

    /** The user's notifications, newest first; {@code seleccionada} "s" once opened. */
    static Object notifications(Call c) {
        State.User u = c.scopeUser();
        List<State.Notification> list = new ArrayList<>();
        for (State.Notification n : c.state.notifications) {
            if (n.userId == u.id) {
                list.add(n);
            }
        }
        list.sort(Comparator.comparing((State.Notification n) -> n.ts).thenComparingInt(n -> n.id).reversed());
        JsonArray items = new JsonArray();
        for (State.Notification n : list) {
            JsonObject o = new JsonObject();
            o.addProperty("id_notificacion", n.id);
            o.addProperty("descripcion", n.description);
            o.addProperty("seleccionada", n.selected ? "s" : "n");
            o.addProperty("id_movimiento_cc", n.movementId);
            o.addProperty("id_pedido_operacion", n.requestId);
            o.addProperty("ts_creacion", n.ts);
            items.add(o);
        }
        JsonObject o = Api.ok();
        o.add("alertas", items);
        return o;
    }

    /** Marks the comma-joined {@code ids_notificacion} seen; every id must be one of the user's. */
    static Object seenNotifications(Call c) {
        State.User u = c.scopeUser();
        String ids = c.text("ids_notificacion");
        List<State.Notification> list = new ArrayList<>();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            try {
                list.add(notification(c, u, Integer.parseInt(id.trim())));
            } catch (NumberFormatException e) {
                throw new Fail("Valor inválido en ids_notificacion");
            }
        }
        for (State.Notification n : list) {
            n.seen = true;
        }
        return Api.ok();
    }

    /** Marks {@code id_notificacion} opened (and seen). */
    static Object selectedNotification(Call c) {
        Integer id = c.integer("id_notificacion");
        if (id == null) {
            throw new Fail("Debe indicar la notificación");
        }
        State.Notification n = notification(c, c.scopeUser(), id);
        n.selected = true;
        n.seen = true;
        return Api.ok();
    }

    private static State.Notification notification(Call c, State.User u, int id) {
        for (State.Notification n : c.state.notifications) {
            if (n.id == id && n.userId == u.id) {
                return n;
            }
        }
        throw new Fail("La notificación no existe");
    }

    /** Chat messages to the user, 1-to-1 and in the groups it belongs to, after the last it read. */
    static Object chatCount(Call c) {
        State state = c.state;
        State.User u = c.scopeUser();
        int count = 0;
        for (State.ChatMessage m : state.chatMessages) {
            if (m.senderUserId == u.id) {
                continue;
            }
            String key;
            if (m.groupId != null) {
                if (state.activeMember(m.groupId, u.id) == null) {
                    continue;
                }
                key = State.chatKey(u.id, true, m.groupId);
            } else if (m.receiverUserId != null && m.receiverUserId == u.id) {
                key = State.chatKey(u.id, false, m.senderUserId);
            } else {
                continue;
            }
            if (m.id > Math.max(state.chatRead.getOrDefault(key, 0), state.chatHidden.getOrDefault(key, 0))) {
                count++;
            }
        }
        return count(count);
    }

    private static JsonObject count(int count) {
        JsonObject o = Api.ok();
        o.addProperty("cantidad", count);
        return o;
    }
}
