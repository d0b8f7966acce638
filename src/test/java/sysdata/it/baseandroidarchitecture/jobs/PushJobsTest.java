/*
 * Robolectric tests of how the running app reacts to push messages, taps on their notifications,
 * an in-app notification broadcast, and an awake push for a seat cushion. setUp starts the backend
 * through AppDriver.backend() and grants the notification permission. push() builds a message
 * bundle, delivers it and lets the app settle before the tests check the NotificationManager
 * shadow or the next started activity. Tests that need a session first sign up and log in a
 * SeatOwner, then open screens through the Screens rule. tap() launches PushProxyActivity directly
 * with the extras a notification tap would carry.
 */
package sysdata.it.baseandroidarchitecture.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sysdata.it.baseandroidarchitecture.jobs.AppDriver.await;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import N4.e_2;
import backend.BackendServer;
import stubs.cushion.Cushion;
import stubs.mqtt.LocalBroker;
import sysdata.it.core.notification.NotificationPayload;
import sysdata.it.core.ui.activity.OnBoardingScreen;
import sysdata.it.core.ui.activity.PushProxyActivity;
import sysdata.it.core.ui.widget.view.NotificationWidget;
import sysdata.it.kitbase.ui.activity.KitScreen;
import sysdata.it.kitseggiolino.repository.local.CarSeatDatabase;
import sysdata.it.kitseggiolino.repository.remote.model.IotFirmware;
import sysdata.it.kitseggiolino.repository.remote.model.SeatKit;
import sysdata.it.kitseggiolino2.di.dagger.Injection;
import sysdata.it.kitseggiolino2.model.BabyPadConnectDto;
import sysdata.it.kitseggiolino2.model.BabyPadConnectionStatus;

/**
 * Push messages from the app's start (MainApplication registers the device and builds the graph):
 * the push SDK stand-in hands each message to the handler the manifest names, as the SDK does.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /**
     * AppDriver rule whose launch() starts an activity from an intent and returns it, so tests can
     * inspect that activity's started intents.
     */
    @Rule
    public final AppDriver.Screens screens = new AppDriver.Screens();

    /**
     * Id the app's status notification is posted under; getNotification on the shadow returns null
     * for any id with nothing posted.
     */
    private static final int STATUS_NOTIFICATION = 100;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Starts the backend first, since the sign-ups and the app's own calls go to it.
        AppDriver.backend();
        app = RuntimeEnvironment.getApplication();
        // Granted before any push so that posted notifications reach the NotificationManager
        // shadow on platform levels where posting needs this runtime permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * Fills every push with the same title and text that the info test asserts on; kitId may be
     * null, and Bundle stores a null string as is. settle(100) gives the app's handlers time to
     * run before the caller asserts.
     */
    private void push(String type, String kitId) throws Exception {
        Bundle message = new Bundle();
        message.putString("notificationType", type);
        message.putString("kitId", kitId);
        message.putString("alertTitle", "Service news");
        message.putString("alert", "The app has a new version");
        e_2.deliver(app, message);
        AppDriver.settle(100);
    }

    private NotificationManager notifications() {
        return app.getSystemService(NotificationManager.class);
    }

    @Test
    public void theDeviceIsRegisteredForPushesAtStart() {
        // ANDROID_ID is read through the same content resolver the app uses, so the alias
        // registered at start must equal it.
        String deviceId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The object returned for "register" is cast to O4.a_2 to read the alias it holds.
        assertEquals(deviceId, ((O4.a_2) e_2.c("register")).getRegisteredAlias());
    }

    @Test
    public void infoPushIsShownAndItsTapOpensTheKitScreen() throws Exception {
        // An info push names no kit, so kitId is null.
        push("info", null);

        // The notification is looked up by its fixed id, and its title and text must match the
        // bundle's alertTitle and alert values.
        Notification shown = shadowOf(notifications()).getNotification(STATUS_NOTIFICATION);
        assertEquals("Service news", shadowOf(shown).getContentTitle().toString());
        assertEquals("The app has a new version", shadowOf(shown).getContentText().toString());
        // Sending the content intent plays the user's tap; the shadow application records the
        // activity that the tap starts.
        shown.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(KitScreen.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void anUnknownPushTypeIsIgnored() throws Exception {
        // A type the app does not handle must post nothing and start nothing;
        // getNextStartedActivity returns null when no start was recorded.
        push("promo", null);

        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void inAppNotificationShowsABannerWhoseTapOpensTheSeatInTheKitScreen() throws Exception {
        SeatOwner.signUp("Anna").logIn();
        KitScreen screen = screens.launch(KitScreen.class,
                new Intent(app, KitScreen.class).putExtra("PRODUCT_TYPE_KEY", "Seat"));
        // Drops the starts recorded while the screen opened, so the next started activity is the
        // one the banner's tap causes.
        shadowOf(screen).clearNextStartedActivities();

        // The payload's third value, "42", is expected back as TELEMATIC_ID_KEY, and its last,
        // "Seat", as PRODUCT_TYPE_KEY.
        app.sendBroadcast(new Intent("sysdata.it.broadcast.ACTION_NOTIFICATION").putExtra("payload",
                new NotificationPayload("Family car", "The seat's battery is low", "42", "batterylow", "Seat")));

        View root = screen.getWindow().getDecorView();
        // await retries while the supplier returns null; once the text is shown, the first
        // NotificationWidget in the decor view is returned.
        NotificationWidget banner = await("banner", () -> AppDriver.shows(root, "The seat's battery is low") ? find(root) : null);
        banner.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(KitScreen.class.getName(), opened.getComponent().getClassName());
        assertEquals("42", opened.getStringExtra("TELEMATIC_ID_KEY"));
        assertEquals("Seat", opened.getStringExtra("PRODUCT_TYPE_KEY"));
        // With a default of true, the check passes only when the extra is present and false.
        assertFalse(opened.getBooleanExtra("FORCE_NAVIGATION_TO_LOGIN_SCREEN_KEY", true));
    }

    @Test
    public void tapOnAPushOpensTheSeatInTheKitScreenOfTheOpenApp() throws Exception {
        SeatOwner.signUp("Anna").logIn();
        screens.launch(KitScreen.class,
                new Intent(app, KitScreen.class).putExtra("PRODUCT_TYPE_KEY", "Seat"));

        // tap() returns whatever PushProxyActivity starts.
        Intent opened = tap();

        assertEquals(KitScreen.class.getName(), opened.getComponent().getClassName());
        assertEquals("42", opened.getStringExtra("TELEMATIC_ID_KEY"));
        // Same default trick: FORCE_LOGIN must be present and false.
        assertFalse(opened.getBooleanExtra("FORCE_LOGIN", true));
    }

    @Test
    public void tapOnAPushWhenLoggedOutOpensTheLogin() {
        // With no login, the proxy must send the user to onboarding.
        Intent opened = tap();

        assertEquals(OnBoardingScreen.class.getName(), opened.getComponent().getClassName());
        // With a default of false, the extra must be present and true.
        assertTrue(opened.getBooleanExtra("FORCE_NAVIGATION_TO_LOGIN_SCREEN_KEY", false));
    }

    @Test
    public void awakePushReconnectsTheSeatsCushion() throws Exception {
        SeatOwner owner = SeatOwner.signUp("Anna").logIn();
        String mac = "C4:7F:51:00:40:01";
        // The server's kit id serves as the telematic identifier and as the push's kitId below.
        int kitId = owner.addSeat(mac, "Family car");
        // Location and Bluetooth permissions and an enabled adapter are set up before the cushion
        // is installed and comes into range.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        app.getSystemService(BluetoothManager.class).getAdapter().enable();
        // Asks the Injection component for the car seat logic manager before the cushion appears.
        Injection.component.getCarSeatLogicManager();
        // The broker checks credentials with the backend on port 8089, through that server's
        // tspCredentialsValid.
        LocalBroker broker = LocalBroker.start(BackendServer.start(8089)::tspCredentialsValid);
        Cushion cushion = Cushion.install(mac);
        SeatKit kit = new SeatKit();
        kit.setSeatCode(mac);
        kit.setKitName("Family car");
        kit.setTelematicIdentifier(String.valueOf(kitId));
        kit.setIotFirmware(new IotFirmware());
        kit.getIotFirmware().setCurrentVersion("1.0.0");
        // Stores the kit locally with the MAC as its seat code and firmware 1.0.0, tying the
        // cushion to kitId.
        CarSeatDatabase.getInstance().seatKitDao().insertAll(kit);
        cushion.comeInRange();
        // The first wait needs the pad with this MAC in CONNECT, and the second needs it out of
        // that state after loseLink.
        await("cushion connected", () -> connected(mac) ? true : null);
        cushion.loseLink();
        await("link lost", () -> connected(mac) ? null : true);
        // The cushion is back in range without the app noticing, with a child present; logged
        // counts the broker messages so far, so the trip check below looks only at later ones.
        cushion.comeInRangeUnnoticed();
        cushion.setChildPresent(true);
        int logged = broker.published().size();

        push("awake", String.valueOf(kitId));

        // the app's own connection: the cushion's battery and child are followed, its trip logged
        await("cushion reconnected", () -> Injection.component.getCarSeatBleManager().getBabyPadList().stream()
                .anyMatch(pad -> pad.getMacAddress().equals(mac) && pad.getCurrentStatus() == BabyPadConnectionStatus.CONNECT
                        && Integer.valueOf(80).equals(pad.getBatteryLevel()) && pad.getBabyPresence()) ? true : null);
        // Skips the messages published before the push and looks for one on the kit's device topic
        // that names the MAC; for kitId 7 the topic is seat/plug-7/device.
        await("trip logged", () -> broker.published().stream().skip(logged)
                .anyMatch(m -> m.topic.equals("seat/plug-" + kitId + "/device") && m.payload.contains(mac)) ? true : null);
    }

    /**
     * True when any pad in the BLE manager's list has this MAC and status CONNECT; an empty list
     * gives false.
     */
    private static boolean connected(String mac) {
        for (BabyPadConnectDto pad : Injection.component.getCarSeatBleManager().getBabyPadList()) {
            if (pad.getMacAddress().equals(mac) && pad.getCurrentStatus() == BabyPadConnectionStatus.CONNECT) {
                return true;
            }
        }
        return false;
    }

    /**
     * The extras are those a notification tap carries: kit 42, type babyonboard, product Seat.
     * Returns the activity the proxy starts, or null if it starts none.
     */
    private Intent tap() {
        Intent intent = new Intent(app, PushProxyActivity.class).putExtra("TELEMATIC_ID_KEY", "42")
                .putExtra("TYPE_KEY", "babyonboard").putExtra("PRODUCT_TYPE_KEY", "Seat");
        Activity proxy = screens.launch(PushProxyActivity.class, intent);
        return shadowOf(proxy).getNextStartedActivity();
    }

    /**
     * Depth-first search of the view tree; returns the first NotificationWidget met in child
     * order, or null if there is none.
     */
    private static NotificationWidget find(View view) {
        if (view instanceof NotificationWidget) {
            return (NotificationWidget) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                NotificationWidget w = find(((android.view.ViewGroup) view).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
