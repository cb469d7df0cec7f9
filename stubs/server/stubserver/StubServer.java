package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the wallet backend, which can't be had: a small HTTP server on 127.0.0.1 that keeps
 * its data in memory ({@link State}, seeded by {@link Seed}) and answers every script under
 * {@code /ws/trunk/} from that state and the request. The three hosts of the app share it, so it
 * routes on the last path segment only.
 *
 * <p>Endpoints live in one class per area, each with a {@code static void register(StubServer s)}
 * listed in {@link #registerEndpoints()}. A handler gets a {@link Call} (body, signed-in user,
 * scope checks) and returns a {@link JsonElement} (sent as JSON), a {@link String} (sent as plain
 * text, for the pyme scripts whose errors are bare text) or a {@link Reply}. Throwing {@link Fail}
 * answers HTTP 200 with {@code estado "0"} and the message.
 */
public class StubServer {

    /** Which calls need the {@code Authorization: BEARER <token>} header. */
    public enum Auth {
        /** No token needed (sign-in, recovery, localities, terms, policy). */
        PUBLIC,
        /** A known token is required; without it the answer is HTTP 401. */
        TOKEN,
        /** The token is used when it is known; the handler decides what an anonymous call may do. */
        OPTIONAL
    }

    /** One script's handler. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static final String PREFIX = "/ws/trunk/";

    private final int requestedPort;
    private volatile State state = new State();
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;
    private volatile boolean verbose;

    private static final class Route {
        final Auth auth;
        final Handler handler;

        Route(Auth auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    /**
     * @param port the port to listen on, 0 for a free one
     */
    public StubServer(int port) {
        this.requestedPort = port;
        Seed.apply(state);
        registerEndpoints();
    }

    /** The areas. Adding one is a one-line change here. */
    private void registerEndpoints() {
        SessionEndpoints.register(this);
        StoreEndpoints.register(this);
        SignupEndpoints.register(this);
        MoneyEndpoints.register(this);
        TransactionEndpoints.register(this);
        HomeEndpoints.register(this);
        LoanPromotionEndpoints.register(this);
        LoadBalanceEndpoints.register(this);
        ServiceEndpoints.register(this);
        AccountEndpoints.register(this);
        ChatEndpoints.register(this);
    }

    /** Adds (or replaces) the handler of one script name, e.g. {@code "saldo.php"}. */
    public void register(String script, Auth auth, Handler handler) {
        routes.put(script, new Route(auth, handler));
    }

    public synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
        server.start();
        state.baseUrl = getBaseUrl();
    }

    public synchronized void stop() {
        if (server == null) {
            return;
        }
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
    }

    public int getPort() {
        return server != null ? server.getAddress().getPort() : requestedPort;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public State getState() {
        return state;
    }

    /** Starts over from the seed and the areas' own handlers, as a freshly started server would. */
    public void reset() {
        registerEndpoints();
        State fresh = new State();
        Seed.apply(fresh);
        fresh.baseUrl = state.baseUrl;
        state = fresh;
    }

    /** Prints one line per call to standard output. */
    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        String path = exchange.getRequestURI().getPath();
        try {
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String script = path.substring(path.lastIndexOf('/') + 1);
            Route route = path.startsWith(PREFIX) ? routes.get(script) : null;
            if (route == null) {
                reply = Reply.status(404, Api.fail("Servicio inexistente: " + path));
            } else {
                synchronized (state) {
                    reply = handle(exchange, route, raw);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.status(500, Api.fail("Error interno del servidor"));
        }
        if (verbose) {
            System.out.println(exchange.getRequestMethod() + " " + path + " -> " + reply.status);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply handle(HttpExchange exchange, Route route, byte[] raw) throws Exception {
        State.User user = null;
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header != null && header.regionMatches(true, 0, "Bearer ", 0, 7)) {
            user = state.userForToken(header.substring(7).trim());
            if (user != null && user.blocked()) {
                user = null;
            }
        }
        if (route.auth == Auth.TOKEN && user == null) {
            return Reply.unauthorized();
        }
        if (route.auth == Auth.PUBLIC) {
            user = null;
        }
        Call call = new Call(state, exchange, raw, parseBody(exchange, raw), parseQuery(exchange.getRequestURI()), user);
        Object result;
        try {
            result = route.handler.handle(call);
        } catch (Fail f) {
            result = Api.fail(f.getMessage());
        }
        if (result instanceof Reply) {
            return (Reply) result;
        }
        if (result instanceof String) {
            return Reply.text((String) result);
        }
        return Reply.json(result == null ? Api.ok() : (JsonElement) result);
    }

    private static JsonObject parseBody(HttpExchange exchange, byte[] raw) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (raw.length == 0 || (type != null && type.startsWith("multipart/"))) {
            return new JsonObject();
        }
        try {
            JsonElement e = Api.GSON.fromJson(new String(raw, StandardCharsets.UTF_8), JsonElement.class);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static Map<String, String> parseQuery(URI uri) {
        Map<String, String> query = new HashMap<>();
        String q = uri.getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int i = pair.indexOf('=');
                String key = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                query.put(key, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /**
     * Starts the server and keeps running. Port from {@code args[0]} (default 8080); prints the base
     * URL, each call and each SMS, e-mail and push that lands in the outbox.
     */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = new StubServer(port);
        server.setVerbose(true);
        server.getState().outboxListener = e -> System.out.println("[" + e.channel + " -> " + e.to + "] " + e.text);
        server.start();
        System.out.println(server.getBaseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
