/*
 * Connects to a BabyPad through the Nordic BleManager and turns its GATT traffic into listener
 * callbacks. After service discovery, the GATT callback looks up the handshake, pressure/battery
 * and System ID characteristics, and the connection is rejected unless all three exist. It then
 * queues a handshake write keyed from deviceId and registers the notification handler, but
 * notifications only flow after enablePressureNotifications succeeds. Each notification byte is
 * split into a pressed bit and a battery level and also triggers an RSSI read; results go to the
 * listener and to the shared LoggerManager.
 */
package alfa.infinmedia.com.babypad.BlueTooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.data.Data;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;
import sysdata.it.logger.BaseLoggerManager;
import sysdata.it.logger.LoggerManager;

/**
 * Gatt operation for BabyPad
 */
public class BabyPadGattManager extends BleManager {
    private final BaseLogger logger = BaseLoggerFactory.forClass(BabyPadGattManager.class);
    private final BaseLogger nordicLogger = BaseLoggerFactory.forName("NordicBLE");
    private final LoggerManager loggerManager = BaseLoggerManager.Companion.getInstance();
    /**
     * These three are set in isRequiredServiceSupported after discovery and cleared in
     * onServicesInvalidated, so they are null before discovery and after a disconnect.
     */
    private BluetoothGattCharacteristic handshakeCharacteristic;
    private BluetoothGattCharacteristic pressureAndBatteryCharacteristic;
    private BluetoothGattCharacteristic systemIdCharacteristic;
    /**
     * Used in logs, as input to the handshake key, in onDisconnected, and as the signal-strength
     * key in LoggerManager.
     */
    private final String deviceId;
    /**
     * Each reader copies this into a local first, so the null check and the call see the same
     * reference even if setListener runs in between.
     */
    private IBabyPadDeviceListener listener;

    public BabyPadGattManager(Context context, String id) {
        super(context);
        deviceId = id;
        logger.debug("new instance " + id);
    }

    public BabyPadGattManager(Context context, Handler handler, String id) {
        super(context, handler);
        deviceId = id;
        logger.debug("new instance " + id);
    }


    /**
     * BleManager uses the returned callback's isRequiredServiceSupported and initialize to drive
     * connection setup.
     */
    @Override
    protected BleManagerGattCallback getGattCallback() {
        return new BabyPadGattCallback();
    }

    /**
     * The handler registered in initialize only gets values after this request succeeds; success
     * or failure is only logged.
     */
    public void enablePressureNotifications() {
        enableNotifications(pressureAndBatteryCharacteristic)
                .fail(this::onNotificationFailed)
                .done(this::onNotificationEnabled)
                .enqueue();
    }
    public void setListener(IBabyPadDeviceListener newListener) {
        listener = newListener;
    }

    /**
     * Nordic log lines go one level lower: INFO and DEBUG become debug, ERROR and WARN become
     * info, and any other priority, such as VERBOSE, is dropped.
     */
    @Override
    public void log(int priority, String message) {
        if (priority == Log.INFO || priority == Log.DEBUG) {
            nordicLogger.debug(message);
        } else if (priority == Log.ERROR || priority == Log.WARN)
            nordicLogger.info(message);
    }

    private void onNotificationFailed(BluetoothDevice device, int reason) {
        logger.error("failed to register notification on pressureAndBatteryCharacteristic "
                + device.getAddress() + " with status " + reason);
    }

    private void onNotificationEnabled(BluetoothDevice device) {
        logger.info("registered notification on pressureAndBatteryCharacteristic "
                + device.getAddress());
    }

    /**
     * The bytes arrive in onSystemIdRead, and a failure is only logged.
     */
    public void readSystemId() {
        logger.debug("getSystemId " + deviceId);
        readCharacteristic(systemIdCharacteristic)
                .with(this::onSystemIdRead)
                .fail(this::onSystemIdReadFailed)
                .enqueue();

    }

    private void onSystemIdReadFailed(BluetoothDevice device, int reason) {
        logger.warn("Retrieving System ID " + device.getAddress() +
                " failed with status " + reason);
    }

    /**
     * A null value is ignored; otherwise the bytes become a String in the platform default
     * charset.
     */
    private void onSystemIdRead(BluetoothDevice device, Data systemIdData) {
        byte[] systemId = systemIdData.getValue();
        if (systemId != null) {
            logger.debug("System ID value read succeed " + device.getAddress());
            final IBabyPadDeviceListener currentListener = listener;
            if (currentListener != null)
                currentListener.onSystemIDReturn(device.getAddress(), new String(systemId));
            else
                logger.error("listener is null " + deviceId);

        }
    }

    /**
     * Splits an unsigned 8-bit value: the top bit is the pressed flag and the low seven bits are
     * the battery level (0 to 127). Seven padding zeros guarantee at least eight digits, and the
     * last eight are kept. Example: 133 gives "10000101", so pressure "1" and battery 5; 5 gives
     * "0000000101", cut to "00000101", so pressure "0" and battery 5.
     */
    private void parseNotificationValue(String deviceAddress, int tempValueDec) {
        String tempBinary = "0000000" + Integer.toBinaryString(tempValueDec);
        int binaryLength = tempBinary.length();
        String binaryReply = tempBinary.substring(binaryLength - 8);
        //pressure
        String pressureValue = binaryReply.substring(0, 1);
        final IBabyPadDeviceListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onPressureValueReturn(deviceAddress, pressureValue);
        }

        //parse battery
        int batteryLevel = Integer.parseInt(binaryReply.substring(1), 2);
        // The pressed state is also stored in LoggerManager; the battery level goes only to the
        // listener.
        LoggerManager localLoggerManager = loggerManager;
        if (localLoggerManager != null) {
            localLoggerManager.setDevicePressedState(deviceAddress, pressureValue);
        }
        final IBabyPadDeviceListener batteryListener = listener;
        if (batteryListener != null)
            batteryListener.onBatteryInfoReturn(deviceAddress, Integer.toString(batteryLevel));
        else
            logger.error("listener is null " + deviceAddress);
    }

    /**
     * Nordic calls isRequiredServiceSupported after discovery, and calls initialize only if that
     * returned true.
     */
    private class BabyPadGattCallback extends BleManagerGattCallback {
        @Override
        protected synchronized void initialize() {
            logger.debug("Start HandShake " + deviceId);
            // The handshake key comes from deviceId via MacKeyBuilder. A failed write is only
            // logged, so it does not end the connection here.
            writeCharacteristic(handshakeCharacteristic,
                    MacKeyBuilder.buildKey(deviceId),
                    BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
                    .done(this::onHandshakeSuccess)
                    .fail(this::onHandshakeFailed)
                    .enqueue();
            //enable notifies for data retrieving
            setNotificationCallback(pressureAndBatteryCharacteristic)
                    .with(this::onPressureDataReceived);
        }

        //check that the proper services are supported
        @Override
        protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
            // Each lookup is guarded because getService returns null for a missing service; the
            // result is true only if all three characteristics were found.
            logger.trace("isRequiredServiceSupported " + deviceId);
            // Get HandShake Service
            BluetoothGattService handshakeService = gatt.getService(BleUuids.ServiceUuids.babyPadServiceUuid);
            // get all of the necessary characteristics
            if (handshakeService != null) {
                handshakeCharacteristic = handshakeService.getCharacteristic(BleUuids.ServiceUuids.handshakeCharacteristicUuid);
            }
            // Get pressure and battery info
            BluetoothGattService pressureService = gatt.getService(BleUuids.ServiceUuids.pressureServiceUuid);
            if (pressureService != null) {
                pressureAndBatteryCharacteristic = pressureService.getCharacteristic(BleUuids.ServiceUuids.pressureCharacteristicUuid);
            }
            // Get System ID characteristic
            BluetoothGattService systemService = gatt.getService(BleUuids.ServiceUuids.SERVICE_UUID_CONST);
            if (systemService != null) {
                systemIdCharacteristic = systemService.getCharacteristic(BleUuids.ServiceUuids.systemIdUuid);
            }
            //check all
            return pressureAndBatteryCharacteristic != null
                    && systemIdCharacteristic != null
                    && handshakeCharacteristic != null;
        }

        private void onHandshakeFailed(BluetoothDevice device, int reason) {
            logger.error("Write handShake " + device.getAddress() + " failed with status " + reason);
        }

        private void onHandshakeSuccess(BluetoothDevice device) {
            logger.info("HandShake success " + device.getAddress());
        }

        @Override
        protected void onDeviceDisconnected() {
            logger.trace("onDeviceDisconnected " + deviceId);
        }

        /**
         * Clearing the characteristics forces a fresh lookup on the next connection; the listener
         * is given deviceId, not the address.
         */
        @Override
        protected void onServicesInvalidated() {
            logger.trace("onServicesInvalidated " + deviceId);
            handshakeCharacteristic = null;
            systemIdCharacteristic = null;
            pressureAndBatteryCharacteristic = null;
            final IBabyPadDeviceListener currentListener = listener;
            if (currentListener != null)
                currentListener.onDisconnected(deviceId);
            else
                logger.error("listener is null " + deviceId);

        }

        /**
         * Reads byte 0 as unsigned 8-bit; null skips both parsing and the RSSI read. Each valid
         * notification queues one RSSI read, so signal strength is refreshed at the notification
         * rate.
         */
        private void onPressureDataReceived(BluetoothDevice device, Data data) {
            Integer pressureValue = data.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
            logger.trace(device.getAddress() + " onDataReceived pressure " + pressureValue);
            if (pressureValue != null) {
                parseNotificationValue(device.getAddress(),pressureValue);
                //get rssi value
                readRssi()
                        .with(this::onRssiRead)
                        .enqueue();
            }
        }

        /**
         * RSSI is keyed by deviceId in LoggerManager and by device address for the listener.
         */
        private void onRssiRead(BluetoothDevice device, int rssi) {
            LoggerManager localLoggerManager = loggerManager;
            if (localLoggerManager != null) {
                localLoggerManager.setSignalStrength(deviceId, rssi);
            }
            final IBabyPadDeviceListener currentListener = listener;
            if (currentListener != null)
                currentListener.onRSSIRead(device.getAddress(),rssi);
            else
                logger.error("listener is null " + deviceId);
        }
    }

}
