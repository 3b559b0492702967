// Stand-in of the older version's JSON services: publication, the issue of a date with its parts, pages and
// hotspots and rich media (data/legacy/issues.json; pages past the free ones lack their full image unless the reader
// subscribes), past issues, the day's crossword puzzles (data/legacy/puzzles.json) and push registration.
// Page images are the placeholder images of AppApi's /img route.
package stubserver;

import static stubserver.StubServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class LegacyApi {
    private static final String IMAGES = "http://ws.newspaper.example/img/";
    private final JsonObject issues;
    private final JsonObject puzzles;
    private final LegacySoap soap;
    /** Push registrations: device id to push token. */
    final Map<String, String> devices = new ConcurrentHashMap<>();

    LegacyApi(StubServer server, LegacySoap soap) {
        this.soap = soap;
        issues = server.load("legacy/issues.json").getAsJsonObject();
        puzzles = server.load("legacy/puzzles.json").getAsJsonObject();
        server.route("/publication_hur.aspx", this::publication);
        server.route("/issue_hur.aspx", this::issue);
        server.route("/pastissue_hur.aspx", this::pastIssues);
        server.route("/BulmacaIssue.aspx", this::puzzles);
        server.route("/Notification.aspx", this::register);
    }

    private List<String> dates() {
        List<String> dates = new ArrayList<>();
        issues.getAsJsonArray("dates").forEach(d -> dates.add(d.getAsString()));
        return dates;
    }

    private void publication(HttpExchange ex) throws IOException {
        StubServer.json(ex, obj("latestIssue", dates().get(0), "promocodeenabled", "true", "logoutEnabled", "true",
                "checkautorenewalsubscription", "false"));
    }

    private static String thumb(String date, int part, int page) {
        return IMAGES + date + "/" + part + "/" + page + "_t.png";
    }

    private void pastIssues(HttpExchange ex) throws IOException {
        List<Object> list = new ArrayList<>();
        for (String d : dates()) list.add(obj("date", d, "thumbUrl", thumb(d, 1, 1)));
        StubServer.json(ex, obj("issues", list));
    }

    /** The issue of ?issue=yyyy-MM-dd: the parts published on that weekday, each page with its hotspots. */
    private void issue(HttpExchange ex) throws IOException {
        Map<String, String> q = StubServer.query(ex);
        String date = q.getOrDefault("issue", "");
        if (!dates().contains(date)) throw new StubServer.Fail(404, "No issue for " + date);
        String weekday = LocalDate.parse(date).getDayOfWeek().name();
        boolean subscriber = soap.subscribes(q.getOrDefault("userid", ""));
        int free = issues.get("freePages").getAsInt();
        List<Object> parts = new ArrayList<>();
        for (JsonElement e : issues.getAsJsonArray("parts")) {
            JsonObject part = e.getAsJsonObject();
            if (part.has("weekdays") && !part.getAsJsonArray("weekdays").toString().contains(weekday)) continue;
            int id = part.get("id").getAsInt();
            List<Object> pages = new ArrayList<>();
            for (int i = 1; i <= part.get("pages").getAsInt(); i++) {
                Map<String, Object> page = obj("thumbName", i + "_t", "thumbNameDisplaysPageNumber", String.valueOf(i),
                        "size", obj("Width", 759, "Height", 1210));
                if (subscriber || i <= free) page.put("name", String.valueOf(i));
                JsonArray spots = part.getAsJsonObject("hotspots").getAsJsonArray(String.valueOf(i));
                List<Object> hotspots = new ArrayList<>();
                if (spots != null) for (JsonElement s : spots) hotspots.add(hotspot(s.getAsJsonObject(), date, id));
                page.put("hotspots", hotspots);
                page.put("landscapeHotspots", hotspots);
                if (part.has("richMedia") && part.getAsJsonObject("richMedia").has(String.valueOf(i)))
                    page.put("RichMedia", part.getAsJsonObject("richMedia").get(String.valueOf(i)));
                pages.add(page);
            }
            parts.add(obj("name", part.get("name").getAsString(), "commonPrefix", IMAGES + date + "/" + id + "/",
                    "preload", part.get("preload").getAsBoolean(), "commonSize", obj("Width", 759, "Height", 1210), "pages", pages));
        }
        StubServer.json(ex, obj("date", date, "helpImage", "", "showAccounts", 1, "commonSuffix", ".png",
                "promoButtonDisplayText", issues.get("promoButtonDisplayText").getAsString(),
                "issueMessage", issues.get("issueMessage"), "pageMessage", issues.get("pageMessage"), "parts", parts));
    }

    private static Map<String, Object> hotspot(JsonObject s, String date, int part) {
        JsonArray r = s.getAsJsonArray("rect");
        Map<String, Object> h = obj("type", s.get("type").getAsString(), "kupur", s.get("kupur").getAsString(),
                "URL", s.has("URL") ? s.get("URL").getAsString() : "", "shade", "", "buttonImageURL", "",
                "part", s.has("part") ? s.get("part").getAsString() : "0", "page", s.has("page") ? s.get("page").getAsString() : "0",
                "commonPrefix", IMAGES + date + "/" + part + "/", "commonSuffix", ".png",
                "autoplay", s.has("autoplay") ? s.get("autoplay").getAsString() : "false", "repeat", "false",
                "rect", obj("X", r.get(0).getAsInt(), "Y", r.get(1).getAsInt(), "Width", r.get(2).getAsInt(), "Height", r.get(3).getAsInt()));
        if (s.has("images")) h.put("images", s.get("images"));
        return h;
    }

    /** The day's puzzles: each grid as the 16 rows of 9 cells the app reads, 'x' for a blocked cell. */
    private void puzzles(HttpExchange ex) throws IOException {
        String date = StubServer.query(ex).getOrDefault("issue", "");
        if (!dates().contains(date)) throw new StubServer.Fail(404, "No puzzles for " + date);
        List<Object> list = new ArrayList<>();
        for (JsonElement e : puzzles.getAsJsonArray("puzzles")) {
            JsonObject p = e.getAsJsonObject();
            StringBuilder grid = new StringBuilder();
            for (JsonElement row : p.getAsJsonArray("rows")) grid.append(row.getAsString());
            while (grid.length() < 144) grid.append('x');
            list.add(obj("ID", p.get("ID").getAsInt(), "tanim", p.get("tanim").getAsString(), "stringx", grid.toString(),
                    "Sorular", p.get("Sorular")));
        }
        StubServer.json(ex, obj("Tarih", date, "BulmacaListesi", list));
    }

    boolean hasPuzzle(int puzzleId) {
        for (JsonElement e : puzzles.getAsJsonArray("puzzles"))
            if (e.getAsJsonObject().get("ID").getAsInt() == puzzleId) return true;
        return false;
    }

    private void register(HttpExchange ex) throws IOException {
        Map<String, String> q = StubServer.query(ex);
        String token = q.getOrDefault("devicetoken", "");
        if (token.isEmpty()) throw new StubServer.Fail(400, "devicetoken missing");
        devices.put(q.getOrDefault("udid", ""), token);
        StubServer.send(ex, 200, "text/plain; charset=utf-8", "OK".getBytes(StandardCharsets.UTF_8));
    }
}
