/*
 * STAND-IN HOST: the cushion (the seat's Bluetooth LE device), which can't be had here. It sits on
 * Robolectric's Bluetooth shadows (ShadowBluetoothAdapter, ShadowBluetoothDevice, ShadowBluetoothGatt),
 * which live in test scope: that is why it is under src/test/java. It is a bonded device named
 * "AlfaPad..." (the prefix BluetoothReceiver and BluetoothUtils look for) on an enabled adapter, and
 * each GATT connection the app opens to it offers the services and characteristics of BleUuids and
 * OtaUpdater and answers what the app's BLE code does:
 * - system ID read (the app keeps it as the firmware version): the firmware version text;
 * - pressure notification, one unsigned byte: bit 7 child present, bits 0-6 battery level
 *   (BabyPadGattManager.parseNotificationValue), sent when the app enables it and on every change;
 * - handshake write: recorded (handshakes());
 * - OTA writes (START {1,0xff}, 20-byte packets, END {2,0xff}): acknowledged and recorded (otaWrites());
 *   after END the cushion runs the firmware set by setFirmwareAfterUpdate, if any;
 * - RSSI reads; the link lost on demand (loseLink) and back (comeInRange).
 * As the phone's Bluetooth stack does, the ACL broadcasts follow the link: connected when it comes up
 * (the phone's own or a GATT connection the app opens), disconnected when it is lost.
 * The app still needs the Bluetooth permissions granted, as a user would. The Nordic library waits
 * for service discovery on a timer in real time (1.6 s for a bonded device): a test idles the main
 * looper while that time passes.
 */
package stubs.cushion;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.robolectric.RuntimeEnvironment;

public final class Cushion {

    private static final String LIBRARY = "alfa.infinmedia.com.babypad.BlueTooth.";
    /** Status a phone reports when the link to a device times out. */
    private static final int GATT_CONN_TIMEOUT = 8;

    private final BluetoothDevice device;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BluetoothGattService> services = new ArrayList<>();
    private final Set<BluetoothGatt> links = new HashSet<>();
    private final List<byte[]> handshakes = Collections.synchronizedList(new ArrayList<>());
    private final List<byte[]> otaWrites = Collections.synchronizedList(new ArrayList<>());
    private final BluetoothGattCharacteristic pressure;
    private final BluetoothGattCharacteristic batteryLevel;
    private final BluetoothGattCharacteristic systemId;
    private final BluetoothGattCharacteristic firmwareRevision;
    private boolean inRange = true;
    /** Whether the phone holds a link to the cushion (its ACL connection). */
    private boolean linked;
    private boolean childPresent;
    private int battery = 80;
    private String firmwareAfterUpdate;

    /** A cushion named "AlfaPad " + the last bytes of its address, firmware 1.0.0, battery 80, no child. */
    public static Cushion install(String address) {
        return install(address, "AlfaPad " + address.substring(address.length() - 5).replace(":", ""));
    }

    public static Cushion install(String address, String name) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE);
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);
        return new Cushion(device);
    }

    private Cushion(BluetoothDevice device) {
        this.device = device;
        UUID cccd = uuid("BleUuids$ServiceUuids", "cccdUuid");

        BluetoothGattService handshake = service("babyPadServiceUuid");
        handshake.addCharacteristic(new BluetoothGattCharacteristic(uuid("BleUuids$ServiceUuids", "handshakeCharacteristicUuid"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE) {
            @Override
            public boolean setValue(byte[] value) {
                handshakes.add(value.clone());
                return super.setValue(value);
            }
        });

        pressure = notifying(uuid("BleUuids$ServiceUuids", "pressureCharacteristicUuid"), 0, cccd);
        service("pressureServiceUuid").addCharacteristic(pressure);

        batteryLevel = notifying(uuid("BleUuids$ServiceUuids", "batteryLevelUuid"), BluetoothGattCharacteristic.PROPERTY_READ, cccd);
        service("batteryServiceUuid").addCharacteristic(batteryLevel);

        BluetoothGattService info = service("SERVICE_UUID_CONST");
        systemId = readable(info, uuid("BleUuids$ServiceUuids", "systemIdUuid"));
        firmwareRevision = readable(info, uuid("OtaUpdater", "firmwareRevisionUuid"));
        readable(info, uuid("BleUuids$ServiceUuids", "manufacturerNameUuid")).setValue("Cushion stand-in");
        readable(info, uuid("BleUuids$ServiceUuids", "modelNumberUuid")).setValue("AlfaPad");

        BluetoothGattService ota = new BluetoothGattService(uuid("OtaUpdater", "otaServiceUuid"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        services.add(ota);
        ota.addCharacteristic(new BluetoothGattCharacteristic(uuid("OtaUpdater", "otaWriteCharacteristicUuid"),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_WRITE | BluetoothGattCharacteristic.PERMISSION_READ) {
            @Override
            public boolean setValue(byte[] value) {
                otaWrites.add(value.clone());
                if (Arrays.equals(value, new byte[]{2, (byte) 0xff}) && firmwareAfterUpdate != null) {
                    // the new image runs once the update is closed
                    main.post(() -> setFirmwareVersion(firmwareAfterUpdate));
                }
                return super.setValue(value);
            }
        });

        setFirmwareVersion("1.0.0");
        updateReadings();
        shadowOf(device).setGattConnectionInterceptor(this::onNewGattConnection);
    }

    private BluetoothGattService service(String field) {
        BluetoothGattService service = new BluetoothGattService(uuid("BleUuids$ServiceUuids", field), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        services.add(service);
        return service;
    }

    private BluetoothGattCharacteristic notifying(UUID uuid, int moreProperties, UUID cccd) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | moreProperties, BluetoothGattCharacteristic.PERMISSION_READ);
        characteristic.addDescriptor(new BluetoothGattDescriptor(cccd,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE) {
            @Override
            public boolean setValue(byte[] value) {
                boolean set = super.setValue(value);
                if (Arrays.equals(value, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                    // the current reading follows the descriptor write's answer
                    main.post(() -> notifyLinks(characteristic));
                }
                return set;
            }
        });
        return characteristic;
    }

    private static BluetoothGattCharacteristic readable(BluetoothGattService service, UUID uuid) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(characteristic);
        return characteristic;
    }

    /** The UUIDs as the BLE library declares them (its classes are package-private). */
    private static UUID uuid(String className, String field) {
        try {
            java.lang.reflect.Field f = Class.forName(LIBRARY + className).getDeclaredField(field);
            f.setAccessible(true);
            return (UUID) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("BLE library UUID " + className + "." + field, e);
        }
    }

    private void onNewGattConnection(BluetoothGatt gatt) {
        for (BluetoothGattService service : services) {
            shadowOf(gatt).addDiscoverableService(service);
        }
        shadowOf(gatt).allowCharacteristicNotification(pressure);
        shadowOf(gatt).allowCharacteristicNotification(batteryLevel);
        shadowOf(gatt).setRssi(-58);
        if (inRange) {
            // after connectGatt has returned the handle to the caller
            main.post(() -> {
                if (inRange && !shadowOf(gatt).isClosed()) {
                    links.add(gatt);
                    linkUp();
                    shadowOf(gatt).notifyConnection(device.getAddress());
                }
            });
        }
    }

    private void notifyLinks(BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        for (BluetoothGatt gatt : new ArrayList<>(links)) {
            if (shadowOf(gatt).isConnected() && !shadowOf(gatt).isClosed()) {
                shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic, value);
            }
        }
    }

    private void updateReadings() {
        pressure.setValue(new byte[]{(byte) ((childPresent ? 0x80 : 0) | (battery & 0x7f))});
        batteryLevel.setValue(new byte[]{(byte) battery});
    }

    /** The child sits down (true) or leaves the seat (false); the app is notified. */
    public void setChildPresent(boolean present) {
        childPresent = present;
        updateReadings();
        notifyLinks(pressure);
    }

    /** Battery level 0-127 (7 bits in the pressure byte); the app is notified. */
    public void setBattery(int level) {
        battery = level;
        updateReadings();
        notifyLinks(pressure);
        notifyLinks(batteryLevel);
    }

    /** Version text the system ID and firmware revision reads answer, e.g. "1.0.0". */
    public void setFirmwareVersion(String version) {
        systemId.setValue(version.getBytes(StandardCharsets.US_ASCII));
        firmwareRevision.setValue(version.getBytes(StandardCharsets.US_ASCII));
    }

    /** Firmware the cushion runs once an OTA update has been written and closed. */
    public void setFirmwareAfterUpdate(String version) {
        firmwareAfterUpdate = version;
    }

    /** The link drops (out of range, power off): open GATT links fail and the phone reports the ACL gone. */
    public void loseLink() {
        inRange = false;
        for (BluetoothGatt gatt : new ArrayList<>(links)) {
            links.remove(gatt);
            if (shadowOf(gatt).isConnected() && !shadowOf(gatt).isClosed()) {
                // the handle goes down first, without the shadow's own "disconnected on request" answer
                BluetoothGattCallback callback = shadowOf(gatt).getGattCallback();
                shadowOf(gatt).setGattCallback(null);
                shadowOf(gatt).notifyDisconnection(device.getAddress());
                shadowOf(gatt).setGattCallback(callback);
                callback.onConnectionStateChange(gatt, GATT_CONN_TIMEOUT, BluetoothProfile.STATE_DISCONNECTED);
            }
        }
        if (linked) {
            linked = false;
            broadcast(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        }
    }

    /** The cushion is in reach again (or first switched on) and the phone links to it. */
    public void comeInRange() {
        inRange = true;
        linkUp();
    }

    /** The cushion is in reach again but the phone does not link to it: only a connection the app opens itself reaches it. */
    public void comeInRangeUnnoticed() {
        inRange = true;
    }

    /** The link comes up: the phone reports the ACL connection, whoever opened it. */
    private void linkUp() {
        if (!linked) {
            linked = true;
            broadcast(BluetoothDevice.ACTION_ACL_CONNECTED);
        }
    }

    private void broadcast(String action) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
    }

    public BluetoothDevice device() {
        return device;
    }

    public String address() {
        return device.getAddress();
    }

    /** Handshake keys the app wrote, oldest first. */
    public List<byte[]> handshakes() {
        synchronized (handshakes) {
            return new ArrayList<>(handshakes);
        }
    }

    /** OTA writes (START, packets, END), oldest first. */
    public List<byte[]> otaWrites() {
        synchronized (otaWrites) {
            return new ArrayList<>(otaWrites);
        }
    }
}
