/*
 * Feeds ACL connect and disconnect broadcasts straight into BluetoothReceiver.onReceive, then
 * checks BluetoothUtils' list of connected devices and the seat service. A device named "Headset"
 * changes nothing and starts no service. A device named "AlfaPad 02" is added to the list and
 * starts CarSeatService, which the test then creates from that start intent. Dropping the headset
 * leaves the list and the service unchanged, and dropping the cushion empties the list and stops
 * the service.
 */
package sysdata.it.kitseggiolino2.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.kitseggiolino2.BluetoothUtils;
import sysdata.it.kitseggiolino2.di.dagger.Injection;

/**
 * The system's ACL broadcasts reach the seat only for devices named as cushions ("AlfaPad..."): a
 * cushion's link starts the seat service, the last cushion's link lost stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothReceiverTest {

    @Test
    public void linkOfOtherDevicesIsIgnoredAndACushionLinkStartsTheSeatService() {
        Application app = RuntimeEnvironment.getApplication();
        // Location, Bluetooth-connect and foreground-service permissions, granted before the
        // receiver runs.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.FOREGROUND_SERVICE,
                Manifest.permission.FOREGROUND_SERVICE_LOCATION, Manifest.permission.FOREGROUND_SERVICE_DATA_SYNC,
                Manifest.permission.FOREGROUND_SERVICE_MEDIA_PLAYBACK,
                Manifest.permission.FOREGROUND_SERVICE_CONNECTED_DEVICE);
        // a logged-in user
        PreferencesManager.setSavedTokenLTPA2("LtpaToken2=session");
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        // The connected-device list is read from the component's BluetoothUtils.
        BluetoothUtils bluetoothUtils = Injection.component.getBluetoothUtils();
        BluetoothReceiver receiver = new BluetoothReceiver();

        BluetoothDevice headset = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(headset).setName("Headset");
        // A device whose name is not a cushion name is connected first.
        receiver.onReceive(app, acl(BluetoothDevice.ACTION_ACL_CONNECTED, headset));

        assertTrue(bluetoothUtils.getConnectedDevices().isEmpty());
        // No service start was recorded for the headset.
        assertNull(shadowOf(app).getNextStartedService());

        BluetoothDevice cushion = adapter.getRemoteDevice("C4:7F:51:00:00:02");
        shadowOf(cushion).setName("AlfaPad 02");
        receiver.onReceive(app, acl(BluetoothDevice.ACTION_ACL_CONNECTED, cushion));

        // The cushion's address is now the only entry.
        assertEquals(Collections.singletonList(cushion.getAddress()), bluetoothUtils.getConnectedDevices());
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(CarSeatService.class.getName(), start.getComponent().getClassName());
        // Robolectric only records a started service's intent, so the service is created here to
        // make isRunning() true.
        Robolectric.buildService(CarSeatService.class, start).create();

        // Dropping the headset's link leaves the cushion listed and the service running.
        receiver.onReceive(app, acl(BluetoothDevice.ACTION_ACL_DISCONNECTED, headset));
        assertEquals(Collections.singletonList(cushion.getAddress()), bluetoothUtils.getConnectedDevices());
        assertTrue(CarSeatService.isRunning());

        // the last cushion's link gone, the seat service stops
        receiver.onReceive(app, acl(BluetoothDevice.ACTION_ACL_DISCONNECTED, cushion));
        assertTrue(bluetoothUtils.getConnectedDevices().isEmpty());
        assertFalse(CarSeatService.isRunning());
    }

    private static Intent acl(String action, BluetoothDevice device) {
        // The device travels in EXTRA_DEVICE, as in the system's own ACL broadcasts.
        return new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device);
    }
}
