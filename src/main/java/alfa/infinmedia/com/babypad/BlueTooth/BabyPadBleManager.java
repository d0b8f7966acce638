/*
 * Manages the GATT link to one device, identified by the MAC address given at construction,
 * through a subclass of g_2 from the no.nordicsemi BLE package. The inner callback's
 * isRequiredServiceSupported looks up the handshake, pressure/battery and system-ID
 * characteristics in shared fields. initialize, subscriptPressureSensor and getSystemID then use
 * those fields. initialize writes a MAC-derived password to the handshake characteristic and
 * installs a notification handler. Each notified byte is split into a pressure bit and a battery
 * level for the listener, then an RSSI read follows. onServicesInvalidated nulls the fields and
 * reports a disconnect.
 */
package alfa.infinmedia.com.babypad.BlueTooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import no.nordicsemi.android.ble.g_2;

import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;
import sysdata.it.logger.BaseLoggerManager;
import sysdata.it.logger.LoggerManager;

/** Handles the BLE connection to a single BabyPAD:
 * handshake, pressure/battery notifications, system ID and RSSI reads. */
public class BabyPadBleManager extends g_2 {
    private final BaseLogger LOGGER = BaseLoggerFactory.a(BabyPadBleManager.class);
    private final BaseLogger NORDIC_LOGGER = BaseLoggerFactory.b("NordicBLE");
    /**
     * Used for pressure and RSSI values; null-checked at each use.
     */
    private final LoggerManager loggerManager = BaseLoggerManager.j.a();
    private IBabyPadDeviceListener iBabyPadDeviceListener;
    /**
     * These three fields are null until isRequiredServiceSupported finds them, and are set back to
     * null by onServicesInvalidated.
     */
    private BluetoothGattCharacteristic handshakeCharacteristic;
    private BluetoothGattCharacteristic pressureAndBatteryCharacteristic;
    private BluetoothGattCharacteristic deviceIdCharacteristic;
    /**
     * Used for log messages, listener callbacks and the handshake password.
     */
    private final String macAddress;

    public BabyPadBleManager(Context paramContext, final String macAddress) {
        super(paramContext);
        this.macAddress = macAddress;
        LOGGER.b("new instance " + macAddress);
    }

    public BabyPadBleManager(Context paramContext, Handler paramHandler, String macAddress) {
        super(paramContext, paramHandler);
        this.macAddress = macAddress;
        LOGGER.b("new instance " + macAddress);
    }

    /** Logs a message at a given priority.
     *
     * @param priority one of the {@link Log} priority levels; debug and info go to b, warn and error to f.
     * @param message the formatted message to log.
     */

    @Override
    public void log(int priority, String message) {
        switch (priority) {
            case Log.DEBUG:
            case Log.INFO:
                NORDIC_LOGGER.b(message);
                break;
            case Log.WARN:
            case Log.ERROR:
                NORDIC_LOGGER.f(message);
                break;
            // Any other priority, such as Log.VERBOSE or Log.ASSERT, is dropped.
            default:

        }
    }

    @Override
    protected b_2 getGattCallback() {
        // Returns a new inner-class instance each call; it reads and writes this manager's
        // characteristic fields and listener.
        return new BabyPadBleManagerGattCallback();
    }

    /**
     * The listener may stay null; every callback that reaches it checks for null first, and most
     * log "listener is null" instead.
     */
    public void setBabyPadDeviceListener(IBabyPadDeviceListener paramActivity) {
        this.iBabyPadDeviceListener = paramActivity;
    }

    public void subscriptPressureSensor() {
        // Needs pressureAndBatteryCharacteristic from service lookup; notified values are handled
        // by the callback that initialize installs.
        enableNotifications(pressureAndBatteryCharacteristic)
                .v0((device, int_status) -> LOGGER.d("failed to register notification on pressureAndBatteryCharacteristic " + device.getAddress() + " with status " + int_status))
                .u0(device -> LOGGER.f("registered notification on pressureAndBatteryCharacteristic " + device.getAddress()))
                .j();
    }

    public void getSystemID() {
        LOGGER.b("getSystemId " + macAddress);
        readCharacteristic(deviceIdCharacteristic)
                .y0((device, data) -> {
                    // The bytes become a String in the platform default charset; a null result
                    // causes no callback and no log.
                    final byte[] systemIdByte = data.c();
                    if (systemIdByte != null) {
                        LOGGER.b("System ID value read succeed " + device.getAddress());
                        if (iBabyPadDeviceListener != null)
                            iBabyPadDeviceListener.onSystemIDReturn(device.getAddress(), new String(systemIdByte));
                        else LOGGER.d("listener is null " + macAddress);
                    }
                })
                .s0((device, status) -> LOGGER.i("Retrieving System ID " + device.getAddress() + " failed with status " + status))
                .j();
    }

    private class BabyPadBleManagerGattCallback extends g_2.b_2 {
        /** Writes the handshake and sets the callback for pressure/battery notifications. */
        @Override
        protected synchronized void initialize() {
            LOGGER.b("Start HandShake " + macAddress);
            // The password bytes come from InternalUtility, computed from this device's MAC
            // address.
            writeCharacteristic(handshakeCharacteristic, InternalUtility.getPassWordByte(macAddress), BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
                    .u0(device -> LOGGER.f("HandShake success " + device.getAddress()))
                    .v0((device, status) -> LOGGER.d("Write handShake " + device.getAddress() + " failed with status " + status))
                    .j();
            setNotificationCallback(pressureAndBatteryCharacteristic)
                            .g((device, data) -> {
                            // Read as unsigned 8-bit at offset 0, so intData ranges from 0 to 255;
                            // a null value skips all handling below.
                            final Integer intData = data.a(BluetoothGattCharacteristic.FORMAT_UINT8,0);
                            LOGGER.h( device.getAddress()+" onDataReceived pressure " +intData);
                            if (intData!=null) {
                                // When notified, handle pressure and battery status data, then read the RSSI
                                handlePressureData(device.getAddress(), intData);
                                // An RSSI read is queued after every handled notification, so RSSI
                                // updates arrive at the same rate as pressure updates.
                                readRssi()
                                        .v0((device1, int_rssi) -> {
                                            if (loggerManager != null)
                                                loggerManager.k(macAddress, int_rssi);
                                            // The RSSI result goes to the logger manager and the
                                            // listener, keyed by MAC address.
                                            if (iBabyPadDeviceListener != null)
                                                iBabyPadDeviceListener.onRSSIRead(device1.getAddress(), int_rssi);
                                            else LOGGER.d("listener is null " + macAddress);
                                        })
                                        .j();
                            }
                        });
        }

        @Override
        protected boolean isRequiredServiceSupported(final BluetoothGatt gatt) {
           LOGGER.h ("isRequiredServiceSupported "+macAddress);
            // Each lookup sets its field only if the service exists; a missing service leaves that
            // field as it was.
            final BluetoothGattService hs = gatt.getService(Constants.UUID.HAND_SHAKE_SERVICE);
            if (hs != null)
                handshakeCharacteristic = hs.getCharacteristic(Constants.UUID.HAND_SHAKE_SERVICE_CHARACTERISTIC);
            final BluetoothGattService ps = gatt.getService(Constants.UUID.PRESSURE_SERVICE);
            if (ps != null)
                pressureAndBatteryCharacteristic = ps.getCharacteristic(Constants.UUID.PRESSURE_SERVICE_CHARACTERISTIC);
            final BluetoothGattService infoService = gatt.getService(Constants.UUID.DEVICE_INFORMATION_SERVICE);
            if (infoService != null)
                deviceIdCharacteristic = infoService.getCharacteristic(Constants.UUID.DEVICE_INFORMATION_SYSTEM_ID_CHARACTERISTIC);

            // All three must be present; finding only some still sets those fields but returns
            // false.
            return pressureAndBatteryCharacteristic != null && deviceIdCharacteristic != null && handshakeCharacteristic != null;
        }
        /** When the device gets disconnected. */
        @Override
        protected void onDeviceDisconnected() {
            // Only logs; the listener learns of a disconnect through onServicesInvalidated
            // instead.
            LOGGER.h("onDeviceDisconnected " + macAddress);
        }
        /** If a required service has been removed, the characteristics are dropped and the listener is told the device disconnected. */

        @Override
        protected void onServicesInvalidated() {
            LOGGER.h("onServicesInvalidated " + macAddress);
           // Nulling the fields means subscriptPressureSensor and getSystemID must not be called
           // again until service lookup has run once more.
           handshakeCharacteristic = null;
           deviceIdCharacteristic = null;
           pressureAndBatteryCharacteristic=null;
            // inform the main object that the BABy PAD has been disconnect
            if (iBabyPadDeviceListener != null)
                iBabyPadDeviceListener.onDisconnected(macAddress);
            else LOGGER.d("listener is null " + macAddress);

        }
    }

 /** Splits the notified byte: the highest bit is the pressure flag,
  * the remaining 7 bits are the battery level. */
    private void handlePressureData(final String macAddress, final int data) {
        // 8 bit binary representation of data, padded with zeros
        String paddedData = new StringBuilder().append("0000000").append(Integer.toBinaryString(data)).toString();
        // Keeps the last 8 characters. Example: data 178 gives binary "10110010", which stays
        // "10110010"; data 5 gives "101", padded to "0000000101", then trimmed to "00000101".
        paddedData = paddedData.substring(paddedData.length() - 8);
        // pressure bit at index 0
        final String pressureBits = paddedData.substring(0, 1);
        // Pressure reaches the listener as the string "0" or "1"; for 178 it is "1".
        if (iBabyPadDeviceListener != null)
            iBabyPadDeviceListener.onPressureValueReturn(macAddress, pressureBits);
        // The low 7 bits are read as base 2: for 178, "0110010" gives 50, so the level ranges from
        // 0 to 127.
        final int batteryLevel = Integer.parseInt(paddedData.substring(1), 2);
        if (loggerManager != null)
            loggerManager.a(macAddress, pressureBits);
        // The battery level is sent as a decimal string, for example "50".
        if (iBabyPadDeviceListener != null)
            iBabyPadDeviceListener.onBatteryInfoReturn(macAddress, Integer.toString(batteryLevel));
        else LOGGER.d("listener is null " + macAddress);
    }
}
