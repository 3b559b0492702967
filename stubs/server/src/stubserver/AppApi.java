// Stand-in of the app's content server: issues of each date built from data/edition.json (parts by weekday,
// pages, hotspots), archive, latest news (data/news.json) as JSON and small HTML pages, placeholder page
// images, publication and global config, contract texts, feedback and per-user download options.
package stubserver;

import static stubserver.StubServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

final class AppApi {
    private static final DateTimeFormatter DOTTED = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    private static final DateTimeFormatter SMART = DateTimeFormatter.ofPattern("d MMMM yyyy EEEE", new Locale("tr"));
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    // Segments lit for each digit of a seven-segment figure: top, upper right, lower right, bottom,
    // lower left, upper left, middle.
    private static final String[] DIGITS = {"1111110", "0110000", "1101101", "1111001", "0110011", "1011011", "1011111", "1110000", "1111111", "1111011"};

    private final StubServer server;
    private final AccountApi accounts;
    private final JsonObject edition;
    private final List<JsonObject> news = new ArrayList<>();
    private final JsonObject contracts;
    final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Set<Integer>> preloads = new ConcurrentHashMap<>();

    AppApi(StubServer server, AccountApi accounts) {
        this.server = server;
        this.accounts = accounts;
        edition = server.load("edition.json").getAsJsonObject();
        server.load("news.json").getAsJsonArray().forEach(e -> news.add(e.getAsJsonObject()));
        news.sort((a, b) -> a.get("hoursAgo").getAsInt() - b.get("hoursAgo").getAsInt());
        contracts = server.load("contracts.json").getAsJsonObject();
        server.route("/content/publication", this::publication);
        server.route("/content/issue", this::issue);
        server.route("/content/pastissue", this::archive);
        server.route("/content/getlatestnews", this::latestNews);
        server.route("/content/sendfeedback", this::sendFeedback);
        server.route("/subscription/preloads", this::preloads);
        server.route("/subscription/preloads/*", this::preloads);
        server.route("/subscription/subscriptionStatus", this::subscriptionStatus);
        server.route("/subscription/products", ex -> StubServer.json(ex, obj("meta", meta("products", 200), "products", accounts.products())));
        server.route("/Contract/*", this::contract);
        server.route("/api/*/query", this::globalConfig);
        server.route("/img/*/*/*", this::image);
        server.route("/news/*", this::newsPage);
    }

    private static Map<String, Object> meta(String type, int status) { return obj("metaType", type, "status", status); }

    private static int intParam(Map<String, String> q, String name) {
        try {
            int v = Integer.parseInt(q.getOrDefault(name, ""));
            if (v > 0) return v;
        } catch (NumberFormatException ignored) {
        }
        throw new StubServer.Fail(400, name + " must be a positive number");
    }

    private Map<String, Object> size(int ids) {
        JsonObject s = edition.getAsJsonObject("pageSize");
        return obj("ids", ids, "Width", s.get("Width").getAsInt(), "Height", s.get("Height").getAsInt());
    }

    private List<JsonObject> allParts() {
        List<JsonObject> parts = new ArrayList<>();
        edition.getAsJsonArray("parts").forEach(e -> parts.add(e.getAsJsonObject()));
        return parts;
    }

    /** Parts that appear on the given date (each part lists the weekdays it comes out, 1 = Monday). */
    private List<JsonObject> partsOn(LocalDate d) {
        List<JsonObject> parts = new ArrayList<>();
        for (JsonObject p : allParts())
            for (JsonElement day : p.getAsJsonArray("days"))
                if (day.getAsInt() == d.getDayOfWeek().getValue()) parts.add(p);
        return parts;
    }

    private boolean published(LocalDate d) {
        LocalDate today = LocalDate.now();
        return !d.isAfter(today) && d.isAfter(today.minusDays(edition.get("archiveDays").getAsInt()));
    }

    private String imageUrl(LocalDate d, JsonObject part, int page, boolean thumb) {
        return server.base() + "/img/" + d + "/" + part.get("id").getAsInt() + "/" + page + (thumb ? "_t" : "") + ".png";
    }

    /** The download-option key: the signed-in user, else the path's ssoid segment. */
    private String preloadKey(HttpExchange ex) {
        AccountApi.User u = accounts.userOf(ex);
        if (u != null) return u.id;
        String[] s = StubServer.segments(ex.getRequestURI().getPath());
        return s[s.length - 1].equalsIgnoreCase("preloads") ? "" : s[s.length - 1];
    }

    private Set<Integer> preloadsOf(String key) {
        Set<Integer> chosen = key == null ? null : preloads.get(key);
        if (chosen != null) return chosen;
        Set<Integer> defaults = new LinkedHashSet<>();
        for (JsonObject p : allParts()) if (p.get("preload").getAsBoolean()) defaults.add(p.get("id").getAsInt());
        return defaults;
    }

    private void publication(HttpExchange ex) throws IOException {
        Map<String, Object> config = StubServer.GSON.fromJson(edition.get("publication"), Map.class);
        config.put("latestIssue", LocalDate.now().toString());
        config.put("lastTime", ISO.format(LocalDateTime.now()));
        config.put("cacheKey", LocalDate.now().toString());
        config.put("isToday", true);
        StubServer.json(ex, config);
    }

    private void issue(HttpExchange ex) throws IOException {
        StubServer.requireMethod(ex, "GET");
        String issue = StubServer.query(ex).getOrDefault("issue", "");
        LocalDate d;
        try {
            d = issue.isEmpty() ? LocalDate.now() : LocalDate.parse(issue);
        } catch (DateTimeParseException e) {
            throw new StubServer.Fail(400, "issue must be a date as yyyy-MM-dd");
        }
        if (!published(d)) throw new StubServer.Fail(404, "Bu tarihe ait sayı bulunamadı.");
        AccountApi.User u = accounts.userOf(ex);
        Set<Integer> preload = preloadsOf(u == null ? null : u.id);
        List<Object> parts = new ArrayList<>();
        for (JsonObject p : partsOn(d)) {
            int id = p.get("id").getAsInt();
            List<Object> pages = new ArrayList<>();
            for (int i = 1; i <= p.get("pages").getAsInt(); i++) {
                List<Object> hotspots = new ArrayList<>();
                for (JsonElement e : p.getAsJsonArray("hotspots")) {
                    JsonObject h = e.getAsJsonObject();
                    if (h.get("page").getAsInt() != i) continue;
                    hotspots.add(obj("type", "link", "URL", server.base() + "/news/" + h.get("news").getAsInt() + ".html", "shade", "",
                            "buttonImageURL", "", "rect", obj("X", h.get("X").getAsInt(), "Y", h.get("Y").getAsInt(),
                                    "Width", h.get("Width").getAsInt(), "Height", h.get("Height").getAsInt()),
                            "autoplay", false, "repeat", false, "hideControls", false, "part", id, "page", i, "kupur", 0, "id", hotspots.size() + 1));
                }
                String name = String.format("%s_%d_%02d", d.toString().replace("-", ""), id, i);
                pages.add(obj("ids", i, "name", name, "fullNameUrl", imageUrl(d, p, i, false), "size", size(i), "thumbName", name + "_t",
                        "fullThumbNameUrl", imageUrl(d, p, i, true), "hotspots", hotspots, "landscapeHotspots", hotspots));
            }
            parts.add(obj("id", id, "name", p.get("name").getAsString(), "commonPrefix", server.base() + "/img/" + d + "/" + id + "/",
                    "preload", preload.contains(id) ? "True" : "False", "commonSize", size(id), "pages", pages));
        }
        boolean paid = accounts.hasPackage(u);
        StubServer.json(ex, obj("ids", 0, "showPartsOnIssueLoad", true, "showAccounts", 1,
                "promoButtonDisplayText", edition.get("promoButtonDisplayText").getAsString(),
                "subscriptionStatus", subscription(u), "pageMessage", edition.get("pageMessage"),
                "date", DOTTED.format(d), "smartDate", SMART.format(d), "commonSuffix", ".png",
                "commonPrefix", server.base() + "/img/" + d + "/", "commonSize", size(0), "contentSubscriber", paid ? 1 : 0, "parts", parts));
    }

    private Map<String, Object> subscription(AccountApi.User u) {
        boolean paid = accounts.hasPackage(u);
        return obj("ids", 0, "daysCount", accounts.remainingDays(u), "type", accounts.periodName(u),
                "expireDate", accounts.endDate(u), "status", paid ? "Aktif" : "Pasif");
    }

    private void subscriptionStatus(HttpExchange ex) throws IOException {
        StubServer.json(ex, obj("meta", meta("subscriptionStatus", 200), "data", subscription(accounts.userOf(ex))));
    }

    private void archive(HttpExchange ex) throws IOException {
        List<Object> issues = new ArrayList<>();
        for (LocalDate d = LocalDate.now(); published(d); d = d.minusDays(1)) {
            List<Object> parts = new ArrayList<>();
            for (JsonObject p : partsOn(d))
                parts.add(obj("id", p.get("id").getAsInt(), "name", p.get("name").getAsString(), "thumbUrl", imageUrl(d, p, 1, true)));
            issues.add(obj("date", d.toString(), "smartDate", SMART.format(d), "thumbUrl", imageUrl(d, partsOn(d).get(0), 1, true), "parts", parts));
        }
        StubServer.json(ex, obj("commonSize", size(0), "issues", issues));
    }

    private void latestNews(HttpExchange ex) throws IOException {
        Map<String, String> q = StubServer.query(ex);
        int page = intParam(q, "page"), pageSize = intParam(q, "pagesize");
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < Math.min(news.size(), page * pageSize); i++) {
            JsonObject n = news.get(i);
            int id = n.get("newsId").getAsInt();
            items.add(obj("newsId", id, "imageLink", server.base() + "/img/news/" + id + "/" + id + ".png",
                    "title", n.get("title").getAsString(), "url", server.base() + "/news/" + id + ".html",
                    "category", n.get("category").getAsString(),
                    "startDate", ISO.format(LocalDateTime.now().minusHours(n.get("hoursAgo").getAsInt()))));
        }
        StubServer.json(ex, obj("meta", meta("news", 200), "data", items));
    }

    private void newsPage(HttpExchange ex) throws IOException {
        String[] s = StubServer.segments(ex.getRequestURI().getPath());
        String id = s[s.length - 1].replace(".html", "");
        JsonObject n = news.stream().filter(o -> o.get("newsId").getAsString().equals(id)).findFirst()
                .orElseThrow(() -> new StubServer.Fail(404, "Haber bulunamadı."));
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + n.get("title").getAsString() + "</title></head><body><h1>"
                + n.get("title").getAsString() + "</h1><p><i>" + n.get("category").getAsString() + "</i></p><p>" + n.get("text").getAsString() + "</p></body></html>";
        StubServer.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private void sendFeedback(HttpExchange ex) throws IOException {
        StubServer.requireMethod(ex, "POST");
        Map<String, String> form = StubServer.params(StubServer.body(ex));
        for (String field : List.of("Email", "MessageText", "Name", "Surname"))
            if (form.getOrDefault(field, "").isBlank()) throw new StubServer.Fail(400, field + " alanı zorunludur.");
        if (!form.get("Email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new StubServer.Fail(400, "Geçerli bir e-posta adresi giriniz.");
        feedback.add(form);
        StubServer.json(ex, meta("feedback", 200));
    }

    private void preloads(HttpExchange ex) throws IOException {
        String key = preloadKey(ex);
        if (ex.getRequestMethod().equalsIgnoreCase("POST")) {
            JsonObject b = StubServer.jsonBody(ex);
            if (!b.has("PreloadList") || b.get("PreloadList").isJsonNull()) throw new StubServer.Fail(400, "PreloadList alanı zorunludur.");
            Set<Integer> known = new LinkedHashSet<>(), chosen = new LinkedHashSet<>();
            allParts().forEach(p -> known.add(p.get("id").getAsInt()));
            for (String id : b.get("PreloadList").getAsString().split("\\$")) {
                if (id.isBlank()) continue;
                try {
                    chosen.add(Integer.parseInt(id.trim()));
                } catch (NumberFormatException e) {
                    throw new StubServer.Fail(400, "PreloadList holds ids separated by $");
                }
            }
            if (!known.containsAll(chosen)) throw new StubServer.Fail(400, "PreloadList holds an unknown part id");
            preloads.put(key, chosen);
            StubServer.json(ex, meta("preloads", 200));
            return;
        }
        Set<Integer> chosen = preloadsOf(key);
        List<Object> items = new ArrayList<>();
        for (JsonObject p : allParts()) {
            int id = p.get("id").getAsInt();
            items.add(obj("id", id, "name", p.get("name").getAsString(), "isChecked", chosen.contains(id)));
        }
        StubServer.json(ex, obj("meta", meta("preloads", 200), "data", items));
    }

    private void contract(HttpExchange ex) throws IOException {
        String[] s = StubServer.segments(ex.getRequestURI().getPath());
        JsonObject c = contracts.getAsJsonObject(s[s.length - 1]);
        if (c == null) throw new StubServer.Fail(404, "Sözleşme bulunamadı.");
        StubServer.json(ex, obj("hasError", false, "errors", List.of(),
                "result", obj("id", Integer.parseInt(s[s.length - 1]), "title", c.get("title"), "text", c.get("text"))));
    }

    /** The global-settings query: {"query": ..., "variables": {"key": K}} gives the setting named K. */
    private void globalConfig(HttpExchange ex) throws IOException {
        StubServer.requireMethod(ex, "POST");
        JsonObject b = StubServer.jsonBody(ex);
        JsonElement vars = b.get("variables");
        if (!b.has("query") || vars == null || !vars.isJsonObject() || !vars.getAsJsonObject().has("key"))
            throw new StubServer.Fail(400, "query and variables.key are required");
        String key = vars.getAsJsonObject().get("key").getAsString();
        JsonElement found = null;
        for (JsonElement c : accounts.globalConfigurations())
            if (c.getAsJsonObject().get("Key").getAsString().equals(key)) found = c;
        StubServer.json(ex, obj("GlobalConfigurations", found));
    }

    /** Placeholder image: a solid colour per part with the page number drawn as seven-segment digits. */
    private void image(HttpExchange ex) throws IOException {
        String[] s = StubServer.segments(ex.getRequestURI().getPath());
        String file = s[s.length - 1];
        boolean thumb = file.contains("_t");
        int w = thumb ? 152 : 759, h = thumb ? 242 : 1210;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((Math.abs(s[s.length - 2].hashCode()) % 360) / 360f, 0.35f, 0.9f));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.DARK_GRAY);
        String digits = file.replaceAll("\\D", "");
        int u = w / 16, x = u;
        for (char c : digits.toCharArray()) {
            String on = DIGITS[c - '0'];
            int[][] bars = {{0, 0, 4, 1}, {3, 0, 1, 4}, {3, 3, 1, 4}, {0, 6, 4, 1}, {0, 3, 1, 4}, {0, 0, 1, 4}, {0, 3, 4, 1}};
            for (int i = 0; i < 7; i++)
                if (on.charAt(i) == '1') g.fillRect(x + bars[i][0] * u, u + bars[i][1] * u, bars[i][2] * u, bars[i][3] * u);
            x += 5 * u;
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        StubServer.send(ex, 200, "image/png", out.toByteArray());
    }
}
