/*
 * One test follows the background path from boot. It grants permissions and turns on Bluetooth and
 * GPS through the shadows, signs up and logs in a user with one seat, and starts the backend
 * replacement and a local broker that checks connections with the backend's credential check. It
 * writes the seat row straight into the app's database. The boot broadcast must start the seat
 * service, which Robolectric then builds and starts. The test then waits in turn for the BLE
 * manager to follow the cushion, for broker credentials in preferences, and, after a GPS fix and a
 * lost link, for a message on the seat's device topic.
 */
package sysdata.it.baseandroidarchitecture.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import backend.BackendServer;
import stubs.cushion.Cushion;
import stubs.mqtt.LocalBroker;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.kitseggiolino.repository.local.CarSeatDatabase;
import sysdata.it.kitseggiolino.repository.remote.model.IotFirmware;
import sysdata.it.kitseggiolino.repository.remote.model.SeatKit;
import sysdata.it.kitseggiolino2.di.dagger.Injection;
import sysdata.it.kitseggiolino2.model.BabyPadConnectionStatus;
import sysdata.it.kitseggiolino2.service.CarSeatService;

/**
 * Background monitoring from the phone's boot: the boot broadcast starts the seat service, which
 * connects the paired cushion (stand-in); the trip's position goes into the seat's logs on the
 * local MQTT broker, with the credentials the backend replacement issued.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitoringJobsTest {

    @Test
    public void afterBootTheSeatServiceFollowsTheCushionAndLogsTheTripOverMqtt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.FOREGROUND_SERVICE, Manifest.permission.FOREGROUND_SERVICE_LOCATION,
                Manifest.permission.FOREGROUND_SERVICE_DATA_SYNC, Manifest.permission.FOREGROUND_SERVICE_MEDIA_PLAYBACK,
                Manifest.permission.FOREGROUND_SERVICE_CONNECTED_DEVICE, Manifest.permission.POST_NOTIFICATIONS);
        // Bluetooth on, so the service can reach the cushion.
        app.getSystemService(BluetoothManager.class).getAdapter().enable();
        LocationManager gps = app.getSystemService(LocationManager.class);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        CoreApplicationContext.setEnabled(true);
        String mac = "C4:7F:51:00:40:01";
        SeatOwner owner = SeatOwner.signUp("Anna");
        int kitId = owner.addSeat(mac, "Family car");
        owner.logIn();
        // The port is passed as it stands; the broker below gets the backend's credential check as
        // a method reference, so only credentials the backend issued are accepted.
        BackendServer backend = BackendServer.start(8089);
        LocalBroker broker = LocalBroker.start(backend::tspCredentialsValid);
        // the paired seat as the kit list leaves it in the app's table; its cushion is bonded and on, the child on it
        Cushion cushion = Cushion.install(mac);
        cushion.setChildPresent(true);
        SeatKit kit = new SeatKit();
        kit.setSeatCode(mac);
        kit.setKitName("Family car");
        kit.setTelematicIdentifier(String.valueOf(kitId));
        IotFirmware firmware = new IotFirmware();
        firmware.setCurrentVersion("1.0.0");
        kit.setIotFirmware(firmware);
        // The row goes straight into the app's seat table, where the service looks for its paired
        // seats.
        CarSeatDatabase.getInstance().seatKitDao().insertAll(kit);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Running the main looper delivers the boot broadcast, so its receiver can ask for the
        // service before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(CarSeatService.class.getName(), start.getComponent().getClassName());
        // Robolectric does not run a started service by itself: it is built from the captured
        // intent, created, and given a start command with flags 0 and start id 1.
        ServiceController<CarSeatService> service = Robolectric.buildService(CarSeatService.class, start).create().startCommand(0, 1);
        // A foreground notification shows that the service went to the foreground on start.
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());

        // the service's own connection: the cushion's battery and child are followed
        assertTrue("cushion followed", longAwait(() -> Injection.component.getCarSeatBleManager().getBabyPadList().stream()
                .anyMatch(pad -> pad.getMacAddress().equals(mac) && pad.getCurrentStatus() == BabyPadConnectionStatus.CONNECT
                        && Integer.valueOf(80).equals(pad.getBatteryLevel()) && pad.getBabyPresence())));
        // connected, the seat's first log fetches its broker credentials
        assertTrue("credentials fetched", longAwait(() -> PreferencesManager.getTspAuthPlugId(String.valueOf(kitId)) != null));
        // The fix goes in before the link is lost, and the message awaited below must carry its
        // latitude and the seat's address.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(45.4642);
        fix.setLongitude(9.19);
        fix.setTime(System.currentTimeMillis());
        shadowOf(gps).simulateLocation(fix);
        cushion.loseLink();

        // The topic and the username are built from the kit id, e.g. kit 7 gives
        // "seat/plug-7/device" and "plug-7".
        String topic = "seat/plug-" + kitId + "/device";
        assertTrue("trip logged on " + topic, longAwait(() -> broker.published().stream()
                .anyMatch(m -> m.topic.equals(topic) && m.payload.contains("45.4642") && m.payload.contains(mac))));
        // Every message on the topic was sent under the seat's own username, the one its fetched
        // credentials give.
        assertTrue(broker.published().stream().filter(m -> m.topic.equals(topic)).allMatch(m -> m.username.equals("plug-" + kitId)));
    }

    /** The app's background work (executor, MQTT client) takes a few seconds. */
    private static boolean longAwait(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to four rounds of SeatOwner.await; returns true on the first round that succeeds and
        // false after four failures, each round lasting as long as SeatOwner.await waits.
        for (int i = 0; i < 4; i++) {
            if (SeatOwner.await(done)) {
                return true;
            }
        }
        return false;
    }
}
