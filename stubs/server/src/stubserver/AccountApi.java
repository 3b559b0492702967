// Stand-in of the app's account server: users, log-in tokens, profile, KVKK consent and paid packages,
// kept in memory (seed users from data/account.json). Packages exist only through the test hook.
package stubserver;

import static stubserver.StubServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class AccountApi {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    static final class User {
        String id, firstName, lastName, email, password, birthdate = "";
        int gender = -1;
        boolean migrated, kvkk;
        LocalDateTime packageEnd;
        String storeId;
    }

    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final byte[] key = new byte[32];
    private final JsonObject account;

    AccountApi(StubServer server) {
        new SecureRandom().nextBytes(key);
        account = server.load("account.json").getAsJsonObject();
        for (JsonElement e : account.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsString();
            u.firstName = o.get("firstName").getAsString();
            u.lastName = o.get("lastName").getAsString();
            u.email = o.get("email").getAsString();
            u.password = o.get("password").getAsString();
            u.migrated = o.get("isMigrated").getAsBoolean();
            u.kvkk = o.get("hasKvvkPermission").getAsBoolean();
            users.put(u.id, u);
        }
        server.route("/User/Register", this::register);
        server.route("/User/Login", this::login);
        server.route("/User/ForgotPassword", this::forgotPassword);
        server.route("/Auth/GetUserInfo", ex -> { StubServer.requireMethod(ex, "GET"); StubServer.json(ex, loginResponse(ex, authed(ex), bearer(ex))); });
        server.route("/Auth/ConfirmKvkkUserContract", this::confirmKvkk);
        server.route("/Auth/Profile", this::profile);
        server.route("/Package/UserPackages", this::userPackages);
        server.route("/RevenueCat/LoadPackage", this::loadPackage);
    }

    void grantPackage(String idOrEmail) {
        User u = users.containsKey(idOrEmail) ? users.get(idOrEmail) : byEmail(idOrEmail);
        if (u == null) throw new IllegalArgumentException("No user " + idOrEmail);
        u.packageEnd = LocalDateTime.now().plusDays(account.getAsJsonObject("package").get("days").getAsInt()).truncatedTo(ChronoUnit.SECONDS);
    }

    boolean hasPackage(User u) { return u != null && u.packageEnd != null && u.packageEnd.isAfter(LocalDateTime.now()); }

    int remainingDays(User u) { return hasPackage(u) ? (int) ChronoUnit.DAYS.between(java.time.LocalDate.now(), u.packageEnd.toLocalDate()) : 0; }

    String periodName(User u) { return hasPackage(u) ? account.getAsJsonObject("package").get("periodName").getAsString() : "none"; }

    String endDate(User u) { return hasPackage(u) ? ISO.format(u.packageEnd) : ""; }

    JsonElement products() { return account.get("products"); }

    com.google.gson.JsonArray globalConfigurations() { return account.getAsJsonArray("globalConfigurations"); }

    private User byEmail(String email) {
        return users.values().stream().filter(u -> u.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    private static String bearer(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        return h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : null;
    }

    /** The user whose token the request carries, or null when it carries none or an unknown one. */
    User userOf(HttpExchange ex) {
        String t = bearer(ex);
        String id = t == null ? null : tokens.get(t);
        return id == null ? null : users.get(id);
    }

    private User authed(HttpExchange ex) {
        if (bearer(ex) == null) throw new StubServer.Fail(401, "Oturum bilgisi eksik.");
        User u = userOf(ex);
        if (u == null) throw new StubServer.Fail(401, "Oturum geçersiz, lütfen tekrar giriş yapın.");
        return u;
    }

    private static String text(JsonObject o, String name, boolean required) {
        JsonElement e = o.get(name);
        String s = e == null || e.isJsonNull() ? "" : e.getAsString().trim();
        if (required && s.isEmpty()) throw new StubServer.Fail(400, name + " alanı zorunludur.");
        return s;
    }

    /** Brand segment of /api/v1/<brand>/<Area>/<Action>, echoed as the tenant of the account. */
    private static String tenant(HttpExchange ex) {
        String[] s = StubServer.segments(ex.getRequestURI().getPath());
        return s.length >= 3 ? s[s.length - 3] : "";
    }

    private String token(User u) {
        long now = System.currentTimeMillis() / 1000;
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String head = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String claims = b64.encodeToString(StubServer.GSON.toJson(obj("sub", u.id, "email", u.email, "given_name", u.firstName,
                "family_name", u.lastName, "iat", now, "exp", now + 86400)).getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            String t = head + "." + claims + "." + b64.encodeToString(mac.doFinal((head + "." + claims).getBytes(StandardCharsets.UTF_8)));
            tokens.put(t, u.id);
            return t;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** One account record ("Result"): the user, the token, and the package state. */
    private Map<String, Object> result(HttpExchange ex, User u, String token) {
        JsonObject p = account.getAsJsonObject("package");
        boolean paid = hasPackage(u);
        String sub = StubServer.query(ex).getOrDefault("subBrandName", "");
        return obj("id", u.id, "firstName", u.firstName, "lastName", u.lastName, "email", u.email, "message", "",
                "accessToken", token, "refreshToken", UUID.randomUUID().toString(),
                "refreshTokenExpireDate", ISO.format(LocalDateTime.now().plusDays(30)),
                "userPackageStatus", paid ? "Aktif" : "Pasif", "remainingDay", remainingDays(u), "endDate", endDate(u),
                "orderArrivalChannel", paid ? p.get("orderArrivalChannel").getAsString() : "",
                "purchasedPackage", obj("id", paid ? p.get("id").getAsString() : "", "name", paid ? p.get("name").getAsString() : "",
                        "price", paid ? p.get("price").getAsDouble() : 0.0, "endDate", endDate(u), "subBrandName", sub,
                        "periodName", paid ? p.get("periodName").getAsString() : ""),
                "tenantDetails", List.of(obj("tenantName", tenant(ex), "hasKvvkPermission", u.kvkk)),
                "isMigrated", u.migrated);
    }

    private Map<String, Object> loginResponse(HttpExchange ex, User u, String token) {
        return obj("hasError", false, "errors", List.of(), "result", result(ex, u, token));
    }

    private void register(HttpExchange ex) throws IOException {
        StubServer.requireMethod(ex, "POST");
        JsonObject b = StubServer.jsonBody(ex);
        User u = new User();
        u.firstName = text(b, "firstName", true);
        u.lastName = text(b, "lastName", true);
        u.email = text(b, "email", true);
        u.password = text(b, "password", true);
        if (!EMAIL.matcher(u.email).matches()) throw new StubServer.Fail(400, "Geçerli bir e-posta adresi giriniz.");
        u.birthdate = text(b, "birthdate", false);
        u.gender = b.has("gender") ? b.get("gender").getAsInt() : -1;
        u.kvkk = b.has("allowedForKVKK") && b.get("allowedForKVKK").getAsBoolean();
        synchronized (users) {
            if (byEmail(u.email) != null) throw new StubServer.Fail(400, "Bu e-posta adresi ile kayıtlı bir kullanıcı var.");
            u.id = UUID.randomUUID().toString();
            users.put(u.id, u);
        }
        StubServer.json(ex, obj("user_info", obj("id", u.id, "firstName", u.firstName, "lastName", u.lastName, "email", u.email,
                        "birthdate", u.birthdate, "gender", u.gender),
                "status", "Success", "code", 200, "errorCode", "", "errMessageTr", "", "errMessageEng", ""));
    }

    private void login(HttpExchange ex) throws IOException {
        StubServer.requireMethod(ex, "POST");
        JsonObject b = StubServer.jsonBody(ex);
        String email = text(b, "email", true), password = text(b, "password", true);
        User u = byEmail(email);
        if (u == null) throw new StubServer.Fail(400, "Bu e-posta adresine kayıtlı kullanıcı bulunamadı.");
        if (!u.password.equals(password)) throw new StubServer.Fail(400, "E-posta adresi veya şifre hatalı.");
        StubServer.json(ex, loginResponse(ex, u, token(u)));
    }

    private void forgotPassword(HttpExchange ex) throws IOException {
        StubServer.requireMethod(ex, "POST");
        if (byEmail(text(StubServer.jsonBody(ex), "email", true)) == null)
            throw new StubServer.Fail(400, "Bu e-posta adresine kayıtlı kullanıcı bulunamadı.");
        StubServer.json(ex, obj("hasError", false, "errors", List.of()));
    }

    private void confirmKvkk(HttpExchange ex) throws IOException {
        StubServer.requireMethod(ex, "POST");
        User u = authed(ex);
        u.kvkk = true;
        StubServer.json(ex, loginResponse(ex, u, bearer(ex)));
    }

    private void profile(HttpExchange ex) throws IOException {
        StubServer.requireMethod(ex, "PUT");
        User u = authed(ex);
        JsonObject b = StubServer.jsonBody(ex);
        String first = text(b, "firstName", true), last = text(b, "lastName", true), email = text(b, "email", false);
        String password = text(b, "password", false);
        if (!email.isEmpty() && !EMAIL.matcher(email).matches()) throw new StubServer.Fail(400, "Geçerli bir e-posta adresi giriniz.");
        if (!password.isEmpty() && !password.equals(text(b, "confirmPassword", false)))
            throw new StubServer.Fail(400, "Şifreler birbiriyle uyuşmuyor.");
        synchronized (users) {
            User other = email.isEmpty() ? null : byEmail(email);
            if (other != null && other != u) throw new StubServer.Fail(400, "Bu e-posta adresi ile kayıtlı bir kullanıcı var.");
            u.firstName = first;
            u.lastName = last;
            if (!email.isEmpty()) u.email = email;
            if (!password.isEmpty()) u.password = password;
            if (b.has("birthdate")) u.birthdate = text(b, "birthdate", false);
            if (b.has("gender")) u.gender = b.get("gender").getAsInt();
        }
        StubServer.json(ex, obj("firstName", u.firstName, "lastName", u.lastName, "email", u.email, "gender", u.gender,
                "birthDate", u.birthdate, "password", ""));
    }

    private void userPackages(HttpExchange ex) throws IOException {
        StubServer.requireMethod(ex, "GET");
        User u = authed(ex);
        List<Object> rows = new ArrayList<>();
        if (hasPackage(u)) rows.add(result(ex, u, bearer(ex)));
        StubServer.json(ex, obj("hasError", false, "errors", List.of(), "result", rows));
    }

    /** Links the store account to the user; answers with the pair only when the user holds a package. */
    private void loadPackage(HttpExchange ex) throws IOException {
        StubServer.requireMethod(ex, "POST");
        User u = authed(ex);
        JsonObject b = StubServer.jsonBody(ex);
        String userId = text(b, "userId", true), storeId = text(b, "userStoreId", true);
        if (!userId.equals(u.id)) throw new StubServer.Fail(400, "userId oturumdaki kullanıcıyla uyuşmuyor.");
        u.storeId = storeId;
        boolean paid = hasPackage(u);
        StubServer.json(ex, obj("userId", paid ? u.id : null, "userStoreId", paid ? storeId : null));
    }
}
