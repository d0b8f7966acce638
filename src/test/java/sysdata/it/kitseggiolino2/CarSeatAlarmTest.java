package sysdata.it.kitseggiolino2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import alfa.infinmedia.com.babypad.BlueTooth.BabyPadDevice;
import alfa.infinmedia.com.babypad.BlueTooth.IBabyPadDeviceListener;
import backend.BackendServer;
import N4.e_2;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.kitseggiolino2.di.dagger.Injection;
import sysdata.it.kitseggiolino2.di.dagger.SeggiolinoComponent;
import sysdata.it.kitseggiolino2.service.StopAlarmReceiver;
import sysdata.it.kitseggiolino2.ui.activity.AlarmActivity;

/**
 * The child-left-in-car alarm, from the app's start (MainApplication builds the graph): the seat
 * manager gets the cushion's callbacks as the BLE library delivers them, the backend replacement
 * takes the seat's reports and the push SDK stand-in hands the server's pushes to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class CarSeatAlarmTest {
    private static final String API = "http://localhost:8089/alfaseat/services/OID/seat/rest/";
    private static int seats;
    private static final int ALARM_NOTIFICATION = 2;

    private Application app;
    private SeggiolinoComponent component;
    private int userId;
    private long kitId;
    /** each test pairs its own seat: the backend replacement keeps its state for the whole run */
    private final String MAC = String.format("C4:7F:51:00:00:%02X", ++seats);

    @Before
    public void setUp() throws Exception {
        BackendServer.start(8089);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT);
        app.getSystemService(BluetoothManager.class).getAdapter().enable();
        // the phone is in a pocket: the app is in the background
        CoreApplicationContext.setEnabled(true);
        signUpWithSeat();
        component = Injection.component;
        component.getCarSeatLogicManager();
        idle();
    }

    @Test
    public void childLeftOnTheSeatIsReportedToTheServerAndItsAlarmPushRaisesTheAlarm() throws Exception {
        IBabyPadDeviceListener cushion = connectCushion(true);

        cushion.onDisconnected(MAC);
        idle();

        assertTrue("disconnection reported", waitForEvent("disconnection"));
        push("alarm");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra(AlarmActivity.startAlarmExtra, false));
        assertNotNull(shadowOf(notifications()).getNotification(ALARM_NOTIFICATION));
    }

    @Test
    public void noDisconnectionIsReportedWhenNoChildIsOnTheSeat() throws Exception {
        IBabyPadDeviceListener cushion = connectCushion(false);

        cushion.onDisconnected(MAC);
        idle();

        assertFalse(waitForEvent("disconnection"));
    }

    @Test
    public void stopPushStopsTheAlarm() throws Exception {
        connectCushion(true);
        push("alarm");
        shadowOf(app).clearNextStartedActivities();

        push("stop");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertTrue(started.getBooleanExtra(AlarmActivity.stopAlarmExtra, false));
        assertNull(shadowOf(notifications()).getNotification(ALARM_NOTIFICATION));
        assertEquals(app.getString(sysdata.it.kitseggiolino.R.string.stop_alarm_info_notification_title),
                shadowOf(shadowOf(notifications()).getNotification(100)).getContentTitle().toString());
    }

    @Test
    public void stopActionOfTheAlarmNotificationStopsTheAlarm() throws Exception {
        IBabyPadDeviceListener cushion = connectCushion(true);
        cushion.onDisconnected(MAC);
        idle();
        push("alarm");
        shadowOf(app).clearNextStartedActivities();

        new StopAlarmReceiver().onReceive(app,
                new Intent(app, StopAlarmReceiver.class).putExtra("notificationId", ALARM_NOTIFICATION));
        idle();

        assertNull(shadowOf(notifications()).getNotification(ALARM_NOTIFICATION));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertTrue(started.getBooleanExtra(AlarmActivity.stopAlarmExtra, false));
    }

    // --- the cushion, as the BLE library reports it to the seat manager

    private IBabyPadDeviceListener connectCushion(boolean childOnSeat) throws Exception {
        CarSeatBleManager ble = component.getCarSeatBleManager();
        ble.putMacKitId(MAC, kitId);
        this.<Map<String, BabyPadDevice>>field(ble, "mapMacDevice").put(MAC, new Cushion());
        IBabyPadDeviceListener cushion = field(ble, "babyPadConnectionListener");
        cushion.onConnectedSuccesses(MAC);
        cushion.onBatteryInfoReturn(MAC, "80");
        cushion.onSystemIDReturn(MAC, "1.0.0");
        cushion.onPressureValueReturn(MAC, childOnSeat ? "1" : "0");
        idle();
        return cushion;
    }

    @SuppressWarnings("unchecked")
    private <T> T field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    /** The pad object of the BLE library: the calls the seat manager makes on it go nowhere. */
    private static final class Cushion implements BabyPadDevice {
        @Override public void setBabyPadDeviceListener(IBabyPadDeviceListener listener) { }
        @Override public String getName() { return "AlfaPad 01"; }
        @Override public String getAddress() { return "C4:7F:51:00:00:00"; }
        @Override public void subscriptPressureSensor(Context context) { }
        @Override public void getSystemID(Context context) { }
        @Override public void getManufacturerName(Context context) { }
        @Override public void startOTA(Context context, File file) { }
        @Override public void getModelNumber(Context context) { }
        @Override public void disconnect(Context context) { }
        @Override public void connect(Context context) { }
        @Override public void hardDisconnect() { }
    }

    // --- the server side

    private void push(String type) throws Exception {
        Bundle message = new Bundle();
        message.putString("notificationType", type);
        message.putString("kitId", String.valueOf(kitId));
        message.putString("alertTitle", "Seat");
        message.putString("alert", "Seat " + type);
        e_2.deliver(app, message);
        idle();
    }

    private boolean waitForEvent(String type) throws Exception {
        for (int i = 0; i < 30; i++) {
            JsonObject events = call("GET", "priv/v1/user/" + userId + "/kits/" + kitId + "/events", null)
                    .getAsJsonObject("bdy");
            for (com.google.gson.JsonElement e : events.getAsJsonArray("ownEvents")) {
                if (type.equals(e.getAsJsonObject().get("type").getAsString())) {
                    return true;
                }
            }
            Thread.sleep(100);
            idle();
        }
        return false;
    }

    /** A user signed up, verified and logged in as the app's login leaves it, with one seat kit. */
    private void signUpWithSeat() throws Exception {
        String email = "parent" + System.nanoTime() + "@example.org";
        JsonObject form = new JsonObject();
        JsonArray fields = new JsonArray();
        for (String[] kv : new String[][]{{"email", email}, {"password", "Secret-12"}, {"name", "Anna"}}) {
            JsonObject f = new JsonObject();
            f.addProperty("key", kv[0]);
            f.addProperty("value", kv[1]);
            fields.add(f);
        }
        form.add("fields", fields);
        userId = call("POST", "public/v1/registration", form.toString()).getAsJsonObject("bdy").get("userId").getAsInt();
        call("POST", "public/v1/registration/" + userId + "/registration-code/generate/email", "{}");
        call("POST", "public/v1/registration/" + userId + "/registration-code/verify",
                "{\"secureCode\":\"" + BackendServer.start(8089).registrationCode(userId) + "\"}");
        List<String> cookies = new ArrayList<>();
        request("POST", "http://localhost:8089/alfaseat/login", "username=" + email + "&password=Secret-12",
                "application/x-www-form-urlencoded", cookies);
        PreferencesManager.setSavedTokenLastMRHSession(cookie(cookies, "LastMRH_Session="));
        PreferencesManager.setSavedTokenMRHSession(cookie(cookies, "MRHSession="));
        request("POST", API + "priv/v1/user/login", "{}", "application/json", cookies);
        PreferencesManager.setSavedTokenLTPA2(cookie(cookies, "LtpaToken2="));
        PreferencesManager.setSavedUserId(String.valueOf(userId));
        JsonObject kit = call("POST", "priv/v2/user/" + userId + "/product/seat/kits",
                "{\"seatCode\":\"" + MAC + "\",\"name\":\"Family car\"}");
        assertNotNull(kit.toString(), kit.getAsJsonObject("bdy"));
        kitId = kit.getAsJsonObject("bdy").get("id").getAsLong();
    }

    private JsonObject call(String method, String path, String json) throws IOException {
        List<String> cookies = new ArrayList<>();
        cookies.add(PreferencesManager.getSavedTokenMRHSession());
        return JsonParser.parseString(request(method, API + path, json, "application/json", cookies)).getAsJsonObject();
    }

    private static String cookie(List<String> cookies, String prefix) {
        return cookies.stream().filter(c -> c != null && c.startsWith(prefix)).findFirst().orElse(null);
    }

    private static String request(String method, String url, String body, String type, List<String> cookies)
            throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", type);
        String cookieHeader = String.join("; ", cookies.stream().filter(x -> x != null).toArray(String[]::new));
        if (!cookieHeader.isEmpty()) {
            c.setRequestProperty("Cookie", cookieHeader);
        }
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        c.getHeaderFields().forEach((name, values) -> {
            if ("Set-Cookie".equalsIgnoreCase(name)) {
                cookies.addAll(values);
            }
        });
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return in == null ? "{}" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private NotificationManager notifications() {
        return app.getSystemService(NotificationManager.class);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
