/*
 * Drives the app through Robolectric for a signed-in owner with one registered seat. It then
 * checks what leaves the app once that seat's cushion links: a log on the seat's MQTT topic, and
 * an over-the-air firmware update reported back to the server. setUp creates the owner and seat on
 * the server and logs in. pairedCushion mirrors that seat into the app's local table and brings
 * its cushion into range, and connected is polled until the BLE manager reports the link.
 * longAwait stretches SeatOwner.await for steps that pass through background work.
 */
package sysdata.it.baseandroidarchitecture.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import backend.BackendServer;
import stubs.cushion.Cushion;
import stubs.mqtt.LocalBroker;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.kitbase.ui.activity.KitScreen;
import sysdata.it.kitseggiolino.repository.local.CarSeatDatabase;
import sysdata.it.kitseggiolino.repository.remote.model.IotFirmware;
import sysdata.it.kitseggiolino.repository.remote.model.SeatKit;
import sysdata.it.kitseggiolino2.di.dagger.Injection;
import sysdata.it.kitseggiolino2.model.BabyPadConnectDto;
import sysdata.it.kitseggiolino2.model.BabyPadConnectionStatus;

/**
 * The seat's cushion in the background, from the app's start (MainApplication builds the graph):
 * the cushion stand-in answers the app's BLE code, the backend replacement and the local MQTT
 * broker take what the app sends.
 */
@RunWith(RobolectricTestRunner.class)
public class CushionJobsTest {

    @Rule
    public final AppDriver.Screens screens = new AppDriver.Screens();

    /**
     * Shared by all instances, and JUnit makes a new instance per test method, so each test bumps
     * it once and gets its own MAC: the first gives "C4:7F:51:00:30:01", the second ends in ":02".
     */
    private static int seats;
    private final String mac = String.format("C4:7F:51:00:30:%02X", ++seats);
    private SeatOwner owner;
    /**
     * Server id of the seat registered in setUp; it is also written as the local row's telematic
     * identifier and built into the MQTT topic and username.
     */
    private int kitId;

    @Before
    public void setUp() throws Exception {
        Application app = AppDriver.phoneReadyForSeats();
        CoreApplicationContext.setEnabled(true);
        owner = SeatOwner.signUp("Anna");
        kitId = owner.addSeat(mac, "Family car");
        owner.logIn();
        // The returned manager is not kept, so this call matters only for obtaining it from the
        // component before any test step runs.
        Injection.component.getCarSeatLogicManager();
    }

    /** The paired seat as the kit list leaves it in the app's table, and its cushion in range. */
    private Cushion pairedCushion(String firmware) throws Exception {
        Cushion cushion = Cushion.install(mac);
        cushion.setFirmwareVersion(firmware);
        // The row repeats what setUp registered on the server: the MAC as seat code, kitId as a
        // string as telematic identifier, and the same firmware the cushion reports.
        SeatKit kit = new SeatKit();
        kit.setSeatCode(mac);
        kit.setKitName("Family car");
        kit.setTelematicIdentifier(String.valueOf(kitId));
        IotFirmware iotFirmware = new IotFirmware();
        iotFirmware.setCurrentVersion(firmware);
        kit.setIotFirmware(iotFirmware);
        CarSeatDatabase.getInstance().seatKitDao().insertAll(kit);
        // Coming into range is the last step, so the seat's row is already in the table when the
        // cushion appears.
        cushion.comeInRange();
        return cushion;
    }

    private boolean connected(String firmware) {
        for (BabyPadConnectDto pad : Injection.component.getCarSeatBleManager().getBabyPadList()) {
            // All three conditions must hold for one pad. The literal firmware is the receiver of
            // equals, so a pad with no firmware version yet simply fails the check.
            if (pad.getMacAddress().equals(mac) && pad.getCurrentStatus() == BabyPadConnectionStatus.CONNECT
                    && firmware.equals(pad.getFirmwareVersion())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aConnectedCushionIsLoggedToTheSeatsMqttTopic() throws Exception {
        BackendServer backend = BackendServer.start(8089);
        LocalBroker broker = LocalBroker.start(backend::tspCredentialsValid);
        Cushion cushion = pairedCushion("1.0.0");
        assertTrue("cushion connected", SeatOwner.await(() -> connected("1.0.0")));

        // the first log fetches the seat's broker credentials; the seat's next trip is logged with them
        assertTrue(longAwait(() -> PreferencesManager.getTspAuthPlugId(String.valueOf(kitId)) != null));
        cushion.loseLink();
        cushion.comeInRange();
        // With kitId 7, for example, the topic is "seat/plug-7/device" and the broker username
        // checked below is "plug-7".
        String topic = "seat/plug-" + kitId + "/device";
        assertTrue("log published on " + topic,
                longAwait(() -> broker.published().stream().anyMatch(m -> m.topic.equals(topic))));
        // Only the first message on that topic is checked; its payload doubles as the failure
        // message, so a missing MAC shows what was actually sent.
        LocalBroker.Published log = broker.published().stream().filter(m -> m.topic.equals(topic)).findFirst().get();
        assertEquals("plug-" + kitId, log.username);
        assertTrue(log.payload, log.payload.contains(mac));
    }

    @Test
    public void anOlderCushionFirmwareIsUpdatedOverTheAirAndReportedToTheServer() throws Exception {
        // the server's latest firmware is 1.0.0 (seat settings); this cushion runs 0.9.0, as pairing told the server
        owner.call("POST", "priv/v2/user/" + owner.id + "/product/seat/kits/" + kitId + "/iotFirmware",
                "{\"success\":true,\"currentVersion\":\"0.9.0\"}");
        Cushion cushion = pairedCushion("0.9.0");
        // The link is checked at 0.9.0 first, and the server is expected to hold 1.0.0 only after
        // the cushion comes back.
        cushion.setFirmwareAfterUpdate("1.0.0");
        assertTrue("cushion connected", SeatOwner.await(() -> connected("0.9.0")));
        // the user opens the kit screen
        Application app = RuntimeEnvironment.getApplication();
        // The kit screen opens only once the link shows, with the product type extra set to
        // "Seat".
        KitScreen screen = screens.launch(KitScreen.class,
                new Intent(app, KitScreen.class).putExtra("PRODUCT_TYPE_KEY", "Seat"));

        assertTrue("update written", longAwait(() -> {
            java.util.List<byte[]> writes = cushion.otaWrites();
            // Only the latest OTA write is inspected, by its first byte; an empty list keeps the
            // wait going.
            return !writes.isEmpty() && writes.get(writes.size() - 1)[0] == 2;
        }));
        // the cushion restarts on its new firmware
        cushion.loseLink();
        cushion.comeInRange();
        assertTrue("new firmware reported", longAwait(() -> {
            try {
                // The kit's fields are scanned for the firmware key, and the first match decides;
                // an I/O error counts as not yet rather than failing the test.
                for (com.google.gson.JsonElement f : owner.call("GET", "priv/v2/user/" + owner.id + "/kits/" + kitId, null)
                        .getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("fields")) {
                    if ("iotFirmware.currentVersion".equals(f.getAsJsonObject().get("key").getAsString())) {
                        return "1.0.0".equals(f.getAsJsonObject().get("value").getAsString());
                    }
                }
                return false;
            } catch (java.io.IOException e) {
                return false;
            }
        }));
        // and the user is told
        assertTrue(AppDriver.shows(screen.getWindow().getDecorView(),
                app.getString(sysdata.it.kitseggiolino.R.string.notification_firmware_updated_description)));
    }

    /** The app's background work (executor, MQTT client) takes a few seconds. */
    private static boolean longAwait(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Runs up to four SeatOwner.await rounds in a row, returning true on the first that
        // succeeds and false only after all four fail.
        for (int i = 0; i < 4; i++) {
            if (SeatOwner.await(done)) {
                return true;
            }
        }
        return false;
    }
}
