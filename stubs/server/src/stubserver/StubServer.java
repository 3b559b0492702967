// Stand-in of the app's API server: a small HTTP server on loopback that keeps its state in memory and
// reads its content from stubs/server/data. Requests are routed by the last segments of their path
// (and optionally by host), so other stand-ins can register their own handlers on the same server.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Map<Integer, StubServer> RUNNING = new HashMap<>();

    /** A handler's way to answer with an error: dispatch turns it into the error body below. */
    public static final class Fail extends RuntimeException {
        final int code;
        public Fail(int code, String message) { super(message); this.code = code; }
    }

    private static final class Route {
        final String host; final String[] segs; final HttpHandler handler;
        Route(String host, String[] segs, HttpHandler handler) { this.host = host; this.segs = segs; this.handler = handler; }
    }

    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private final HttpServer http;
    public final int port;
    final Path data = Paths.get(System.getProperty("stubserver.data", "stubs/server/data"));
    private final AccountApi accounts;
    private final AppApi app;
    final LegacySoap legacySoap;
    /** The embedded parts' servers (clicks, beacon SDK, download counter, store), with what they received. */
    public final PartsApi parts;

    /** Starts the server on loopback, or returns the one this JVM already runs on that port. */
    public static synchronized StubServer start(int port) {
        return RUNNING.computeIfAbsent(port, StubServer::new);
    }

    private StubServer(int port) {
        this.port = port;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", this::dispatch);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        accounts = new AccountApi(this);
        app = new AppApi(this, accounts);
        legacySoap = new LegacySoap(this);
        legacySoap.api = new LegacyApi(this, legacySoap);
        parts = new PartsApi(this);
        http.start();
    }

    public void stop() {
        synchronized (StubServer.class) { RUNNING.remove(port); }
        http.stop(0);
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stub server on " + s.base());
    }

    /** Test hook: gives the user (id or e-mail) a paid package. Nothing in the app calls it. */
    public void grantPackage(String userId) { accounts.grantPackage(userId); }

    /** Feedback received so far, each as its form fields (Email, MessageText, Name, Surname). */
    public List<Map<String, String>> feedback() { return List.copyOf(app.feedback); }

    /** Older version's records: push registrations (udid to token), notification reads, crossword solutions. */
    public Map<String, String> legacyDevices() { return Map.copyOf(legacySoap.api.devices); }
    public List<Map<String, String>> legacyReads() { return List.copyOf(legacySoap.reads); }
    public List<Map<String, String>> legacySolutions() { return List.copyOf(legacySoap.solutions); }

    /** Routes requests whose path ends with the given segments ("*" matches any one segment). */
    public void route(String pathSuffix, HttpHandler handler) { route(null, pathSuffix, handler); }

    /** Same, only for requests to the given host (a proxied absolute URI or the Host header). */
    public void route(String host, String pathSuffix, HttpHandler handler) {
        routes.add(new Route(host, segments(pathSuffix), handler));
    }

    /** Base URL of this server, for the links and images it hands out. */
    public String base() { return "http://localhost:" + port; }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String[] path = segments(ex.getRequestURI().getPath());
            String host = host(ex);
            Route best = null;
            int bestScore = -1;
            for (Route r : routes) {
                int score = r.segs.length * 2 + (r.host == null ? 0 : 1);
                if ((r.host == null || r.host.equalsIgnoreCase(host)) && matches(r.segs, path) && score > bestScore) {
                    best = r;
                    bestScore = score;
                }
            }
            if (best == null) throw new Fail(404, "No route for " + ex.getRequestURI().getPath());
            best.handler.handle(ex);
        } catch (Fail f) {
            error(ex, f.code, f.getMessage());
        } catch (NumberFormatException | IllegalStateException | UnsupportedOperationException e) {
            error(ex, 400, "Invalid input: " + e.getMessage()); // a JSON value of the wrong type
        } catch (RuntimeException e) {
            error(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private static boolean matches(String[] pattern, String[] path) {
        if (pattern.length > path.length) return false;
        int off = path.length - pattern.length;
        for (int i = 0; i < pattern.length; i++)
            if (!pattern[i].equals("*") && !pattern[i].equalsIgnoreCase(path[off + i])) return false;
        return true;
    }

    static String[] segments(String path) {
        return Arrays.stream(path == null ? new String[0] : path.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
    }

    /** Host a request was meant for: the absolute URI's when proxied, else the Host header's. */
    public static String host(HttpExchange ex) {
        URI uri = ex.getRequestURI();
        String h = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
        return h == null ? "" : h.replaceFirst(":\\d+$", "");
    }

    // ---- helpers for handlers ----

    public static void send(HttpExchange ex, int code, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    public static void json(HttpExchange ex, Object body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** The one error shape: the app reads "errors" (first item shown) and the v1 "meta". */
    public static void error(HttpExchange ex, int code, String message) throws IOException {
        Object body = obj("hasError", true, "errors", List.of(message), "meta", obj("metaType", "Error", "status", code));
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    public static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The request body as a JSON object; 400 when it is not one. */
    public static JsonObject jsonBody(HttpExchange ex) throws IOException {
        try {
            return JsonParser.parseString(body(ex)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(400, "Request body must be a JSON object");
        }
    }

    /** Decodes a query string or a form body. */
    public static Map<String, String> params(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    public static Map<String, String> query(HttpExchange ex) { return params(ex.getRequestURI().getRawQuery()); }

    public static void requireMethod(HttpExchange ex, String method) {
        if (!ex.getRequestMethod().equalsIgnoreCase(method)) throw new Fail(405, method + " expected");
    }

    /** Reads a JSON file this stand-in ships under stubs/server/data. */
    public JsonElement load(String file) {
        try {
            return JsonParser.parseString(Files.readString(data.resolve(file)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
