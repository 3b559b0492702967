// Stand-in of the older version's SOAP services, one dispatcher by method name: app start
// (GetDataForApplicationInit, DidNotificationMessageRead), membership (Member.asmx, Settings.asmx,
// productcode.asmx), crossword solutions (Bulmaca.asmx) and the sign-in service (Hurpass.asmx).
// Members, access and campaign codes, products and versions come from data/legacy/service.json; members,
// preloads, reads and solutions are kept in memory. Receipts are never accepted: a purchase stays unpaid.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

final class LegacySoap {
    private final JsonObject data;
    private final List<Map<String, String>> members = new CopyOnWriteArrayList<>();
    private final Map<String, List<Map<String, String>>> subscriptions = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> preloads = new ConcurrentHashMap<>();
    private final Set<String> usedCampaignCodes = ConcurrentHashMap.newKeySet();
    final List<Map<String, String>> reads = new CopyOnWriteArrayList<>();
    final List<Map<String, String>> solutions = new CopyOnWriteArrayList<>();
    LegacyApi api;

    LegacySoap(StubServer server) {
        data = server.load("legacy/service.json").getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            Map<String, String> member = new ConcurrentHashMap<>();
            for (String k : new String[] {"userid", "sifre", "email", "password", "firstName", "lastName", "hurpassId"})
                member.put(k, m.get(k).getAsString());
            members.add(member);
            List<Map<String, String>> subs = new CopyOnWriteArrayList<>();
            for (JsonElement s : m.getAsJsonArray("subscriptions")) {
                Map<String, String> sub = new LinkedHashMap<>();
                s.getAsJsonObject().entrySet().forEach(en -> sub.put(en.getKey(), en.getValue().getAsString()));
                subs.add(sub);
            }
            subscriptions.put(member.get("userid"), subs);
        }
        for (String path : new String[] {"/Service1.svc", "/Member.asmx", "/Settings.asmx", "/productcode.asmx", "/Bulmaca.asmx", "/Hurpass.asmx"})
            server.route(path, this::handle);
    }

    boolean subscribes(String userId) {
        return !subscriptions.getOrDefault(userId, Collections.emptyList()).isEmpty();
    }

    private Map<String, String> member(String key, String value) {
        for (Map<String, String> m : members) if (!value.isEmpty() && value.equals(m.get(key))) return m;
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        Element call;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(ex.getRequestBody().readAllBytes()));
            Element body = (Element) doc.getElementsByTagNameNS("*", "Body").item(0);
            call = firstChild(body);
        } catch (Exception e) {
            throw new StubServer.Fail(400, "Not a SOAP request: " + e);
        }
        Map<String, String> p = new LinkedHashMap<>();
        for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element) p.put(n.getLocalName(), n.getTextContent());
        String method = call.getLocalName();
        Object result;
        try {
            result = answer(method, p);
        } catch (IllegalArgumentException e) {
            fault(ex, e.getMessage());
            return;
        }
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>")
                .append('<').append(method).append("Response xmlns=\"http://tempuri.org/\">");
        write(b, method + "Result", result);
        b.append("</").append(method).append("Response></soap:Body></soap:Envelope>");
        StubServer.send(ex, 200, "text/xml; charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Element firstChild(Element e) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) return (Element) n;
        throw new IllegalStateException("empty element " + e.getLocalName());
    }

    private static void fault(HttpExchange ex, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(message) + "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
        StubServer.send(ex, 500, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    /** A result is text, a map of named results or a list of (name, result) items. */
    private static void write(StringBuilder b, String name, Object value) {
        b.append('<').append(name).append('>');
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) write(b, (String) e.getKey(), e.getValue());
        } else if (value instanceof List) {
            for (Object item : (List<?>) value) write(b, (String) ((Object[]) item)[0], ((Object[]) item)[1]);
        } else {
            b.append(escape(String.valueOf(value)));
        }
        b.append("</").append(name).append('>');
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private Object answer(String method, Map<String, String> p) {
        String userId = p.getOrDefault("userid", "");
        switch (method) {
            case "GetDataForApplicationInit": return appInit(p.getOrDefault("App_Version", ""));
            case "DidNotificationMessageRead": {
                String id = p.getOrDefault("NotificationId", "");
                boolean known = data.getAsJsonArray("notifications").toString().contains("\"" + id + "\"");
                if (known) reads.add(Map.of("NotificationId", id, "DeviceTokenId", p.getOrDefault("DeviceTokenId", "")));
                return known;
            }
            case "Login": {
                if (p.containsKey("sifre")) {
                    Map<String, String> m = member("sifre", p.get("sifre"));
                    return m == null ? "0" : m.get("userid");
                }
                Map<String, String> m = member("email", p.getOrDefault("email", ""));
                return m != null && m.get("password").equals(p.get("password")) ? signedIn(m) : map("Result", "E-posta ya da şifre hatalı");
            }
            case "FacebookLogin": return map("Result", "Bu Facebook hesabına bağlı üye yok");
            case "Register": {
                String email = p.getOrDefault("email", "");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return map("Result", "Geçerli bir e-posta adresi giriniz");
                if (member("email", email) != null) return map("Result", "Bu e-posta adresi kayıtlı");
                if (p.getOrDefault("password", "").length() < 6) return map("Result", "Şifre en az 6 karakter olmalı");
                Map<String, String> m = newMember();
                String[] name = p.getOrDefault("fullName", "").trim().split(" ", 2);
                m.put("email", email);
                m.put("password", p.get("password"));
                m.put("firstName", name[0]);
                m.put("lastName", name.length > 1 ? name[1] : "");
                m.put("hurpassId", "HP-" + m.get("userid"));
                return map("Result", "ok");
            }
            case "ResetPassword": return map("Result", member("email", p.getOrDefault("email", "")) != null ? "ok" : "Üye bulunamadı");
            case "Update": {
                Map<String, String> m = session(p);
                String[] name = p.getOrDefault("fullName", "").trim().split(" ", 2);
                if (p.getOrDefault("email", "").isEmpty() || name[0].isEmpty()) return map("Result", "Eksik bilgi");
                m.put("email", p.get("email"));
                m.put("firstName", name[0]);
                m.put("lastName", name.length > 1 ? name[1] : "");
                return map("Result", "ok", "FirstName", m.get("firstName"), "LastName", m.get("lastName"), "Email", m.get("email"));
            }
            case "ChangePassword": {
                Map<String, String> m = session(p);
                if (!m.get("email").equalsIgnoreCase(p.getOrDefault("email", "")) || !m.get("password").equals(p.get("oldPassword")))
                    return map("Result", "E-posta ya da şifre hatalı");
                if (p.getOrDefault("newPassword", "").length() < 6) return map("Result", "Şifre en az 6 karakter olmalı");
                m.put("password", p.get("newPassword"));
                return map("Result", "ok");
            }
            case "History": {
                List<Object> items = new ArrayList<>();
                for (Map<String, String> s : subscriptions.getOrDefault(userId, Collections.emptyList())) items.add(new Object[] {"Sale", s});
                return items;
            }
            case "MemberInfo": {
                Map<String, String> m = require(userId);
                return map("Ad", m.get("firstName"), "Soyad", m.get("lastName"), "email", m.get("email"), "sifre", m.get("sifre"));
            }
            case "MemberUpdate": {
                Map<String, String> m = require(userId);
                m.put("email", p.getOrDefault("email", m.get("email")));
                m.put("firstName", p.getOrDefault("Ad", m.get("firstName")));
                m.put("lastName", p.getOrDefault("Soyad", m.get("lastName")));
                return true;
            }
            case "Promosyon": {
                String code = p.getOrDefault("promosyonkodu", "");
                if (!data.getAsJsonArray("campaignCodes").toString().contains("\"" + code + "\"")) return map("Durum", "error", "Mesaj", "Kampanya kodu geçersiz");
                if (!usedCampaignCodes.add(code)) return map("Durum", "error", "Mesaj", "Bu kampanya kodu kullanılmış");
                Map<String, String> m = member("userid", userId) != null ? member("userid", userId) : newMember();
                subscriptions.computeIfAbsent(m.get("userid"), k -> new CopyOnWriteArrayList<>())
                        .add(Map.of("ProductName", "Kampanya", "StartDate", "2015-03-12T00:00:00", "EndDate", "2015-04-12T00:00:00", "TransactionDate", "2015-03-12T00:00:00"));
                return map("Durum", "ok", "Mesaj", "Kampanya kodunuz tanımlandı", "userid", m.get("userid"), "sifre", m.get("sifre"));
            }
            case "MemberRegisterR": {
                Map<String, String> m = newMember();
                return map("userid", m.get("userid"), "sifre", m.get("sifre"));
            }
            case "VerifyReceipt": return map();
            case "ProductList": {
                List<Object> items = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("products")) {
                    Map<String, String> pr = new LinkedHashMap<>();
                    e.getAsJsonObject().entrySet().forEach(en -> pr.put(en.getKey(), en.getValue().getAsString()));
                    items.add(new Object[] {"Product", pr});
                }
                return items;
            }
            case "PreloadList": {
                Set<String> on = preloads(userId, p.getOrDefault("udid", ""));
                List<Object> items = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("preloadParts"))
                    items.add(new Object[] {"Ek", map("ekid", e.getAsString(), "checked", on.contains(e.getAsString()) ? "1" : "0")});
                return items;
            }
            case "PreloadSave": {
                Set<String> on = preloads(userId, p.getOrDefault("udid", ""));
                List<String> ids = new ArrayList<>();
                for (String id : p.getOrDefault("ekidstr", "").split("\\$"))
                    if (!id.isEmpty()) {
                        if (!data.getAsJsonArray("preloadParts").toString().matches(".*\\b" + id + "\\b.*")) return false;
                        ids.add(id);
                    }
                on.clear();
                on.addAll(ids);
                return true;
            }
            case "CozumKaydet": {
                String member = p.getOrDefault("UserId", "").isEmpty() ? p.getOrDefault("HurpassUserId", "") : p.get("UserId");
                int puzzle;
                try {
                    puzzle = Integer.parseInt(p.getOrDefault("BulmacaId", ""));
                } catch (NumberFormatException e) {
                    return "Error: BulmacaId";
                }
                String start = p.getOrDefault("BaslangicTarihi", ""), end = p.getOrDefault("BitisTarihi", "");
                if (member.isEmpty()) return "Error: üye yok";
                if (api == null || !api.hasPuzzle(puzzle)) return "Error: bulmaca yok";
                if (start.isEmpty() || end.isEmpty() || start.compareTo(end) > 0) return "Error: tarih";
                solutions.add(Map.of("member", member, "BulmacaId", String.valueOf(puzzle), "start", start, "end", end));
                return "Success";
            }
            default:
                throw new IllegalArgumentException("Unknown method " + method);
        }
    }

    private Set<String> preloads(String userId, String udid) {
        return preloads.computeIfAbsent(userId.isEmpty() ? "udid:" + udid : userId, k -> {
            Set<String> s = ConcurrentHashMap.newKeySet();
            data.getAsJsonArray("defaultPreloads").forEach(e -> s.add(e.getAsString()));
            return s;
        });
    }

    private Map<String, String> newMember() {
        Map<String, String> m = new ConcurrentHashMap<>();
        m.put("userid", String.valueOf(6000 + members.size()));
        m.put("sifre", UUID.randomUUID().toString().substring(0, 8).toUpperCase());
        for (String k : new String[] {"email", "password", "firstName", "lastName", "hurpassId"}) m.put(k, "");
        members.add(m);
        return m;
    }

    private Map<String, String> require(String userId) {
        Map<String, String> m = member("userid", userId);
        if (m == null) throw new IllegalArgumentException("Unknown user " + userId);
        return m;
    }

    private Map<String, String> session(Map<String, String> p) {
        Map<String, String> m = member("hurpassId", p.getOrDefault("hurpassId", ""));
        if (m == null || !p.getOrDefault("sessionId", "").equals(m.get("session"))) throw new IllegalArgumentException("Oturum geçersiz");
        return m;
    }

    private Map<String, Object> signedIn(Map<String, String> m) {
        m.put("session", UUID.randomUUID().toString());
        return map("Result", "ok", "UserId", m.get("userid"), "AccessCode", m.get("sifre"), "HurpassId", m.get("hurpassId"),
                "SessionId", m.get("session"), "GlobalId", "G-" + m.get("userid"), "FirstName", m.get("firstName"),
                "LastName", m.get("lastName"), "Email", m.get("email"));
    }

    /** The update check: an app below the minimum version must update, one below the latest may. */
    private Map<String, Object> appInit(String version) {
        JsonObject app = data.getAsJsonObject("app");
        boolean force = compare(version, app.get("minimumVersion").getAsString()) < 0;
        boolean update = compare(version, app.get("latestVersion").getAsString()) < 0;
        String body = force ? app.get("forceBody").getAsString() : update ? app.get("updateBody").getAsString() : "-";
        return map("ForceUpdate", force, "StoreUrl", app.get("storeUrl").getAsString(), "UpdateNeeded", update,
                "Message", map("MessageTitle", app.get("updateTitle").getAsString(), "MessageBody", body, "Action", "link",
                        "Url", app.get("storeUrl").getAsString()));
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int v = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (u != v) return Integer.compare(u, v);
        }
        return 0;
    }
}
