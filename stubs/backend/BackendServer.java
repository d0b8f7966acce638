/*
 * STAND-IN: a small working replacement of the app's backend REST server and of its login gateway,
 * which can't be had here. It runs on this machine (the app's R.string.baseUrl and
 * R.string.sessionToken point at it) with in-memory state: accounts, sessions, profile, seats,
 * friends, delegates and invitations, feedback, alarms and events. Data the real server holds
 * (vendor walkthrough, forms, FAQ, system status, seat settings, feedback popup) lives in plain
 * JSON files beside this class (stubs/backend/*.json). Started by the tests and the start command.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** Root of the backend's REST paths (the app adds "alfaseat/services/OID/seat/" to its base URL). */
    private static final String API = "/alfaseat/services/OID/seat/rest/";
    /** Path on which a replacement hands its port over to a newer one (see start). */
    private static final String STOP = "/backend-replacement/stop";

    private static BackendServer running;

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final List<Route> routes = new ArrayList<>();

    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Integer> gatewaySessions = new HashMap<>();
    private final Map<Integer, JsonObject> kits = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> invitations = new LinkedHashMap<>();
    private final Map<Integer, JsonArray> friends = new HashMap<>();
    private final Map<Integer, List<JsonObject>> events = new HashMap<>();
    private final Map<Integer, JsonObject> feedbacks = new HashMap<>();
    private final List<JsonObject> contacts = new ArrayList<>();
    private JsonObject givenStatus;
    private String minimumVersion;
    private JsonObject updateRequired;
    private int publicStatusRequests;

    /**
     * Starts the replacement on localhost and returns it. Once per class loader: a Robolectric
     * sandbox has its own, so a new sandbox's start asks the one already listening on the port to
     * stop, then takes the port over.
     */
    public static synchronized BackendServer start(int port) throws IOException {
        if (running == null) {
            for (int attempt = 0; ; attempt++) {
                try {
                    running = new BackendServer(port);
                    break;
                } catch (java.net.BindException taken) {
                    if (attempt == 20) {
                        throw taken;
                    }
                    askToStop(port);
                }
            }
        }
        return running;
    }

    private static void askToStop(int port) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://localhost:" + port + STOP).openConnection();
            c.setRequestMethod("POST");
            c.getResponseCode();
            c.disconnect();
            Thread.sleep(100);
        } catch (IOException | InterruptedException ignored) {
            // nothing answered: try the port again
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("backend replacement listening on http://localhost:" + running.port() + "/");
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        registerRoutes();
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The last registration code generated for a user: the real server sends it by SMS or e-mail. */
    public synchronized String registrationCode(int userId) {
        JsonObject user = users.get(userId);
        return user == null || !user.has("registrationCode") ? null : user.get("registrationCode").getAsString();
    }

    /** The last password-reset token generated for an e-mail: the real server mails it. */
    public synchronized String resetToken(String email) {
        JsonObject user = userByEmail(email);
        return user == null || !user.has("resetToken") ? null : user.get("resetToken").getAsString();
    }

    /** The feedback (rating, user action) a user last sent from the rating popup, or null. */
    public synchronized JsonObject feedback(int userId) {
        return feedbacks.get(userId);
    }

    /** A problem report (claim) as sent, with its uploaded logs (the multipart body, base64) once sent, or null. */
    public synchronized JsonObject claim(int id) {
        return id <= contacts.size() ? contacts.get(id - 1) : null;
    }

    /** The profile photo (base64 image) a user last uploaded, or null. */
    public synchronized String photo(int userId) {
        JsonObject user = users.get(userId);
        return user == null || !user.has("photo") ? null : string(user.getAsJsonObject("photo").get("image"));
    }

    /** Whether a seat's MQTT credentials (from .../tspAuth) are the ones issued: the broker's login check. */
    public synchronized boolean tspCredentialsValid(String plugId, String authPass) {
        return plugId != null && kits.values().stream().anyMatch(k -> plugId.equals(string(k.get("plugId")))
                && string(k.get("authPass")).equals(authPass));
    }

    /**
     * Sets the status the real server reports: in maintenance (not working), or working with a
     * notice (a message); working with no message is the data file's status.
     */
    public synchronized void setSystemStatus(boolean working, String message) {
        JsonObject status = data("system-status");
        status.addProperty("isWorking", working);
        status.addProperty("message", message);
        givenStatus = working && message == null ? null : status;
    }

    private synchronized JsonObject systemStatus() {
        return givenStatus != null ? givenStatus : data("system-status");
    }

    /**
     * Requires this app version or a later one (null: any): an older app (its "version" header) is
     * told the service is not working for it and sent to the store, with this message and button.
     */
    public synchronized void requireVersion(String minimum, String message, String buttonLabel) {
        JsonObject status = data("system-status");
        status.addProperty("isWorking", false);
        status.addProperty("redirect", true);
        status.addProperty("message", message);
        status.addProperty("redirectButtonLabel", buttonLabel);
        minimumVersion = minimum;
        updateRequired = minimum == null ? null : status;
    }

    private synchronized JsonObject systemStatus(HttpExchange x) {
        String version = x.getRequestHeaders().getFirst("version");
        return updateRequired != null && olderThan(version == null ? "" : version, minimumVersion) ? updateRequired : systemStatus();
    }

    private static boolean olderThan(String version, String minimum) {
        String[] v = version.split("\\."), m = minimum.split("\\.");
        for (int i = 0; i < Math.max(v.length, m.length); i++) {
            int a = i < v.length && v[i].matches("\\d+") ? Integer.parseInt(v[i]) : 0;
            int b = i < m.length && m[i].matches("\\d+") ? Integer.parseInt(m[i]) : 0;
            if (a != b) {
                return a < b;
            }
        }
        return false;
    }

    /** How many times the app asked for the public system status. */
    public synchronized int publicStatusRequests() {
        return publicStatusRequests;
    }

    /** Makes a gateway session unknown, as when it expires on the real gateway. */
    public synchronized void expireSessions() {
        gatewaySessions.clear();
    }

    // region routes

    private void registerRoutes() {
        // login gateway
        route("POST", "/alfaseat/login", this::gatewayLogin);
        route("GET", "/alfaseat/logout", this::gatewayLogout);

        // public
        route("GET", API + "public/v1/vendor", (x, p) -> ok(data("vendor")));
        route("GET", API + "public/v1/formfields/registration", (x, p) -> ok(data("registration-form")));
        route("POST", API + "public/v1/registration", this::register);
        route("POST", API + "public/v1/registration/{u}/registration-code/generate/{channel}", this::generateRegistrationCode);
        route("POST", API + "public/v1/registration/{u}/registration-code/verify", this::verifyRegistrationCode);
        route("GET", API + "public/v1/systemStatus", (x, p) -> {
            publicStatusRequests++;
            return ok(systemStatus(x));
        });
        route("POST", API + "public/v2/user/resetPassword", this::requestPasswordReset);
        route("POST", API + "public/v1/user/resetPassword/verify", this::verifyPasswordReset);

        // private: account
        route("POST", API + "priv/v1/user/login", this::privateLogin);
        route("POST", API + "priv/v1/user/{u}/logout", (x, p) -> success());
        route("GET", API + "priv/v1/systemStatus/user/{u}", (x, p) -> ok(systemStatus(x)));
        route("GET", API + "priv/v1/formfields/user/{u}", this::userForm);
        route("PUT", API + "priv/v1/user/{u}", this::updateUser);
        route("DELETE", API + "priv/v1/user/{u}", this::deleteUser);
        route("GET", API + "priv/v1/user/{u}/photo", (x, p) -> image(user(p).get("photo")));
        route("PUT", API + "UPLOAD/v1/user/{u}/photo", (x, p) -> storeImage(user(p), x));
        route("GET", API + "priv/v1/user/{u}/products", this::products);
        route("GET", API + "priv/v1/user/{u}/subscriptions", this::subscriptions);
        route("POST", API + "priv/v1/user/{u}/subscriptions", this::addSubscription);
        route("DELETE", API + "priv/v1/user/{u}/subscriptions/device/{device}", this::deleteSubscription);
        route("GET", API + "priv/v1/user/{u}/feedback", this::feedbackPopup);
        route("POST", API + "priv/v1/user/{u}/feedback", this::sendFeedback);
        route("GET", API + "priv/v2/user/{u}/faq", (x, p) -> ok(data("faq")));
        route("POST", API + "priv/v2/user/{u}/contacts", this::contact);
        route("POST", API + "UPLOAD/v1/user/{u}/claim/{claim}/logs", this::claimLogs);
        route("GET", API + "priv/v1/formfields/user/{u}/activation", (x, p) -> ok(data("activation-form")));
        route("POST", API + "priv/v1/user/{u}/customerActivation", this::customerActivation);
        route("POST", API + "priv/v1/user/{u}/customerActivation/generate", this::generateActivationCode);
        route("POST", API + "priv/v1/user/{u}/customerActivation/verify", this::verifyActivationCode);

        // private: delegates
        route("GET", API + "priv/v1/user/{u}/delegates", this::delegates);
        route("POST", API + "priv/v1/user/{u}/delegates/invitations", this::invite);
        route("GET", API + "priv/v1/user/{u}/delegates/invitations", this::sentInvitations);
        route("GET", API + "priv/v1/user/{u}/delegates/invitations/badges", this::badges);
        route("POST", API + "priv/v1/user/{u}/delegates/invitations/{inv}/resend", this::resendInvitation);
        route("DELETE", API + "priv/v1/user/{u}/delegates/invitations/byDelegate/{delegate}", this::deleteByDelegate);
        route("DELETE", API + "priv/v1/user/{u}/delegates/invitations/{inv}", this::deleteInvitation);
        route("GET", API + "priv/v1/user/{u}/delegates/receivedInvitations", this::receivedInvitations);
        route("PUT", API + "priv/v1/user/{u}/delegates/receivedInvitations/{inv}/status", this::answerInvitation);

        // private: kits and seats
        route("GET", API + "priv/v1/user/{u}/kits", this::kitList);
        route("GET", API + "priv/v2/user/{u}/kits/{kit}", (x, p) -> ok(kitWsList(visibleKit(p))));
        route("PUT", API + "priv/v1/user/{u}/kits/{kit}", this::updateKitForm);
        route("GET", API + "priv/v1/formfields/user/{u}/kit/{kit}", this::kitForm);
        route("GET", API + "priv/v1/user/{u}/kits/{kit}/image", (x, p) -> image(visibleKit(p).get("image")));
        route("PUT", API + "UPLOAD/v1/user/{u}/kits/{kit}/image", (x, p) -> storeImage(ownKit(p), x));
        route("GET", API + "priv/v1/user/{u}/kits/{kit}/events", this::kitEvents);
        route("GET", API + "priv/v1/user/{u}/product/seat/settings", (x, p) -> ok(seatSettings()));
        route("POST", API + "priv/v1/user/{u}/product/seat/connectableIoTDevices", this::connectableDevices);
        route("POST", API + "priv/v2/user/{u}/product/seat/kits", this::addSeatKit);
        route("PUT", API + "priv/v2/user/{u}/product/seat/kits/{kit}", this::updateSeatKit);
        route("POST", API + "priv/v2/user/{u}/product/seat/kits/{kit}/devices/{device}", this::lightAssociation);
        route("POST", API + "priv/v2/user/{u}/product/seat/kits/{kit}/iotFirmware", this::updateIotFirmware);
        route("GET", API + "priv/v2/user/{u}/product/seat/kits/{kit}/firmwareVersion", this::firmwareVersion);
        route("GET", API + "priv/v2/user/{u}/product/seat/kits/{kit}/firmwareDataStream", this::firmwareStream);
        route("GET", API + "priv/v2/user/{u}/product/seat/kits/{kit}/tspAuth", this::tspAuth);
        route("GET", API + "priv/v1/user/{u}/product/seat/friends", (x, p) -> ok(friendList(p)));
        route("PUT", API + "priv/v1/user/{u}/product/seat/friends", this::replaceFriends);
        route("DELETE", API + "priv/v1/user/{u}/product/seat/friends/{friend}", this::deleteFriend);
        route("GET", API + "priv/v1/user/{u}/product/seat/vehicles", (x, p) -> ok(user(p).getAsJsonArray("vehicles")));
        route("POST", API + "priv/v1/user/{u}/product/seat/alarms/disconnection", (x, p) -> alarmEvent(x, p, "disconnection"));
        route("POST", API + "priv/v1/user/{u}/product/seat/alarms/stopAlarm", (x, p) -> alarmEvent(x, p, "stopAlarm"));
        route("POST", API + "priv/v1/user/{u}/product/seat/alarms/alarmFeedback", (x, p) -> alarmEvent(x, p, "alarmFeedback"));

        // pages the app links to: the user manual and the accessibility statement
        route("GET", "/manual/carseat.pdf", (x, p) -> page("manual.pdf", "application/pdf"));
        route("GET", "/accessibility", (x, p) -> page("accessibility.html", "text/html; charset=utf-8"));
    }

    // endregion

    // region login gateway and account

    private Reply gatewayLogin(HttpExchange x, Map<String, String> p) throws IOException {
        Map<String, String> form = form(x);
        JsonObject user = userByEmail(form.get("username"));
        if (user == null || !user.get("password").getAsString().equals(form.get("password"))
                || !user.get("verified").getAsBoolean()) {
            return new Reply(401, "{\"errorCode\":\"401\",\"errorMessage\":\"wrong credentials\"}");
        }
        String session = token();
        gatewaySessions.put(session, user.get("id").getAsInt());
        return ok(new JsonObject())
                .cookie("LastMRH_Session=" + token().substring(0, 8))
                .cookie("MRHSession=" + session);
    }

    private Reply gatewayLogout(HttpExchange x, Map<String, String> p) {
        String session = cookie(x, "MRHSession");
        if (session != null) {
            gatewaySessions.remove(session);
        }
        return ok(new JsonObject());
    }

    private Reply register(HttpExchange x, Map<String, String> p) throws IOException {
        Map<String, JsonElement> fields = fields(body(x));
        if (fields.containsKey("mail")) {
            fields.put("email", fields.remove("mail"));
        }
        String email = string(fields.get("email"));
        if (email == null || string(fields.get("password")) == null) {
            return error(400, "400001", "BlockingError", "E-mail and password are required");
        }
        if (userByEmail(email) != null) {
            return error(409, "409001", "Warning", "An account with this e-mail already exists");
        }
        JsonObject user = new JsonObject();
        int id = ids.incrementAndGet();
        user.addProperty("id", id);
        for (Map.Entry<String, JsonElement> f : fields.entrySet()) {
            user.add(f.getKey(), f.getValue());
        }
        user.remove("confirmPassword");
        user.addProperty("verified", false);
        user.addProperty("client", false);
        if (!user.has("language")) {
            user.addProperty("language", "en");
        }
        user.add("devices", new JsonArray());
        user.add("vehicles", new JsonArray());
        users.put(id, user);
        JsonObject reply = new JsonObject();
        reply.addProperty("userId", id);
        return ok(reply);
    }

    private Reply generateRegistrationCode(HttpExchange x, Map<String, String> p) {
        JsonObject user = users.get(intParam(p, "u"));
        if (user == null) {
            return error(404, "404001", "Warning", "Unknown user");
        }
        user.addProperty("registrationCode", String.format("%06d", random.nextInt(1_000_000)));
        user.addProperty("registrationChannel", p.get("channel"));
        return success();
    }

    private Reply verifyRegistrationCode(HttpExchange x, Map<String, String> p) throws IOException {
        JsonObject user = users.get(intParam(p, "u"));
        JsonObject body = body(x);
        if (user == null || !user.has("registrationCode")
                || !user.get("registrationCode").getAsString().equals(string(body.get("secureCode")))) {
            return error(400, "400001", "Warning", "The code is not valid");
        }
        user.addProperty("verified", true);
        user.remove("registrationCode");
        return success();
    }

    private Reply requestPasswordReset(HttpExchange x, Map<String, String> p) throws IOException {
        JsonObject user = userByEmail(string(body(x).get("email")));
        JsonObject reply = new JsonObject();
        if (user == null) {
            reply.addProperty("result", false);
            reply.addProperty("message", "No account is registered with this e-mail");
        } else {
            user.addProperty("resetToken", String.format("%06d", random.nextInt(1_000_000)));
            reply.addProperty("result", true);
            reply.addProperty("message", "A code has been sent to your e-mail");
        }
        return ok(reply);
    }

    private Reply verifyPasswordReset(HttpExchange x, Map<String, String> p) throws IOException {
        JsonObject body = body(x);
        JsonObject user = userByEmail(string(body.get("mail")));
        if (user == null || !user.has("resetToken")
                || !user.get("resetToken").getAsString().equals(string(body.get("token")))) {
            return error(400, "400001", "Warning", "The code is not valid");
        }
        user.addProperty("password", string(body.get("password")));
        user.remove("resetToken");
        return success();
    }

    private Reply privateLogin(HttpExchange x, Map<String, String> p) throws IOException {
        Integer id = gatewaySessions.get(cookie(x, "MRHSession"));
        JsonObject user = id == null ? null : users.get(id);
        if (user == null) {
            return sessionExpired();
        }
        JsonObject body = body(x);
        addDevice(user, body);
        JsonObject reply = new JsonObject();
        reply.addProperty("userId", id);
        reply.add("name", user.get("name"));
        reply.add("surname", user.get("surname"));
        // owning a seat makes a client, as the app's own pairing marks it
        reply.addProperty("client", user.get("client").getAsBoolean() || kits.values().stream().anyMatch(k -> k.get("owner").getAsInt() == id));
        reply.add("language", user.get("language"));
        return ok(reply).cookie("LtpaToken2=" + token());
    }

    private Reply userForm(HttpExchange x, Map<String, String> p) {
        JsonObject user = user(p);
        JsonObject form = data("user-form");
        for (JsonElement f : form.getAsJsonArray("fields")) {
            JsonObject field = f.getAsJsonObject();
            String key = field.get("key").getAsString();
            JsonElement value = user.get("lang".equals(key) ? "language" : "mail".equals(key) ? "email" : key);
            if (value != null) {
                field.add("value", value);
            }
        }
        return ok(form);
    }

    private Reply updateUser(HttpExchange x, Map<String, String> p) throws IOException {
        JsonObject user = user(p);
        Map<String, JsonElement> fields = fields(body(x));
        if (fields.containsKey("oldPassword") && string(fields.get("oldPassword")) != null) {
            if (!user.get("password").getAsString().equals(string(fields.get("oldPassword")))) {
                return error(400, "400001", "Warning", "The current password is wrong");
            }
        } else {
            fields.remove("password");
        }
        fields.remove("oldPassword");
        fields.remove("confirmPassword");
        fields.remove("email");
        fields.remove("mail");
        if (fields.containsKey("lang")) {
            fields.put("language", fields.remove("lang"));
        }
        for (Map.Entry<String, JsonElement> f : fields.entrySet()) {
            if (!f.getValue().isJsonNull() && !"".equals(string(f.getValue()))) {
                user.add(f.getKey(), f.getValue());
            }
        }
        return success();
    }

    private Reply deleteUser(HttpExchange x, Map<String, String> p) {
        JsonObject user = user(p);
        int id = user.get("id").getAsInt();
        users.remove(id);
        kits.values().removeIf(k -> k.get("owner").getAsInt() == id);
        invitations.values().removeIf(i -> i.get("owner").getAsInt() == id || id == i.get("delegateId").getAsInt());
        gatewaySessions.values().removeIf(v -> v == id);
        return success();
    }

    private Reply products(HttpExchange x, Map<String, String> p) {
        user(p);
        JsonArray products = new JsonArray();
        JsonObject seat = new JsonObject();
        seat.addProperty("active", true);
        seat.addProperty("displayName", "Car seat");
        seat.addProperty("name", "Seat");
        products.add(seat);
        return ok(products);
    }

    private Reply subscriptions(HttpExchange x, Map<String, String> p) {
        JsonObject reply = new JsonObject();
        reply.add("devices", user(p).getAsJsonArray("devices").deepCopy());
        return ok(reply);
    }

    private Reply addSubscription(HttpExchange x, Map<String, String> p) throws IOException {
        addDevice(user(p), body(x));
        return success();
    }

    private Reply deleteSubscription(HttpExchange x, Map<String, String> p) {
        JsonArray devices = user(p).getAsJsonArray("devices");
        for (int i = devices.size() - 1; i >= 0; i--) {
            if (devices.get(i).getAsString().equals(p.get("device"))) {
                devices.remove(i);
            }
        }
        return success();
    }

    private void addDevice(JsonObject user, JsonObject body) {
        JsonObject device = body.has("device") && body.get("device").isJsonObject() ? body.getAsJsonObject("device") : null;
        String deviceId = device == null ? null : string(device.get("deviceId"));
        JsonArray devices = user.getAsJsonArray("devices");
        if (deviceId != null && !devices.contains(new com.google.gson.JsonPrimitive(deviceId))) {
            devices.add(deviceId);
        }
    }

    private Reply feedbackPopup(HttpExchange x, Map<String, String> p) {
        JsonObject popup = data("feedback");
        // the popup is offered until the user has answered it once
        popup.addProperty("openPopup", !feedbacks.containsKey(user(p).get("id").getAsInt()));
        return ok(popup);
    }

    private Reply sendFeedback(HttpExchange x, Map<String, String> p) throws IOException {
        JsonObject body = body(x);
        if (!body.has("rating")) {
            return error(400, "400001", "Warning", "A rating is required");
        }
        feedbacks.put(user(p).get("id").getAsInt(), body);
        return success();
    }

    private Reply contact(HttpExchange x, Map<String, String> p) throws IOException {
        user(p);
        JsonObject body = body(x);
        if (string(body.get("description")) == null) {
            return error(400, "400001", "Warning", "A description is required");
        }
        contacts.add(body);
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("id", (long) contacts.size());
        return ok(reply);
    }

    private Reply claimLogs(HttpExchange x, Map<String, String> p) throws IOException {
        user(p);
        int claim = intParam(p, "claim");
        if (claim < 1 || claim > contacts.size()) {
            return error(404, "404001", "Warning", "Unknown claim");
        }
        byte[] logs = x.getRequestBody().readAllBytes();
        contacts.get(claim - 1).addProperty("logs", Base64.getEncoder().encodeToString(logs));
        return success();
    }

    private Reply customerActivation(HttpExchange x, Map<String, String> p) throws IOException {
        JsonObject user = user(p);
        Map<String, JsonElement> fields = fields(body(x));
        user.add("policyNumber", fields.get("policyNumber"));
        JsonObject reply = new JsonObject();
        JsonArray phones = new JsonArray();
        if (user.has("phone")) {
            phones.add(user.get("phone"));
        }
        reply.add("phones", phones);
        return ok(reply);
    }

    private Reply generateActivationCode(HttpExchange x, Map<String, String> p) {
        user(p).addProperty("activationCode", String.format("%06d", random.nextInt(1_000_000)));
        return success();
    }

    private Reply verifyActivationCode(HttpExchange x, Map<String, String> p) throws IOException {
        JsonObject user = user(p);
        JsonObject body = body(x);
        String code = string(body.has("secureCode") ? body.get("secureCode") : body.get("code"));
        if (!user.has("activationCode") || !user.get("activationCode").getAsString().equals(code)) {
            return error(400, "400001", "Warning", "The code is not valid");
        }
        user.addProperty("client", true);
        return success();
    }

    // endregion

    // region delegates

    private Reply invite(HttpExchange x, Map<String, String> p) throws IOException {
        JsonObject owner = user(p);
        JsonObject body = body(x);
        JsonObject kit = kits.get(intOf(string(body.get("telematicId"))));
        if (kit == null || kit.get("owner").getAsInt() != owner.get("id").getAsInt()) {
            return error(404, "404002", "Warning", "Unknown kit");
        }
        JsonObject delegate = body.getAsJsonObject("delegate");
        JsonObject delegateUser = delegate == null ? null : userByEmail(string(delegate.get("mail")));
        if (delegateUser == null) {
            return error(404, "404009", "Warning", "No account is registered with this e-mail");
        }
        if (delegateUser == owner) {
            return error(409, "409003", "Warning", "You cannot delegate yourself");
        }
        int max = seatSettings().get("maxDelegates").getAsInt();
        long count = invitations.values().stream().filter(i -> i.get("kitId").getAsInt() == kit.get("id").getAsInt()).count();
        if (count >= max) {
            return error(409, "409004", "Warning", "This seat already has the most delegates allowed");
        }
        JsonObject invitation = new JsonObject();
        int id = ids.incrementAndGet();
        invitation.addProperty("id", id);
        invitation.addProperty("status", "PENDING");
        invitation.addProperty("owner", owner.get("id").getAsInt());
        invitation.addProperty("delegateId", delegateUser.get("id").getAsInt());
        invitation.addProperty("kitId", kit.get("id").getAsInt());
        invitation.addProperty("invitationTimestamp", System.currentTimeMillis());
        invitation.addProperty("seenByDelegate", false);
        invitations.put(id, invitation);
        return success();
    }

    private Reply sentInvitations(HttpExchange x, Map<String, String> p) {
        int owner = user(p).get("id").getAsInt();
        JsonArray list = new JsonArray();
        for (JsonObject i : invitations.values()) {
            if (i.get("owner").getAsInt() == owner) {
                JsonObject dto = new JsonObject();
                dto.add("id", i.get("id"));
                dto.add("status", i.get("status"));
                dto.add("person", person(users.get(i.get("delegateId").getAsInt())));
                dto.add("kit", invitationKit(kits.get(i.get("kitId").getAsInt())));
                list.add(dto);
            }
        }
        return ok(list);
    }

    private Reply receivedInvitations(HttpExchange x, Map<String, String> p) {
        int me = user(p).get("id").getAsInt();
        JsonArray list = new JsonArray();
        for (JsonObject i : invitations.values()) {
            if (i.get("delegateId").getAsInt() == me) {
                i.addProperty("seenByDelegate", true);
                JsonObject dto = new JsonObject();
                dto.add("id", i.get("id"));
                dto.add("status", i.get("status"));
                dto.add("invitationTimestamp", i.get("invitationTimestamp"));
                dto.add("owner", person(users.get(i.get("owner").getAsInt())));
                dto.add("kit", invitationKit(kits.get(i.get("kitId").getAsInt())));
                list.add(dto);
            }
        }
        return ok(list);
    }

    private Reply badges(HttpExchange x, Map<String, String> p) {
        int me = user(p).get("id").getAsInt();
        int received = 0;
        int answered = 0;
        for (JsonObject i : invitations.values()) {
            if (i.get("delegateId").getAsInt() == me && !i.get("seenByDelegate").getAsBoolean()) {
                received++;
            }
            if (i.get("owner").getAsInt() == me && !"PENDING".equals(i.get("status").getAsString())
                    && !i.has("seenByOwner")) {
                answered++;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("manageDelegatesBadgeValue", answered);
        reply.addProperty("delegationsReceivedBadgeValue", received);
        return ok(reply);
    }

    private Reply resendInvitation(HttpExchange x, Map<String, String> p) {
        JsonObject invitation = ownInvitation(p);
        invitation.addProperty("status", "PENDING");
        invitation.addProperty("invitationTimestamp", System.currentTimeMillis());
        invitation.addProperty("seenByDelegate", false);
        return success();
    }

    private Reply deleteInvitation(HttpExchange x, Map<String, String> p) {
        invitations.remove(ownInvitation(p).get("id").getAsInt());
        return success();
    }

    private Reply deleteByDelegate(HttpExchange x, Map<String, String> p) {
        int owner = user(p).get("id").getAsInt();
        int delegate = intParam(p, "delegate");
        boolean removed = invitations.values().removeIf(i -> i.get("owner").getAsInt() == owner
                && i.get("delegateId").getAsInt() == delegate);
        return removed ? success() : error(404, "404001", "Warning", "Unknown delegate");
    }

    private Reply answerInvitation(HttpExchange x, Map<String, String> p) throws IOException {
        int me = user(p).get("id").getAsInt();
        JsonObject invitation = invitations.get(intParam(p, "inv"));
        if (invitation == null || invitation.get("delegateId").getAsInt() != me) {
            return error(404, "404001", "Warning", "Unknown invitation");
        }
        String status = string(body(x).get("status"));
        if (!"ACCEPTED".equals(status) && !"REJECTED".equals(status)) {
            return error(400, "400001", "Warning", "Unknown status");
        }
        invitation.addProperty("status", status);
        return success();
    }

    private Reply delegates(HttpExchange x, Map<String, String> p) {
        int owner = user(p).get("id").getAsInt();
        String kit = java.util.Arrays.stream(String.valueOf(x.getRequestURI().getQuery()).split("&"))
                .filter(q -> q.startsWith("removeKit=")).map(q -> q.substring("removeKit=".length())).findFirst().orElse(null);
        JsonArray list = new JsonArray();
        for (JsonObject i : invitations.values()) {
            int delegate = i.get("delegateId").getAsInt();
            // a person with a pending or accepted invitation on the kit to leave out is not offered
            boolean onKit = invitations.values().stream().anyMatch(j -> j.get("delegateId").getAsInt() == delegate
                    && j.get("kitId").getAsString().equals(kit) && !"REJECTED".equals(j.get("status").getAsString()));
            JsonObject person = person(users.get(delegate));
            if (i.get("owner").getAsInt() == owner && "ACCEPTED".equals(i.get("status").getAsString()) && !onKit
                    && !list.contains(person)) { // each person once, however many seats they share
                list.add(person);
            }
        }
        return ok(list);
    }

    private JsonObject ownInvitation(Map<String, String> p) {
        int owner = user(p).get("id").getAsInt();
        JsonObject invitation = invitations.get(intParam(p, "inv"));
        if (invitation == null || invitation.get("owner").getAsInt() != owner) {
            throw new Failure(error(404, "404001", "Warning", "Unknown invitation"));
        }
        return invitation;
    }

    private JsonObject person(JsonObject user) {
        JsonObject person = new JsonObject();
        if (user != null) {
            person.add("id", user.get("id"));
            person.add("firstName", user.get("name"));
            person.add("lastName", user.get("surname"));
            person.add("mail", user.get("email"));
        }
        return person;
    }

    private JsonObject invitationKit(JsonObject kit) {
        JsonObject dto = new JsonObject();
        if (kit != null) {
            dto.add("kitName", kit.get("name"));
            dto.addProperty("kitTspId", kit.get("id").getAsString());
            dto.addProperty("product", "Seat");
            dto.addProperty("telematicId", kit.get("id").getAsString());
        }
        return dto;
    }

    // endregion

    // region kits and seats

    private Reply kitList(HttpExchange x, Map<String, String> p) {
        int me = user(p).get("id").getAsInt();
        JsonArray list = new JsonArray();
        for (JsonObject kit : kits.values()) {
            if (canSee(me, kit)) {
                list.add(kitWs(kit));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("kits", list);
        // the app reads the list's version as the user's number of emergency contacts
        reply.addProperty("version", friends.getOrDefault(me, new JsonArray()).size());
        return ok(reply);
    }

    private JsonArray kitWsList(JsonObject kit) {
        JsonArray list = new JsonArray();
        list.add(kitWs(kit));
        return list;
    }

    private JsonObject kitWs(JsonObject kit) {
        JsonObject owner = users.get(kit.get("owner").getAsInt());
        JsonArray fields = new JsonArray();
        field(fields, "name", kit.get("name"));
        field(fields, "activationStatus", kit.get("activationStatus"));
        field(fields, "seatCode", kit.get("seatCode"));
        field(fields, "creationDate", kit.get("creationDate"));
        field(fields, "iotFirmware.currentVersion", kit.get("firmware"));
        field(fields, "iotFirmware.lastVersion", seatSettings().get("firmwareLastVersion"));
        // every seat has a service subscription of a year from its pairing, and the vehicle it sits in (none yet)
        field(fields, "serviceType.type", new com.google.gson.JsonPrimitive("STANDARD"));
        field(fields, "serviceType.expirationDate", new com.google.gson.JsonPrimitive(kit.get("creationDate").getAsLong() + 365L * 24 * 3600 * 1000));
        field(fields, "currentVehicle.id", kit.has("vehicleId") ? kit.get("vehicleId") : new com.google.gson.JsonPrimitive(""));
        field(fields, "currentVehicle.description", kit.has("vehicleDescription") ? kit.get("vehicleDescription") : new com.google.gson.JsonPrimitive(""));
        field(fields, "events.unreadNotifications", new com.google.gson.JsonPrimitive(events.getOrDefault(kit.get("id").getAsInt(), List.of()).size()));
        if (owner != null) {
            field(fields, "owner.id", owner.get("id"));
            field(fields, "owner.firstName", owner.get("name"));
            field(fields, "owner.lastName", owner.get("surname"));
        }
        JsonObject ws = new JsonObject();
        ws.add("id", kit.get("id"));
        ws.addProperty("kitType", "Seat");
        ws.add("fields", fields);
        return ws;
    }

    private static void field(JsonArray fields, String key, JsonElement value) {
        if (value != null && !value.isJsonNull()) {
            JsonObject f = new JsonObject();
            f.addProperty("key", key);
            f.add("value", value);
            fields.add(f);
        }
    }

    private Reply kitForm(HttpExchange x, Map<String, String> p) {
        JsonObject kit = ownKit(p);
        JsonObject form = data("kit-form");
        for (JsonElement f : form.getAsJsonArray("fields")) {
            JsonObject field = f.getAsJsonObject();
            JsonElement value = kit.get(field.get("key").getAsString());
            if (value != null) {
                field.add("value", value);
            }
        }
        return ok(form);
    }

    private Reply updateKitForm(HttpExchange x, Map<String, String> p) throws IOException {
        JsonObject kit = ownKit(p);
        Map<String, JsonElement> fields = fields(body(x));
        String name = string(fields.get("name"));
        if (name == null || name.trim().isEmpty()) {
            return error(400, "400001", "Warning", "A name is required");
        }
        kit.addProperty("name", name.trim());
        return success();
    }

    private Reply connectableDevices(HttpExchange x, Map<String, String> p) throws IOException {
        int me = user(p).get("id").getAsInt();
        JsonArray seats = body(x).getAsJsonArray("seats");
        JsonArray reply = new JsonArray();
        if (seats != null) {
            for (JsonElement s : seats) {
                String code = string(s.getAsJsonObject().get("code"));
                boolean takenByOther = kits.values().stream().anyMatch(k -> code != null
                        && code.equalsIgnoreCase(string(k.get("seatCode"))) && k.get("owner").getAsInt() != me);
                JsonObject seat = new JsonObject();
                seat.addProperty("code", code);
                seat.addProperty("connectable", code != null && !takenByOther);
                reply.add(seat);
            }
        }
        JsonObject list = new JsonObject();
        list.add("seats", reply);
        return ok(list);
    }

    private Reply addSeatKit(HttpExchange x, Map<String, String> p) throws IOException {
        int me = user(p).get("id").getAsInt();
        JsonObject body = body(x);
        String seatCode = string(body.get("seatCode"));
        if (seatCode == null) {
            return error(400, "400001", "Warning", "The seat code is required");
        }
        for (JsonObject kit : kits.values()) {
            if (seatCode.equalsIgnoreCase(string(kit.get("seatCode")))) {
                if (kit.get("owner").getAsInt() != me) {
                    return error(409, "409001", "Warning", "This seat belongs to another account");
                }
                // pairing an own seat again keeps its kit
                kit.add("name", body.get("name"));
                kit.add("firmware", body.get("iotFirmwareCurrentVersion"));
                return ok(kitId(kit));
            }
        }
        JsonObject kit = new JsonObject();
        int id = ids.incrementAndGet();
        kit.addProperty("id", id);
        kit.addProperty("owner", me);
        kit.add("name", body.get("name"));
        kit.addProperty("seatCode", seatCode);
        kit.add("deviceId", body.get("deviceId"));
        kit.add("firmware", body.get("iotFirmwareCurrentVersion"));
        kit.addProperty("activationStatus", "P");
        kit.addProperty("creationDate", System.currentTimeMillis());
        kit.addProperty("plugId", "plug-" + id);
        kit.addProperty("authPass", token());
        kits.put(id, kit);
        return ok(kitId(kit));
    }

    private static JsonObject kitId(JsonObject kit) {
        JsonObject reply = new JsonObject();
        reply.add("id", kit.get("id"));
        return reply;
    }

    private Reply updateSeatKit(HttpExchange x, Map<String, String> p) throws IOException {
        JsonObject kit = ownKit(p);
        JsonObject body = body(x);
        for (String key : new String[]{"activationStatus", "isLocalizationActivated", "isNotificationActivated"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                kit.add(key, body.get(key));
            }
        }
        return ok(kitId(kit));
    }

    private Reply lightAssociation(HttpExchange x, Map<String, String> p) throws IOException {
        JsonObject kit = visibleKit(p);
        String seatCode = string(body(x).get("seatCode"));
        if (seatCode == null || !seatCode.equalsIgnoreCase(string(kit.get("seatCode")))) {
            return error(409, "409001", "Warning", "This seat does not belong to the kit");
        }
        kit.addProperty("deviceId", p.get("device"));
        kit.addProperty("activationStatus", "A");
        return success();
    }

    private Reply updateIotFirmware(HttpExchange x, Map<String, String> p) throws IOException {
        JsonObject kit = visibleKit(p);
        JsonObject body = body(x);
        if (body.has("success") && body.get("success").getAsBoolean()) {
            kit.add("firmware", body.get("currentVersion"));
            kit.add("firmwareUpdate", body.get("lastUpdate"));
            addEvent(kit, user(p), "firmwareupgraded", "Firmware", string(body.get("currentVersion")));
        }
        return success();
    }

    private Reply firmwareVersion(HttpExchange x, Map<String, String> p) {
        visibleKit(p);
        JsonObject reply = new JsonObject();
        reply.add("lastVersion", seatSettings().get("firmwareLastVersion"));
        return ok(reply);
    }

    private Reply firmwareStream(HttpExchange x, Map<String, String> p) throws IOException {
        visibleKit(p);
        try (InputStream in = BackendServer.class.getResourceAsStream("firmware.bin")) {
            if (in == null) {
                return error(404, "404001", "Warning", "No firmware available");
            }
            return new Reply(200, in.readAllBytes(), "application/octet-stream");
        }
    }

    private static Reply page(String file, String type) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream(file)) {
            return new Reply(200, in.readAllBytes(), type);
        }
    }

    private Reply tspAuth(HttpExchange x, Map<String, String> p) {
        JsonObject kit = visibleKit(p);
        JsonObject reply = new JsonObject();
        reply.add("plugId", kit.get("plugId"));
        reply.add("authPass", kit.get("authPass"));
        return ok(reply);
    }

    private JsonObject friendList(Map<String, String> p) {
        JsonObject reply = new JsonObject();
        reply.add("friends", friends.computeIfAbsent(user(p).get("id").getAsInt(), k -> new JsonArray()).deepCopy());
        return reply;
    }

    private Reply replaceFriends(HttpExchange x, Map<String, String> p) throws IOException {
        int me = user(p).get("id").getAsInt();
        JsonArray given = body(x).getAsJsonArray("friends");
        JsonArray stored = new JsonArray();
        if (given != null) {
            for (JsonElement f : given) {
                JsonObject friend = f.getAsJsonObject().deepCopy();
                String phone = string(friend.get("phone"));
                if (phone == null || !phone.matches("\\+?[0-9 ]{6,20}")) {
                    return error(400, "400001", "Warning", "Phone number not valid: " + phone);
                }
                if (!friend.has("id") || friend.get("id").isJsonNull() || friend.get("id").getAsLong() == 0) { // the app sends 0 for a new one
                    friend.addProperty("id", (long) ids.incrementAndGet());
                }
                stored.add(friend);
            }
        }
        friends.put(me, stored);
        return ok(friendList(p));
    }

    private Reply deleteFriend(HttpExchange x, Map<String, String> p) {
        JsonArray list = friends.computeIfAbsent(user(p).get("id").getAsInt(), k -> new JsonArray());
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsJsonObject().get("id").getAsString().equals(p.get("friend"))) {
                list.remove(i);
                return success();
            }
        }
        return error(404, "404001", "Warning", "Unknown contact");
    }

    private Reply alarmEvent(HttpExchange x, Map<String, String> p, String type) throws IOException {
        JsonObject user = user(p);
        JsonObject body = body(x);
        if (!body.has("data")) {
            // alarm feedback ({alarmDate, messageId}): the user's answer to an alarm message
            if (!body.has("messageId")) {
                return error(400, "400001", "Warning", "The message id is required");
            }
            feedbacks.computeIfAbsent(-user.get("id").getAsInt(), k -> new JsonObject()).add(string(body.get("messageId")), body);
            return success();
        }
        // seat logs ({data:{lg:[{kID, typ, etyp, ...}]}}): one event per log on its kit
        JsonArray logs = body.getAsJsonObject("data").getAsJsonArray("lg");
        if (logs == null || logs.size() == 0) {
            return error(400, "400001", "Warning", "No log");
        }
        for (JsonElement l : logs) {
            JsonObject log = l.getAsJsonObject();
            JsonObject kit = kits.get(intOf(string(log.get("kID"))));
            if (kit == null || !canSee(user.get("id").getAsInt(), kit)) {
                return error(404, "404002", "Warning", "Unknown kit");
            }
            addEvent(kit, user, type, string(log.get("etyp")) != null ? string(log.get("etyp")) : type, string(log.get("typ")));
        }
        return success();
    }

    /** An event in the kit's history, by the user whose phone reported it. */
    private void addEvent(JsonObject kit, JsonObject user, String type, String title, String description) {
        JsonObject event = new JsonObject();
        event.addProperty("datetime", System.currentTimeMillis());
        event.addProperty("type", type);
        event.addProperty("title", title);
        event.addProperty("description", description);
        event.addProperty("userFullName", string(user.get("name")) + " " + string(user.get("surname")));
        event.addProperty("userId", user.get("id").getAsInt());
        events.computeIfAbsent(kit.get("id").getAsInt(), k -> new ArrayList<>()).add(event);
    }

    private Reply kitEvents(HttpExchange x, Map<String, String> p) {
        int me = user(p).get("id").getAsInt();
        JsonObject kit = visibleKit(p);
        JsonArray own = new JsonArray();
        JsonArray other = new JsonArray();
        for (JsonObject e : events.getOrDefault(kit.get("id").getAsInt(), List.of())) {
            JsonObject dto = e.deepCopy();
            dto.remove("userId");
            (e.get("userId").getAsInt() == me ? own : other).add(dto);
        }
        JsonObject reply = new JsonObject();
        reply.add("ownEvents", own);
        reply.add("otherEvents", other);
        return ok(reply);
    }

    private JsonObject seatSettings() {
        return data("seat-settings");
    }

    private boolean canSee(int userId, JsonObject kit) {
        if (kit.get("owner").getAsInt() == userId) {
            return true;
        }
        int kitId = kit.get("id").getAsInt();
        return invitations.values().stream().anyMatch(i -> i.get("kitId").getAsInt() == kitId
                && i.get("delegateId").getAsInt() == userId && "ACCEPTED".equals(i.get("status").getAsString()));
    }

    private JsonObject visibleKit(Map<String, String> p) {
        JsonObject kit = kits.get(intParam(p, "kit"));
        if (kit == null || !canSee(user(p).get("id").getAsInt(), kit)) {
            throw new Failure(error(404, "404002", "Warning", "Unknown kit"));
        }
        return kit;
    }

    private JsonObject ownKit(Map<String, String> p) {
        JsonObject kit = kits.get(intParam(p, "kit"));
        if (kit == null || kit.get("owner").getAsInt() != user(p).get("id").getAsInt()) {
            throw new Failure(error(404, "404002", "Warning", "Unknown kit"));
        }
        return kit;
    }

    // endregion

    // region images

    private Reply image(JsonElement stored) {
        if (stored == null || stored.isJsonNull()) {
            return error(404, "404013", "Informational", "No image");
        }
        return ok(stored);
    }

    private Reply storeImage(JsonObject owner, HttpExchange x) throws IOException {
        JsonObject image = body(x);
        if (string(image.get("image")) == null) {
            return error(400, "400001", "Warning", "The image is empty");
        }
        owner.add(owner.has("seatCode") ? "image" : "photo", image);
        return success();
    }

    // endregion

    // region plumbing

    private interface Handler {
        Reply handle(HttpExchange exchange, Map<String, String> params) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(path.substring(last)));
            pattern = Pattern.compile(regex.toString());
        }
    }

    private static final class Reply {
        final int status;
        final byte[] body;
        final String type;
        final List<String> cookies = new ArrayList<>();

        Reply(int status, String json) {
            this(status, json.getBytes(StandardCharsets.UTF_8), "application/json");
        }

        Reply(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }

        Reply cookie(String cookie) {
            cookies.add(cookie);
            return this;
        }
    }

    /** Ends a request early with an error reply. */
    private static final class Failure extends RuntimeException {
        final Reply reply;

        Failure(Reply reply) {
            this.reply = reply;
        }
    }

    private void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void handle(HttpExchange x) throws IOException {
        if (STOP.equals(x.getRequestURI().getPath())) {
            x.sendResponseHeaders(204, -1);
            x.close();
            http.stop(0);
            return;
        }
        Reply reply;
        try {
            reply = dispatch(x);
        } catch (Failure f) {
            reply = f.reply;
        } catch (RuntimeException e) {
            reply = error(500, "500500", "ErrorRetry", String.valueOf(e));
        }
        for (String c : reply.cookies) {
            x.getResponseHeaders().add("Set-Cookie", c);
        }
        x.getResponseHeaders().set("Content-Type", reply.type);
        x.getResponseHeaders().set("Cache-Control", "no-store");
        x.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private synchronized Reply dispatch(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (m.matches()) {
                pathKnown = true;
                if (!route.method.equals(x.getRequestMethod())) {
                    continue;
                }
                Map<String, String> params = new HashMap<>();
                for (int i = 0; i < route.names.size(); i++) {
                    params.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
                }
                if (path.startsWith(API + "priv/") || path.startsWith(API + "UPLOAD/")) {
                    Integer sessionUser = gatewaySessions.get(cookie(x, "MRHSession"));
                    if (sessionUser == null) {
                        return sessionExpired();
                    }
                    if (params.containsKey("u") && intParam(params, "u") != sessionUser) {
                        return error(403, "403999", "AccessDenied", "Access denied");
                    }
                }
                return route.handler.handle(x, params);
            }
        }
        return pathKnown ? error(405, "405405", "BlockingError", "Method not allowed")
                : error(404, "404404", "BlockingError", "Not found: " + path);
    }

    /** The gateway's answer when its session is missing or expired: the app logs in again. */
    private static Reply sessionExpired() {
        return new Reply(403, "{\"errorCode\":\"403003\",\"errorMessage\":\"session expired\"}");
    }

    private JsonObject user(Map<String, String> p) {
        JsonObject user = users.get(intParam(p, "u"));
        if (user == null) {
            throw new Failure(error(404, "404001", "Warning", "Unknown user"));
        }
        return user;
    }

    private JsonObject userByEmail(String email) {
        if (email == null) {
            return null;
        }
        for (JsonObject u : users.values()) {
            if (email.trim().equalsIgnoreCase(string(u.get("email")))) {
                return u;
            }
        }
        return null;
    }

    private Reply ok(JsonElement payload) {
        JsonObject envelope = new JsonObject();
        envelope.add("bdy", payload);
        return new Reply(200, gson.toJson(envelope));
    }

    private Reply success() {
        JsonObject s = new JsonObject();
        s.addProperty("success", true);
        return ok(s);
    }

    private Reply error(int status, String code, String type, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("errorType", type);
        error.addProperty("layer", "CORE");
        error.addProperty("message", message);
        error.addProperty("text", message);
        error.addProperty("UUID", UUID.randomUUID().toString());
        JsonObject failure = new JsonObject();
        failure.add("errorObj", error);
        JsonObject envelope = new JsonObject();
        envelope.add("bdy", failure);
        return new Reply(status, gson.toJson(envelope));
    }

    private JsonObject data(String name) {
        try (InputStream in = BackendServer.class.getResourceAsStream(name + ".json")) {
            if (in == null) {
                throw new IllegalStateException("missing data file " + name + ".json");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject body(HttpExchange x) throws IOException {
        String text = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (text.isBlank()) {
            return new JsonObject();
        }
        JsonElement parsed = JsonParser.parseString(text);
        return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    /** A submitted form ({"fields":[{"key":..,"value":..}]}) as key to value. */
    private static Map<String, JsonElement> fields(JsonObject body) {
        Map<String, JsonElement> map = new LinkedHashMap<>();
        JsonArray fields = body.getAsJsonArray("fields");
        if (fields != null) {
            for (JsonElement f : fields) {
                JsonObject field = f.getAsJsonObject();
                if (field.has("key")) {
                    map.put(field.get("key").getAsString(), field.has("value") ? field.get("value") : com.google.gson.JsonNull.INSTANCE);
                }
            }
        }
        return map;
    }

    private static Map<String, String> form(HttpExchange x) throws IOException {
        Map<String, String> map = new HashMap<>();
        String text = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static String cookie(HttpExchange x, String name) {
        for (String header : x.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String part : header.split(";")) {
                String c = part.trim();
                if (c.startsWith(name + "=")) {
                    return c.substring(name.length() + 1);
                }
            }
        }
        return null;
    }

    private static String string(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return s.isEmpty() ? null : s;
    }

    private static int intParam(Map<String, String> p, String name) {
        return intOf(p.get(name));
    }

    private static int intOf(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }

    private String token() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    // endregion
}
