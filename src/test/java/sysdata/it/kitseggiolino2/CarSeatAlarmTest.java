/*
 * Runs the child-left-in-car alarm end to end under Robolectric. setUp starts the local backend on
 * port 8089, grants permissions, enables Bluetooth and sets the alarm volume to 1. It then signs
 * up and logs in a fresh user with one seat kit and creates the seat logic manager from the dagger
 * component. A test connects a simulated cushion with or without a child, drops its link and polls
 * the backend's event list for what the app reported. It then hands push messages to the app
 * through e_2.deliver and checks the alarm intent, notification 2, volume, vibration and backend
 * feedback. The polling helpers sleep and drain the main looper in turns so background and
 * main-thread work both progress.
 */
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
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.VibratorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import N4.e_2;
import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.ui.widget.view.SdButtonWidget;
import stubs.cushion.Cushion;
import sysdata.it.kitseggiolino.repository.local.CarSeatDatabase;
import sysdata.it.kitseggiolino.repository.remote.model.IotFirmware;
import sysdata.it.kitseggiolino.repository.remote.model.SeatKit;
import sysdata.it.kitseggiolino2.di.dagger.Injection;
import sysdata.it.kitseggiolino2.model.BabyPadConnectDto;
import sysdata.it.kitseggiolino2.model.BabyPadConnectionStatus;
import sysdata.it.kitseggiolino2.di.dagger.SeggiolinoComponent;
import sysdata.it.kitseggiolino2.service.StopAlarmReceiver;
import sysdata.it.kitseggiolino2.ui.activity.AlarmActivity;

/**
 * The child-left-in-car alarm, from the app's start (MainApplication builds the graph): the
 * cushion stand-in answers the app's BLE code, the backend replacement
 * takes the seat's reports and the push SDK stand-in hands the server's pushes to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class CarSeatAlarmTest {
    /**
     * Base of every backend path passed to call(); it points at the same port 8089 the backend is
     * started on.
     */
    private static final String API = "http://localhost:8089/alfaseat/services/OID/seat/rest/";
    /**
     * Static, so it counts across the new instance JUnit creates for each test; the first
     * instance's MAC ends in ":01", the second's in ":02", and so on.
     */
    private static int seats;
    /**
     * Notification id the alarm is posted under; the stop-info notification checked in
     * stopPushStopsTheAlarm uses id 100.
     */
    private static final int ALARM_NOTIFICATION = 2;

    private Application app;
    private SeggiolinoComponent component;
    /**
     * Set by signUpWithSeat and used in every backend path and in the feedback lookup.
     */
    private int userId;
    /**
     * Backend id of the user's first kit, stored as the local kit's telematic identifier and sent
     * in each push.
     */
    private long kitId;
    /** each test pairs its own seat: the backend replacement keeps its state for the whole run */
    private final String MAC = String.format("C4:7F:51:00:00:%02X", ++seats);

    @Before
    public void setUp() throws Exception {
        // The handle BackendServer.start returns is also used later for registrationCode and
        // feedback queries.
        BackendServer.start(8089);
        app = RuntimeEnvironment.getApplication();
        // a new process: no screen of an earlier test's app is the current one (the context is static)
        AndroidArchitectureContext.getInstance().setCurrentActivity(null);
        // Notification and BLE scan/connect permissions, granted before any seat code runs.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
        // The adapter is turned on so the cushion can be found and connected.
        app.getSystemService(BluetoothManager.class).getAdapter().enable();
        // the phone is in a pocket: the app is in the background
        CoreApplicationContext.setEnabled(true);
        // Volume starts at 1, so the tests can tell the alarm raised it to the maximum and that
        // stopping it put it back to 1.
        audio().setStreamVolume(AudioManager.STREAM_ALARM, 1, 0);
        // Sign-up runs before the logic manager is requested, so the session tokens and user id
        // are already saved when it is first created.
        signUpWithSeat();
        component = Injection.component;
        // Called only to create the logic manager; the returned object is not kept.
        component.getCarSeatLogicManager();
        idle();
    }

    @Test
    public void childLeftOnTheSeatIsReportedToTheServerAndItsAlarmPushRaisesTheAlarm() throws Exception {
        Cushion cushion = connectCushion(true);

        // The cushion drops its link while reporting a child present.
        cushion.loseLink();
        idle();

        // waitForEvent polls the backend up to 30 times, 100 ms apart, so it gives the app about 3
        // s to report.
        assertTrue("disconnection reported", waitForEvent("disconnection"));
        push("alarm");
        Intent started = shadowOf(app).getNextStartedActivity();
        // The alarm push starts AlarmActivity with startAlarmExtra set to true.
        assertEquals(AlarmActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra(AlarmActivity.startAlarmExtra, false));
        assertNotNull(shadowOf(notifications()).getNotification(ALARM_NOTIFICATION));
        // the alarm rings at full volume and vibrates; the server gets the alarm's feedback
        assertEquals(audio().getStreamMaxVolume(AudioManager.STREAM_ALARM), audio().getStreamVolume(AudioManager.STREAM_ALARM));
        // Polls up to 50 times, 100 ms apart, until the shadow vibrator reports a 100 ms
        // vibration.
        assertTrue("vibrating", await(() -> shadowOf(app.getSystemService(VibratorManager.class).getDefaultVibrator()).getMilliseconds() == 100));
        BackendServer backend = BackendServer.start(8089);
        // Polls until the backend holds feedback under the key -userId.
        assertTrue("alarm feedback sent", await(() -> backend.feedback(-userId) != null));
    }

    @Test
    public void theAlarmScreensButtonStopsTheAlarmAndTellsTheServerAndTheNextSeatsAlarmNamesOnlyThatSeat() throws Exception {
        Cushion cushion = connectCushion(true);
        cushion.loseLink();
        idle();
        assertTrue("disconnection reported", waitForEvent("disconnection"));
        push("alarm");
        // Builds the alarm screen from the intent the push started, as the system would launch it.
        AlarmActivity screen = Robolectric.buildActivity(AlarmActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        // The alarm dialog is found by its tag "mAlarmDialog", and its decor view is the root
        // searched for the description text and the button.
        View dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("mAlarmDialog")).requireDialog()
                .getWindow().getDecorView();
        assertTrue(shows(dialog, app.getString(sysdata.it.kitseggiolino.R.string.alarm_dialog_description)));

        // the dialog's one button ("I took the child")
        button(dialog).performClick();
        idle();

        // After the click the backend must list a stopAlarm event, the notification must be gone
        // and the alarm volume must be back at 1.
        assertTrue("stop reported", waitForEvent("stopAlarm"));
        assertNull(shadowOf(notifications()).getNotification(ALARM_NOTIFICATION));
        assertEquals(1, audio().getStreamVolume(AudioManager.STREAM_ALARM));

        // a second seat, the child left on its cushion too
        String secondMac = String.format("C4:7F:51:00:01:%02X", seats);
        // The second seat's MAC reuses the counter but its fifth byte is 01; with the counter at 2
        // it is "C4:7F:51:00:01:02", which differs from "C4:7F:51:00:00:02".
        long secondKit = call("POST", "priv/v2/user/" + userId + "/product/seat/kits",
                "{\"seatCode\":\"" + secondMac + "\",\"name\":\"Second car\"}").getAsJsonObject("bdy").get("id").getAsLong();
        // Connects the second cushion with a child on it and drops its link, so the second kit
        // also has an alarm condition.
        connectCushion(secondMac, secondKit, "Second car", true).loseLink();
        idle();
        // The push names only the second kit.
        push("alarm", secondKit);

        // Inflates the notification's custom content view to read the seat name it displays.
        View shown = shadowOf(notifications()).getNotification(ALARM_NOTIFICATION).contentView.apply(app, null);
        assertEquals("Second car", ((TextView) shown.findViewById(sysdata.it.kitseggiolino.R.id.car_seat_name)).getText().toString());
        // A stop push for the second kit clears notification 2.
        push("stop", secondKit);
        assertNull(shadowOf(notifications()).getNotification(ALARM_NOTIFICATION));
    }

    @Test
    public void noDisconnectionIsReportedWhenNoChildIsOnTheSeat() throws Exception {
        Cushion cushion = connectCushion(false);

        cushion.loseLink();
        idle();

        // The answer is false only after all 30 polls, about 3 s, find no disconnection event.
        assertFalse(waitForEvent("disconnection"));
    }

    @Test
    public void alarmPushForASeatThePhoneIsNotConnectedToRaisesNothing() throws Exception {
        // No cushion was connected in this test, so the alarm push names a kit the phone has no
        // link to.
        push("alarm");

        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(notifications()).getNotification(ALARM_NOTIFICATION));
    }

    @Test
    public void stopPushStopsTheAlarm() throws Exception {
        connectCushion(true);
        push("alarm");
        // The controller is kept so the stop intent can be delivered to the same screen with
        // newIntent.
        ActivityController<AlarmActivity> screen = Robolectric.buildActivity(AlarmActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        // Clears the recorded alarm start so the next getNextStartedActivity returns the intent
        // the stop push causes.
        shadowOf(app).clearNextStartedActivities();

        push("stop");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertTrue(started.getBooleanExtra(AlarmActivity.stopAlarmExtra, false));
        // the alarm screen (single top) gets the stop and closes
        screen.newIntent(started);
        idle();
        assertTrue(screen.get().isFinishing());
        assertNull(shadowOf(notifications()).getNotification(ALARM_NOTIFICATION));
        assertEquals(app.getString(sysdata.it.kitseggiolino.R.string.stop_alarm_info_notification_title),
                shadowOf(shadowOf(notifications()).getNotification(100)).getContentTitle().toString());
        assertEquals(1, audio().getStreamVolume(AudioManager.STREAM_ALARM));
    }

    @Test
    public void stopPushWithoutAMessageStopsTheAlarm() throws Exception {
        connectCushion(true);
        push("alarm");
        shadowOf(app).clearNextStartedActivities();
        // The message has only the type and the kit id, without the alertTitle and alert keys that
        // push() adds.
        Bundle message = new Bundle();
        message.putString("notificationType", "stop");
        message.putString("kitId", String.valueOf(kitId));
        e_2.deliver(app, message);
        idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertTrue(started.getBooleanExtra(AlarmActivity.stopAlarmExtra, false));
    }

    @Test
    public void stopActionOfTheAlarmNotificationStopsTheAlarm() throws Exception {
        Cushion cushion = connectCushion(true);
        cushion.loseLink();
        idle();
        push("alarm");
        shadowOf(app).clearNextStartedActivities();

        // The notification's stop action is simulated by calling the receiver directly with
        // notification id 2.
        new StopAlarmReceiver().onReceive(app,
                new Intent(app, StopAlarmReceiver.class).putExtra("notificationId", ALARM_NOTIFICATION));
        idle();

        assertNull(shadowOf(notifications()).getNotification(ALARM_NOTIFICATION));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertTrue(started.getBooleanExtra(AlarmActivity.stopAlarmExtra, false));
        assertTrue("stop reported", waitForEvent("stopAlarm"));
        assertEquals(1, audio().getStreamVolume(AudioManager.STREAM_ALARM));
    }

    // --- the cushion (stand-in on Robolectric's Bluetooth shadows), paired to the user's kit

    private Cushion connectCushion(boolean childOnSeat) throws Exception {
        // Connects the user's first kit: this test's MAC, kitId and the name "Family car".
        return connectCushion(MAC, kitId, "Family car", childOnSeat);
    }

    private Cushion connectCushion(String mac, long kitId, String name, boolean childOnSeat) throws Exception {
        // Cushion.install sets up the simulated cushion at this MAC.
        Cushion cushion = Cushion.install(mac);
        cushion.setChildPresent(childOnSeat);
        SeatKit kit = new SeatKit();
        kit.setSeatCode(mac);
        kit.setKitName(name);
        kit.setTelematicIdentifier(String.valueOf(kitId));
        IotFirmware firmware = new IotFirmware();
        firmware.setCurrentVersion("1.0.0");
        kit.setIotFirmware(firmware);
        // The local kit row ties the cushion's MAC to the backend kit id, a display name and
        // firmware version 1.0.0.
        CarSeatDatabase.getInstance().seatKitDao().insertAll(kit);
        cushion.comeInRange();
        // Up to 100 rounds of 50 ms, about 5 s, for the pad to reach the ready state, draining the
        // looper each round.
        for (int i = 0; i < 100 && !ready(mac, childOnSeat); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue("cushion connected", ready(mac, childOnSeat));
        return cushion;
    }

    private boolean ready(String mac, boolean childOnSeat) {
        for (BabyPadConnectDto pad : component.getCarSeatBleManager().getBabyPadList()) {
            // Ready means connected, with a kit and a battery reading, a non-empty firmware
            // version and a presence value that matches the one the cushion was given.
            if (pad.getMacAddress().equals(mac) && pad.getCurrentStatus() == BabyPadConnectionStatus.CONNECT
                    && pad.hasKitAndBattery() && pad.getFirmwareVersion().length() > 0
                    && pad.getBabyPresence() == childOnSeat) {
                return true;
            }
        }
        return false;
    }

    // --- the server side

    private void push(String type) throws Exception {
        // Pushes for the user's first kit.
        push(type, kitId);
    }

    private void push(String type, long kitId) throws Exception {
        // The keys a push message carries: type, kit id, alert title and alert text, for example
        // "Seat alarm" for type "alarm".
        Bundle message = new Bundle();
        message.putString("notificationType", type);
        message.putString("kitId", String.valueOf(kitId));
        message.putString("alertTitle", "Seat");
        message.putString("alert", "Seat " + type);
        e_2.deliver(app, message);
        // Drains the looper so the app's handling of the push has run before the caller checks
        // anything.
        idle();
    }

    private boolean waitForEvent(String type) throws Exception {
        for (int i = 0; i < 30; i++) {
            // Each poll fetches the kit's full event list and looks for any entry of the requested
            // type in ownEvents.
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
        // nanoTime makes the email unique, since the backend keeps its users for the whole run.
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
        // Registration sends email, password and name as key/value fields and returns the new
        // userId inside "bdy".
        userId = call("POST", "public/v1/registration", form.toString()).getAsJsonObject("bdy").get("userId").getAsInt();
        call("POST", "public/v1/registration/" + userId + "/registration-code/generate/email", "{}");
        // The verification code is read from the backend's own record for this user.
        call("POST", "public/v1/registration/" + userId + "/registration-code/verify",
                "{\"secureCode\":\"" + BackendServer.start(8089).registrationCode(userId) + "\"}");
        // One cookie list collects Set-Cookie values from both logins, and the second login sends
        // the first login's cookies back.
        List<String> cookies = new ArrayList<>();
        request("POST", "http://localhost:8089/alfaseat/login", "username=" + email + "&password=Secret-12",
                "application/x-www-form-urlencoded", cookies);
        // cookie() returns the whole Set-Cookie value that begins with the name, for example
        // "MRHSession=..." along with any attributes after it.
        PreferencesManager.setSavedTokenLastMRHSession(cookie(cookies, "LastMRH_Session="));
        PreferencesManager.setSavedTokenMRHSession(cookie(cookies, "MRHSession="));
        // The second login, made with the first login's session cookies, is what yields the
        // LtpaToken2 cookie saved next.
        request("POST", API + "priv/v1/user/login", "{}", "application/json", cookies);
        PreferencesManager.setSavedTokenLTPA2(cookie(cookies, "LtpaToken2="));
        PreferencesManager.setSavedUserId(String.valueOf(userId));
        JsonObject kit = call("POST", "priv/v2/user/" + userId + "/product/seat/kits",
                "{\"seatCode\":\"" + MAC + "\",\"name\":\"Family car\"}");
        // On failure the message is the full response, which shows why no "bdy" came back.
        assertNotNull(kit.toString(), kit.getAsJsonObject("bdy"));
        // The created kit's id becomes kitId, used for pushes and event polling.
        kitId = kit.getAsJsonObject("bdy").get("id").getAsLong();
    }

    private JsonObject call(String method, String path, String json) throws IOException {
        List<String> cookies = new ArrayList<>();
        // Sends only the saved MRHSession cookie with backend calls made after login.
        cookies.add(PreferencesManager.getSavedTokenMRHSession());
        return JsonParser.parseString(request(method, API + path, json, "application/json", cookies)).getAsJsonObject();
    }

    private static String cookie(List<String> cookies, String prefix) {
        // Returns the first non-null value starting with the prefix, or null when no cookie
        // matches.
        return cookies.stream().filter(c -> c != null && c.startsWith(prefix)).findFirst().orElse(null);
    }

    private static String request(String method, String url, String body, String type, List<String> cookies)
            throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", type);
        // Null entries are dropped and the rest joined with "; "; when nothing is left, no Cookie
        // header is sent.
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
        // Reading the headers makes the request, and each Set-Cookie value is appended to the
        // caller's list so the caller can read it afterwards.
        c.getHeaderFields().forEach((name, values) -> {
            if ("Set-Cookie".equalsIgnoreCase(name)) {
                cookies.addAll(values);
            }
        });
        // Status 400 and above is read from the error stream; a null stream becomes "{}" so
        // parsing the result still gives an object.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return in == null ? "{}" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private AudioManager audio() {
        return app.getSystemService(AudioManager.class);
    }

    private static boolean await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 50 checks 100 ms apart, about 5 s, with a final check after the loop giving the
        // result.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle();
        }
        return done.getAsBoolean();
    }

    /**
     * Depth-first search that returns the first SdButtonWidget found, or null when the tree has
     * none.
     */
    private static View button(View view) {
        if (view instanceof SdButtonWidget) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = button(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // A matching text counts only if the view is actually shown, that is visible along with
        // all its ancestors.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private NotificationManager notifications() {
        return app.getSystemService(NotificationManager.class);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
