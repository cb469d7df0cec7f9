package stubserver;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;

/**
 * An answer of the stub server: HTTP status, content type and body. Handlers return one when a
 * plain {@link JsonElement} (HTTP 200, JSON) won't do.
 */
public final class Reply {
    public final int status;
    public final String contentType;
    public final byte[] body;

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply json(JsonElement json) {
        return status(200, json);
    }

    public static Reply status(int status, JsonElement json) {
        return new Reply(status, "application/json; charset=UTF-8", Api.GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    /** HTTP 401: the call needs a known session token. */
    public static Reply unauthorized() {
        return status(401, Api.fail("Sesión inválida o vencida"));
    }

    public static Reply text(String text) {
        return new Reply(200, "text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }
}
