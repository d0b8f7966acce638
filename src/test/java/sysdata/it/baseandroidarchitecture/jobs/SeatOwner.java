/*
 * Signs up test users on the backend over HTTP and turns their session into the app's saved
 * preferences. signUp() registers a user, then generates and verifies the registration code, which
 * it reads from BackendServer. It then logs in through the gateway form and the API, collecting
 * every Set-Cookie header in the owner's list. Later call()s send those cookies and return the
 * reply's "bdy" element, failing with the whole reply when it is missing. logIn() copies the
 * cookies and credentials into PreferencesManager, so it must follow signUp() and come before the
 * app reads the session.
 */
package sysdata.it.baseandroidarchitecture.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import androidx.lifecycle.LiveData;

import backend.BackendServer;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;

/**
 * A user of the backend replacement, signed up and verified over HTTP; logIn() leaves the app's
 * preferences as the app's own login leaves them. Other calls play the server side (another
 * user's actions, reading what the server holds).
 */
final class SeatOwner {
    /**
     * Base of every REST path; call() puts it in front of the path it is given.
     */
    static final String API = "http://localhost:8089/alfaseat/services/OID/seat/rest/";
    /**
     * Counts sign-ups; together with nanoTime it keeps each email distinct, such as anna1 followed
     * by the nanos value.
     */
    private static int users;

    final int id;
    final String email;
    final String name;
    /**
     * Every Set-Cookie value received for this user, with its attributes; values are only ever
     * added, so a cookie sent twice is held twice.
     */
    private final List<String> cookies = new ArrayList<>();

    private SeatOwner(int id, String email, String name) {
        this.id = id;
        this.email = email;
        this.name = name;
    }

    static SeatOwner signUp(String name) throws IOException {
        // The backend handle is needed for registrationCode(id) below.
        BackendServer backend = BackendServer.start(8089);
        String email = name.toLowerCase() + (++users) + "." + System.nanoTime() + "@example.org";
        JsonObject form = new JsonObject();
        JsonArray fields = new JsonArray();
        for (String[] kv : new String[][]{{"email", email}, {"password", "Secret-12"}, {"name", name}, {"surname", "Rossi"}}) {
            JsonObject f = new JsonObject();
            f.addProperty("key", kv[0]);
            f.addProperty("value", kv[1]);
            fields.add(f);
        }
        form.add("fields", fields);
        // Registration returns the new userId inside bdy; fresh cookie lists are passed because
        // nothing is kept before login.
        int id = bdy(request("POST", API + "public/v1/registration", form.toString(), "application/json", new ArrayList<>()))
                .getAsJsonObject().get("userId").getAsInt();
        request("POST", API + "public/v1/registration/" + id + "/registration-code/generate/email", "{}", "application/json", new ArrayList<>());
        // Verification uses the code read straight from the backend.
        request("POST", API + "public/v1/registration/" + id + "/registration-code/verify",
                "{\"secureCode\":\"" + backend.registrationCode(id) + "\"}", "application/json", new ArrayList<>());
        SeatOwner owner = new SeatOwner(id, email, name);
        // The gateway form login stores its cookies in owner.cookies, and the API login after it
        // sends them.
        request("POST", "http://localhost:8089/alfaseat/login", "username=" + email + "&password=Secret-12",
                "application/x-www-form-urlencoded", owner.cookies);
        request("POST", API + "priv/v1/user/login", "{}", "application/json", owner.cookies);
        return owner;
    }

    /** The session the app's login saves: gateway and LTPA cookies, credentials, user id. */
    SeatOwner logIn() {
        // Saves credentials, the three session cookies and the user id; a cookie missing from the
        // replies is saved as null.
        PreferencesManager.setSavedCredentialsUsername(email);
        PreferencesManager.setSavedCredentialsPassword("Secret-12");
        PreferencesManager.setSavedTokenLastMRHSession(cookie("LastMRH_Session="));
        PreferencesManager.setSavedTokenMRHSession(cookie("MRHSession="));
        PreferencesManager.setSavedTokenLTPA2(cookie("LtpaToken2="));
        PreferencesManager.setSavedUserId(String.valueOf(id));
        PreferencesManager.setSavedName(name);
        return this;
    }

    /** A seat kit of this user on the server, as pairing leaves it; returns its id. */
    int addSeat(String seatCode, String kitName) throws IOException {
        // The new kit's id comes back as bdy.id.
        return call("POST", "priv/v2/user/" + id + "/product/seat/kits",
                "{\"seatCode\":\"" + seatCode + "\",\"name\":\"" + kitName + "\"}").getAsJsonObject().get("id").getAsInt();
    }

    /** The payload ("bdy") of a call to the backend as this user. */
    JsonElement call(String method, String path, String json) throws IOException {
        return bdy(request(method, API + path, json, "application/json", cookies));
    }

    /**
     * First stored cookie starting with prefix, cut to its name=value part: "MRHSession=abc;
     * path=/" gives "MRHSession=abc". Returns null when none matches.
     */
    private String cookie(String prefix) {
        for (String c : cookies) {
            if (c != null && c.startsWith(prefix)) {
                return c.split(";")[0];
            }
        }
        return null;
    }

    private static JsonElement bdy(String reply) {
        // A reply that is not a JSON object makes getAsJsonObject throw before the check.
        JsonElement bdy = JsonParser.parseString(reply).getAsJsonObject().get("bdy");
        if (bdy == null) {
            // Failing with the raw reply shows the server's answer in the test output.
            throw new AssertionError(reply);
        }
        return bdy;
    }

    private static String request(String method, String url, String body, String type, List<String> cookies)
            throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", type);
        // Only the name=value part of each stored cookie is sent, joined with "; ".
        List<String> sent = new ArrayList<>();
        for (String cookie : cookies) {
            sent.add(cookie.split(";")[0]);
        }
        if (!sent.isEmpty()) {
            c.setRequestProperty("Cookie", String.join("; ", sent));
        }
        // A null body sends no content.
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getHeaderFields completes the exchange and reads the headers; Set-Cookie values go into
        // the same list the caller passed, so the owner's list grows with each reply.
        c.getHeaderFields().forEach((name, values) -> {
            if ("Set-Cookie".equalsIgnoreCase(name)) {
                cookies.addAll(values);
            }
        });
        // Status 400 or above is read from the error stream; a missing stream gives "{}", which
        // bdy() then rejects.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return in == null ? "{}" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Whether a view model's resource has come back from its use case (success or failure). */
    static boolean settled(LiveData<? extends Resource<?>> live) {
        // False while no value has arrived or the status is still RUNNING.
        return live.getValue() != null && live.getValue().status != Resource.Status.RUNNING;
    }

    /** Idles the main looper while the app's IO threads talk to the backend, until done() holds. */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of idling the main looper and sleeping 50 ms, about five seconds,
        // returning false instead of throwing when done() never holds.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
