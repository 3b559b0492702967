// Stand-ins of the embedded parts' servers: click analytics, the beacon SDK's backend, the download
// counter and the store's update API with the update APK. State lives in memory; the beacon templates,
// the store catalogue, the template image and the APK are this stand-in's data in stubs/server/data/parts.
// The store is reached over https: it listens on loopback:443 (stubserver.storePort) with the key in
// data/parts/store-tls.p12, which the test JVM also trusts; data/parts/hosts points its host at loopback.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class PartsApi {
    private static final String BEACON = "api.beacon-sdk.example";
    private static final char[] STORE_PASS = "stubstore".toCharArray();

    private final StubServer server;
    private final Path dir;
    private final JsonObject beacons;
    /** Click events received, as posted. */
    public final List<JsonObject> clicks = new CopyOnWriteArrayList<>();
    /** Counted downloads per referrer. */
    public final Map<String, Integer> downloadCounts = new ConcurrentHashMap<>();
    /** Beacon SDK requests received, each with its "call" (init, event, exit, notifyTemplate, notify, hide). */
    public final List<JsonObject> beaconCalls = new CopyOnWriteArrayList<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Set<String> hidden = ConcurrentHashMap.newKeySet();
    private final AtomicInteger serial = new AtomicInteger();

    PartsApi(StubServer server) {
        this.server = server;
        this.dir = server.data.resolve("parts");
        this.beacons = server.load("parts/beacons.json").getAsJsonObject();
        server.route("clicks.example", "request", this::click);
        server.route("downloadtracker/count", this::count);
        server.route(BEACON, "sdkweb/initClient.do", ex -> answer(ex, init(data(ex))));
        server.route(BEACON, "sdkweb/eventClient.do", ex -> answer(ex, event(data(ex))));
        server.route(BEACON, "sdkweb/exitEventClient.do", ex -> answer(ex, exit(data(ex))));
        server.route(BEACON, "sdkweb/notifyTemplate.do", ex -> answer(ex, notifyTemplate(data(ex))));
        server.route(BEACON, "sdkweb/notifyClient.do", ex -> answer(ex, notice(data(ex), "event")));
        server.route("www.sdk-backend.example", "web/notifyClient.do", ex -> answer(ex, notice(data(ex), null)));
        server.route("sdk.example", "web/hideTemplate.do", ex -> answer(ex, hide(data(ex))));
        server.route(BEACON, "sdkweb/images/*", ex -> file(ex, "image/png"));
        server.route("parts/store/*", ex -> file(ex, "application/vnd.android.package-archive"));
        startStore(Integer.getInteger("stubserver.storePort", 443));
    }

    /** Beacon SDK calls of one kind, oldest first. */
    public List<JsonObject> beaconCalls(String call) {
        return beaconCalls.stream().filter(c -> call.equals(c.get("call").getAsString())).toList();
    }

    // ---- click analytics ----

    private void click(HttpExchange ex) throws IOException {
        StubServer.requireMethod(ex, "POST");
        JsonObject event = StubServer.jsonBody(ex);
        for (String field : new String[] {"eventName", "domain", "newsCategory", "pathname", "portal", "short_id"})
            if (!event.has(field) || event.get(field).getAsString().isEmpty()) throw new StubServer.Fail(400, field + " missing");
        clicks.add(event);
        StubServer.json(ex, StubServer.obj("status", "ok", "received", clicks.size()));
    }

    // ---- download counter ----

    private void count(HttpExchange ex) throws IOException {
        String referrer = StubServer.query(ex).get("referrer");
        if (referrer == null || referrer.isEmpty()) throw new StubServer.Fail(400, "referrer missing");
        int n = downloadCounts.merge(referrer, 1, Integer::sum);
        StubServer.send(ex, 200, "text/plain", ("counted " + n).getBytes(StandardCharsets.UTF_8));
    }

    // ---- beacon SDK ----

    /** The form field "data": URL-encoded JSON, or raw JSON as the SDK's notifier sends it. */
    private static JsonObject data(HttpExchange ex) throws IOException {
        String body = StubServer.body(ex);
        if (!body.startsWith("data=")) throw new StubServer.Fail(400, "form field data expected");
        String json = body.substring(5);
        if (!json.startsWith("{")) json = URLDecoder.decode(json, StandardCharsets.UTF_8);
        try {
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new StubServer.Fail(400, "data must be a JSON object");
        }
    }

    private void answer(HttpExchange ex, JsonObject answer) throws IOException {
        StubServer.json(ex, answer);
    }

    private JsonObject record(String call, JsonObject request) {
        JsonObject c = request.deepCopy();
        c.addProperty("call", call);
        beaconCalls.add(c);
        return c;
    }

    private static JsonObject result(String result) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private JsonObject init(JsonObject req) {
        record("init", req);
        for (JsonElement i : beacons.getAsJsonArray("integrations")) {
            JsonObject known = i.getAsJsonObject();
            if (str(known, "APIUser").equals(str(req, "APIUser")) && str(known, "APIKey").equals(str(req, "APIKey"))
                    && str(known, "integrationId").equals(str(req, "integrationId"))) {
                String token = "zt-" + serial.incrementAndGet();
                tokens.put(token, str(req, "integrationId"));
                JsonObject answer = beacons.getAsJsonObject("settings").deepCopy();
                answer.addProperty("result", "success");
                answer.addProperty("accessToken", token);
                return answer;
            }
        }
        JsonObject refused = result("error");
        refused.addProperty("message", "unknown integration");
        return refused;
    }

    private boolean known(JsonObject req) {
        return tokens.containsKey(str(req, "accessToken"));
    }

    /** Templates of the beacons reported, less those this user hid. */
    private JsonObject event(JsonObject req) {
        record("event", req);
        if (!known(req)) return result("error");
        JsonArray templates = new JsonArray();
        for (JsonElement d : req.getAsJsonArray("devices")) {
            String device = str(d.getAsJsonObject(), "majorMinor");
            for (JsonElement t : beacons.getAsJsonArray("templates")) {
                JsonObject template = t.getAsJsonObject();
                if (device.equals(str(template, "device")) && !hidden.contains(str(req, "accessToken") + "|" + str(template, "imageGUID")))
                    templates.add(template);
            }
        }
        JsonObject answer = result("success");
        answer.add("templates", templates);
        return answer;
    }

    private JsonObject exit(JsonObject req) {
        record("exit", req);
        if (!known(req)) return result("error");
        JsonObject answer = result("success");
        answer.addProperty("majorMinor", str(req, "majorMinor"));
        return answer;
    }

    /** Templates shown on the device: each gets a transaction its views and clicks are reported under. */
    private JsonObject notifyTemplate(JsonObject req) {
        record("notifyTemplate", req);
        if (!known(req)) return result("error");
        JsonArray list = new JsonArray();
        for (JsonElement e : req.getAsJsonArray("guidDeviceList")) {
            JsonObject pair = new JsonObject();
            pair.addProperty("guid", str(e.getAsJsonObject(), "guid"));
            pair.addProperty("transactionId", "tx-" + serial.incrementAndGet());
            list.add(pair);
        }
        JsonObject answer = result("success");
        answer.add("guidTidList", list);
        return answer;
    }

    /** A view or click of a template (type "view" / "event"; push-only templates report their event without one). */
    private JsonObject notice(JsonObject req, String type) {
        JsonObject c = record("notify", req);
        if (type != null && !c.has("type")) c.addProperty("type", type);
        if (!known(req) || str(c, "guid").isEmpty()) return result("error");
        return result("success");
    }

    /** "Don't show again" on (no actionValue) or off (actionValue "show") for this user. */
    private JsonObject hide(JsonObject req) {
        record("hide", req);
        if (!known(req)) return result("error");
        String key = str(req, "accessToken") + "|" + str(req, "guid");
        if ("show".equals(str(req, "actionValue"))) hidden.remove(key);
        else hidden.add(key);
        return result("success");
    }

    private void file(HttpExchange ex, String type) throws IOException {
        String[] path = StubServer.segments(ex.getRequestURI().getPath());
        Path f = dir.resolve(path[path.length - 1]).normalize();
        if (!f.startsWith(dir) || !Files.isRegularFile(f)) throw new StubServer.Fail(404, "no such file");
        StubServer.send(ex, 200, type, Files.readAllBytes(f));
    }

    // ---- store update API (https) ----

    private void startStore(int port) {
        try (InputStream in = new FileInputStream(dir.resolve("store-tls.p12").toFile())) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, STORE_PASS);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, STORE_PASS);
            SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE"); // the JDK's, also where a test installs another provider
            tls.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            https.createContext("/stub/stubUpdateCheck.as", ex -> store(ex, false));
            https.createContext("/stub/stubDownload.as", ex -> store(ex, true));
            https.start();
        } catch (Exception e) {
            System.err.println("store stand-in not started on port " + port + ": " + e);
        }
    }

    /** Samsung-style stub API: update check (0 no such app, 1 up to date, 2 update) and download link. */
    private void store(HttpExchange ex, boolean download) throws IOException {
        try {
            Map<String, String> q = StubServer.query(ex);
            JsonElement app = server.load("parts/store.json").getAsJsonObject().getAsJsonObject("apps").get(q.getOrDefault("appId", ""));
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><result>");
            if (app == null) {
                xml.append("<resultCode>0</resultCode><resultMsg>no application</resultMsg>");
            } else if (!download) {
                int current = Integer.parseInt(q.getOrDefault("versionCode", "0"));
                boolean update = current < app.getAsJsonObject().get("versionCode").getAsInt();
                xml.append("<resultCode>").append(update ? 2 : 1).append("</resultCode><versionCode>")
                        .append(app.getAsJsonObject().get("versionCode").getAsInt()).append("</versionCode>");
            } else if (q.getOrDefault("encImei", "").isEmpty()) {
                xml.append("<resultCode>0</resultCode><resultMsg>device unknown</resultMsg>");
            } else {
                String apk = app.getAsJsonObject().get("apk").getAsString();
                xml.append("<resultCode>1</resultCode><downloadURI><![CDATA[").append(server.base()).append("/parts/store/").append(apk)
                        .append("]]></downloadURI><contentSize>").append(Files.size(dir.resolve(apk))).append("</contentSize><versionName>")
                        .append(app.getAsJsonObject().get("versionName").getAsString()).append("</versionName>");
            }
            StubServer.send(ex, 200, "text/xml; charset=utf-8", xml.append("</result>").toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            StubServer.send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }
}
