/*
 * Drives GattConnection against Robolectric's Bluetooth shadows to check three things. Requests
 * made before connecting are refused. Queued GATT operations finish one at a time in the order
 * they were queued. A notification reaches the connection's onNotificationReceived override. A
 * single shared callback appends every outcome to log as text, so the final assertion pins down
 * both the results and their order.
 */
package alfa.infinmedia.com.babypad.BlueTooth.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GattConnectionTest {
    /**
     * Random UUIDs are enough here because the test only needs them to differ from one another.
     */
    private static final UUID SERVICE = UUID.randomUUID(), WRITABLE = UUID.randomUUID(), READABLE = UUID.randomUUID(), NOTIFYING = UUID.randomUUID();
    private final List<String> log = new ArrayList<>();

    /**
     * Successes are logged as "tag ok" plus the data bytes when the data is a byte array, and
     * failures as "tag failed: message".
     */
    private final BleRequest.GattOperationCallback callback = new BleRequest.GattOperationCallback() {
        @Override public void onSuccess(GattConnection gatt, BleRequest request, Object data) {
            log.add(request.tag + " ok" + (data instanceof byte[] ? " " + Arrays.toString((byte[]) data) : ""));
        }
        @Override public void onFailed(GattConnection gatt, BleRequest request, String errorMessage) {
            log.add(request.tag + " failed: " + errorMessage);
        }
        @Override public boolean onTimeout(GattConnection gatt, BleRequest request) {
            return false;
        }
    };

    /**
     * Every request targets SERVICE with the payload {1, 2}; only the type, characteristic, tag
     * and delay vary.
     */
    private static BleRequest request(BleRequest.OperationType type, UUID characteristic, Object tag, int delayMs) {
        BleRequest request = BleRequest.obtain();
        request.operationType = type;
        request.serviceUuid = SERVICE;
        request.characteristicUuid = characteristic;
        request.payload = new byte[]{1, 2};
        request.tag = tag;
        request.delayMs = delayMs;
        return request;
    }

    @Test
    public void operationsRunOneAtATimeInQueueOrder() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF");
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITABLE, BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
        BluetoothGattCharacteristic readable = new BluetoothGattCharacteristic(READABLE, BluetoothGattCharacteristic.PROPERTY_READ, 0);
        readable.setValue(new byte[]{42});
        service.addCharacteristic(readable);
        BluetoothGattCharacteristic notifying = new BluetoothGattCharacteristic(NOTIFYING, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        service.addCharacteristic(notifying);
        // The anonymous subclass logs each notification together with the tag it arrives with.
        GattConnection connection = new GattConnection(device, null, 0) {
            @Override
            protected void onNotificationReceived(byte[] value, UUID serviceUuid, UUID characteristicUuid, Object tag) {
                log.add(tag + " notified " + Arrays.toString(value));
            }
        };

        // Before connect the request is refused with false, and the callback is not called; the
        // empty log checked further down confirms this.
        assertFalse(connection.requestOperation(callback, request(BleRequest.OperationType.READ, READABLE, "early", 0)));
        connection.connect(app);
        // connect opens a BluetoothGatt on the device shadow. The test gives it the service and
        // notification permission before reporting the connection as up.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(notifying);
        shadowOf(gatt).notifyConnection(device.getAddress());
        assertTrue(connection.isConnected());

        // The write asks for a 100 ms delay, so the operations queued after it can only run once
        // that time has passed on the main looper.
        connection.requestOperation(callback, request(BleRequest.OperationType.WRITE, WRITABLE, "write", 100));
        connection.requestOperation(callback, request(BleRequest.OperationType.READ, READABLE, "read", 0));
        connection.requestOperation(callback, request(BleRequest.OperationType.ENABLE_NOTIFY, NOTIFYING, "notify", 0));
        connection.requestOperation(callback, request(BleRequest.OperationType.WRITE, READABLE, "readOnly", 0));
        // Nothing completes during requestOperation itself; all results arrive through the main
        // looper.
        assertEquals(Arrays.asList(), log);

        // Advancing the looper by 100 ms covers the write's delay, which lets the whole queue
        // drain in order.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        notifying.setValue(new byte[]{9});
        // The change is fed straight into the connection's own callback method.
        connection.onCharacteristicChanged(gatt, notifying);

        // The readOnly write fails with "no characteristic" because READABLE has only the read
        // property. The notification is delivered with the tag of the ENABLE_NOTIFY request. The
        // list has no "notify ok" entry, so enabling notifications is not reported through
        // onSuccess.
        assertEquals(Arrays.asList("write ok", "read ok [42]", "readOnly failed: no characteristic", "notify notified [9]"), log);
    }
}
