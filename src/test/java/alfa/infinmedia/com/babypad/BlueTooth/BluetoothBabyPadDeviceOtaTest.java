/*
 * Robolectric test of the pad's OTA firmware update over a simulated GATT connection. It fakes a
 * device whose GATT offers the OTA service and records every value written to the OTA
 * characteristic and every listener call. It then starts an update with a 40-byte image and checks
 * the exact write sequence and event order.
 */
package alfa.infinmedia.com.babypad.BlueTooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BluetoothBabyPadDeviceOtaTest {

    @Test
    public void otaWritesStartEachPacketAndEndThenReportsSuccess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF");

        List<byte[]> writes = new ArrayList<>();
        BluetoothGattService service = new BluetoothGattService(OtaUpdater.otaServiceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // The anonymous characteristic captures each value passed to setValue, which is how the
        // test sees what is written to the pad.
        service.addCharacteristic(new BluetoothGattCharacteristic(OtaUpdater.otaWriteCharacteristicUuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE) {
            @Override
            public boolean setValue(byte[] value) {
                writes.add(value);
                return super.setValue(value);
            }
        });
        // The interceptor runs when a GATT is created for the device, so service discovery on that
        // GATT finds the OTA service.
        shadowOf(device).setGattConnectionInterceptor(gatt -> shadowOf(gatt).addDiscoverableService(service));

        List<String> events = new ArrayList<>();
        IBabyPadDeviceListener listener = (IBabyPadDeviceListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IBabyPadDeviceListener.class}, (proxy, method, args) -> {
                    // Each call is recorded as its method name plus the second argument when there
                    // is one, giving strings such as onOTAProcessUpdated 66.
                    events.add(method.getName() + (args != null && args.length > 1 ? " " + args[1] : ""));
                    return null;
                });
        BabyPadDevice pad = DeviceScanner.getDeviceInstance(app, device);
        pad.setBabyPadDeviceListener(listener);
        File image = new File(app.getCacheDir(), "firmware.bin");
        byte[] firmware = new byte[40];
        Arrays.fill(firmware, (byte) 7);
        Files.write(image.toPath(), firmware);

        pad.startOTA(app, image);
        // Runs the tasks posted to the main looper, so the connection attempt reaches the shadow
        // before the test looks up its GATT.
        ShadowLooper.idleMainLooper();
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        // Simulates the device connecting; the second idle then lets discovery and the queued
        // writes run.
        shadowOf(gatt).notifyConnection(device.getAddress());
        ShadowLooper.idleMainLooper();

        // Five writes are expected for the 40-byte image: a start write, three further writes with
        // the first 20 bytes long, and an end write.
        assertEquals(5, writes.size());
        assertArrayEquals(new byte[]{1, (byte) 0xff}, writes.get(0));
        assertEquals(20, writes.get(1).length);
        assertEquals(2, writes.get(3)[0]);
        assertArrayEquals(new byte[]{2, (byte) 0xff}, writes.get(4));
        assertEquals(Arrays.asList("onOTAStart", "onOTAProcessUpdated 66", "onOTAProcessUpdated 100", "onOTASuccess"), events);
    }
}
