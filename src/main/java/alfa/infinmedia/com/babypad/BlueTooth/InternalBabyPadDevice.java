/*
 * Wraps one Bluetooth LE BabyPad peripheral: it opens a GATT connection and authenticates it by
 * writing an address-derived password to a handshake characteristic. It then exposes
 * device-information reads, pressure and battery notifications, RSSI reads and a firmware update,
 * reporting outcomes through an IBabyPadDeviceListener. connect() starts
 * _connectAndDisconnectHandling, which posts connectGatt to the main thread with an anonymous
 * callback. A successful connection stores the GATT in handShakeBluetoothGatt and starts service
 * discovery, discovery writes the handshake, and the write result decides between connected and
 * failed. The read and subscribe methods act only once that GATT is stored, while startOTA opens
 * its own Device connection and uses a lock-guarded flag to allow one update at a time.
 */
package alfa.infinmedia.com.babypad.BlueTooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;
import sysdata.it.logger.BaseLoggerManager;
import sysdata.it.logger.LoggerManager;

/**
 * Bluetooth calls in this class are made without permission checks, so callers must already hold
 * the required runtime Bluetooth permissions.
 */
@SuppressLint("MissingPermission")
class InternalBabyPadDevice extends BluetoothGattCallback implements BabyPadDevice {
    private final BaseLogger LOGGER = BaseLoggerFactory.a(InternalBabyPadDevice.class);
    private final LoggerManager loggerManager = BaseLoggerManager.j.a();
    /**
     * Bound to the main looper, so connectGatt and the delayed reconnect attempts both run on the
     * main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Zero-length array used only as a monitor object guarding reads and writes of isOTAStarted.
     */
    private final int[] lock = new int[0];
    private final BluetoothDevice bluetoothDevice;
    private final String macAddress;
    /**
     * Set by disconnect() and hardDisconnect() so the next non-connected state change with a
     * stored GATT is reported as an intentional onDisconnected; cleared when that branch consumes
     * it.
     */
    boolean userDisconnected = false;
    private IBabyPadDeviceListener iBabyPadDeviceListener;
    /**
     * The single live connection shared by the read, subscribe and disconnect methods: null until
     * a connection succeeds, replaced when a different GATT connects, and set back to null by
     * hardDisconnect or by a failed service discovery.
     */
    private BluetoothGatt handShakeBluetoothGatt = null;
    /**
     * True from the guard in startOTA until the OTA callback reports state 0 or 1, or until
     * reading the firmware file fails or yields no bytes.
     */
    private boolean isOTAStarted = false;

    /**
     * @param macAddress the MAC address
     * @throws DeviceNotFoundException when no Bluetooth Device found linked
     */
    private InternalBabyPadDevice(String macAddress) throws DeviceNotFoundException {
        // getDefaultAdapter returns null on hardware without Bluetooth, and getRemoteDevice throws
        // IllegalArgumentException for a malformed address; because the exception is swallowed,
        // both cases end at the throw below.
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (null != adapter) {
                this.macAddress = macAddress;
                this.bluetoothDevice = adapter.getRemoteDevice(macAddress);
                return;
            }
        } catch (Exception ignore) {
        }
        // Reached whenever the adapter was null or any exception occurred, so the caller sees only
        // DeviceNotFoundException.
        throw new DeviceNotFoundException();
    }

    /**
     * get a public object
     *
     * @param bluetoothDevice the inner Bluetooth Device
     * @return the public object
     */
    static BabyPadDevice getDeviceInstance(BluetoothDevice bluetoothDevice) {
        // No check is made here; the device must be non-null because the constructor immediately
        // calls getAddress on it.
        return new InternalBabyPadDevice(bluetoothDevice);
    }

    /**
     * get a public object
     *
     * @param macAddress bluetooth address
     * @return the public object
     */
    static BabyPadDevice getDeviceInstance(String macAddress) throws DeviceNotFoundException {
        return new InternalBabyPadDevice(macAddress);
    }

    /**
     * @param bluetoothDevice the inner Bluetooth Device
     */
    private InternalBabyPadDevice(BluetoothDevice bluetoothDevice) {
        // The address is cached once so log lines and listener callbacks can use it without
        // querying the device again.
        this.bluetoothDevice = bluetoothDevice;
        this.macAddress = bluetoothDevice.getAddress();
    }


    /**
     * This is a shared connection method
     *
     * @param context                it's the context
     * @param numberOfTimesReconnect number of times reconnect
     */
    private void _connectAndDisconnectHandling(Context context, AtomicInteger numberOfTimesReconnect) {
        // The same AtomicInteger is passed to each retry, so the attempt count survives across the
        // new GATT objects created for each attempt.
        LOGGER.f("Start connecting bluetooth device " + macAddress + "!");
        // autoConnect is false, which asks for a direct connection attempt rather than waiting in
        // the background for the device to appear.
        handler.post(() -> bluetoothDevice.connectGatt(context, false, new BluetoothGattCallback() {
            /**
             * This method handles all pressure data in one method
             * @param gatt the GATT the notification came from
             * @param data int bytes containing all values {@link Constants.UUID#PRESSURE_SERVICE_CHARACTERISTIC}
             */
            private void handlePressureData(BluetoothGatt gatt, int data) {
                LOGGER.b("Pressure Sensor data read succeed  " + macAddress);
                // Pads with seven zeros so the last eight characters form the full byte; for data
                // 5, "101" becomes "0000000101" and its last eight characters are "00000101".
                String binary = "0000000" + Integer.toBinaryString(data);
                // Keeps the low eight bits; getIntValue with FORMAT_UINT8 yields 0 to 255, so
                // nothing above bit 7 is lost.
                String value = binary.substring(binary.length() - 8);
                // The top bit is the pressure flag, passed to the listener as the string "0" or
                // "1"; for data 178, "10110010" gives pressure "1".
                String pressureValue = value.substring(0, 1);

                if (iBabyPadDeviceListener != null)
                    iBabyPadDeviceListener.onPressureValueReturn(gatt.getDevice().getAddress(), pressureValue);

                String batteryValue = value.substring(1);
                // The low seven bits are parsed as the battery value, giving a range of 0 to 127;
                // for data 178 the bits "0110010" give 50.
                int battery = Integer.parseInt(batteryValue, 2);

                if (loggerManager != null) loggerManager.g(macAddress, battery);
                if (iBabyPadDeviceListener != null)
                    iBabyPadDeviceListener.onBatteryInfoReturn(gatt.getDevice().getAddress(), Integer.toString(battery));

                // Each pressure notification triggers an RSSI read on the stored GATT, and the
                // result reaches the listener through onReadRemoteRssi.
                if (handShakeBluetoothGatt != null) handShakeBluetoothGatt.readRemoteRssi();
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                // Only the pressure characteristic is decoded here. getIntValue returns null when
                // the value has no byte at offset 0; unboxing that null throws, and the catch
                // drops the notification.
                if (characteristic != null && characteristic.getUuid().equals(Constants.UUID.PRESSURE_SERVICE_CHARACTERISTIC)) {
                    try {
                        handlePressureData(gatt, characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0));
                    } catch (Exception ignore) {
                    }
                }
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                if (gatt != null) {
                    // Successful reads are dispatched by UUID; each value is turned into text with
                    // new String(byte[]), which uses the platform default charset.
                    if (status == BluetoothGatt.GATT_SUCCESS && characteristic != null) {
                        // check what characteristic was read
                        if (characteristic.getUuid().equals(Constants.UUID.DEVICE_INFORMATION_MANUFACTURER_NAME_CHARACTERISTIC)) {
                            byte[] value = characteristic.getValue();
                            if (value != null) {
                                LOGGER.f("Retrieving Manufacturer Name succeed " + macAddress);
                                if (iBabyPadDeviceListener != null) {
                                    iBabyPadDeviceListener.onManufacturerNameReturn(gatt.getDevice().getAddress(), new String(value));
                                }
                            } else {
                                LOGGER.i("Retrieving Manufacturer Name failed " + macAddress);
                            }
                        } else if (characteristic.getUuid().equals(Constants.UUID.DEVICE_INFORMATION_MODEL_NUMBER_CHARACTERISTIC)) {

                            byte[] value = characteristic.getValue();
                            if (value != null) {
                                LOGGER.f("Data Characteristic value read succeed " + macAddress);
                                if (iBabyPadDeviceListener != null)
                                    iBabyPadDeviceListener.onModelNumberReturn(gatt.getDevice().getAddress(), new String(value));
                            } else {
                                LOGGER.i("Retrieving Model Number failed " + macAddress);
                            }

                        } else if (characteristic.getUuid().equals(Constants.UUID.DEVICE_INFORMATION_SYSTEM_ID_CHARACTERISTIC)) {

                            byte[] value = characteristic.getValue();
                            if (value != null) {
                                LOGGER.f("System ID value read succeed " + macAddress);
                                if (iBabyPadDeviceListener != null)
                                    iBabyPadDeviceListener.onSystemIDReturn(gatt.getDevice().getAddress(), new String(value));
                            } else {
                                LOGGER.i("Retrieving System ID failed " + macAddress);
                            }

                        }
                    } else {
                        // A failed read is reported as a connection failure, and it is logged only
                        // when a listener is set.
                        if (iBabyPadDeviceListener != null) {
                            String x;
                            if (characteristic != null)
                                x = characteristic.getUuid().toString();
                            else
                                x = "null";
                            LOGGER.d(macAddress + " onCharacteristicRead: " + x + " - " + gattStatusToString(status));
                            iBabyPadDeviceListener.onConnectionFailed(gatt.getDevice().getAddress(), gattStatusToString(status));
                        }
                    }
                }
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                // The handshake write succeeding is the point at which the listener hears
                // onConnectedSuccesses; a plain connection state change never fires it.
                if (gatt != null && status == BluetoothGatt.GATT_SUCCESS) {
                    if (characteristic.getUuid().equals(Constants.UUID.HAND_SHAKE_SERVICE_CHARACTERISTIC)) {
                        LOGGER.f("onCharacteristicWrite: OK  " + macAddress);
                        // write handshake is done!
                        if (iBabyPadDeviceListener != null)
                            iBabyPadDeviceListener.onConnectedSuccesses(gatt.getDevice().getAddress());
                    } else {
                        LOGGER.f("onCharacteristicWrite: success write unknown characteristic  " + macAddress);
                    }
                } else {
                    // Covers a null gatt or a non-success status; only a failed handshake write is
                    // surfaced to the listener.
                    if (characteristic.getUuid().equals(Constants.UUID.HAND_SHAKE_SERVICE_CHARACTERISTIC)) {
                        LOGGER.d("onCharacteristicWrite: error HAND_SHAKE_SERVICE_CHARACTERISTIC " + macAddress);
                        if (iBabyPadDeviceListener != null) {
                            iBabyPadDeviceListener.onConnectionFailed(gatt.getDevice().getAddress(), gattStatusToString(status));
                        }
                    } else {
                        LOGGER.i("onCharacteristicWrite: error write unknown characteristic " + macAddress);
                    }
                }
            }

            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                LOGGER.b("onConnectionStateChange " + macAddress + " status=" + status + " - newState=" + newState);
                if (gatt != null) {
                    // On success, a different previously stored GATT is disconnected and closed
                    // first, so that only one connection is kept for this device.
                    if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                        LOGGER.f("Bluetooth device " + macAddress + " connected");
                        if (handShakeBluetoothGatt != null && !gatt.equals(handShakeBluetoothGatt)) {
                            LOGGER.i("connect " + macAddress + " GATT_SUCCESS but there is an old connection");
                            handShakeBluetoothGatt.disconnect();
                            handShakeBluetoothGatt.close();
                            handShakeBluetoothGatt = null;
                        }
                        handShakeBluetoothGatt = gatt;
                        // The discovery result drives the handshake write in onServicesDiscovered
                        // below.
                        gatt.discoverServices();
                    } else if (userDisconnected && handShakeBluetoothGatt != null) {
                        userDisconnected = false;
                        LOGGER.i("Bluetooth device " + macAddress + " intentional disconnected; status=" + status + " newState=" + newState);
                        if (iBabyPadDeviceListener != null) {
                            iBabyPadDeviceListener.onDisconnected(gatt.getDevice().getAddress());
                        }
                    } else {
                        // No stored GATT means no connection has succeeded on this object yet, so
                        // the failure is treated as a first-connection failure and retried.
                        if (handShakeBluetoothGatt == null) {
                            // the first connection failed: retry up to 3 times
                            int am = numberOfTimesReconnect.incrementAndGet();
                            // The counter starts at 0, so failures one to three give 1, 2 and 3
                            // and each retries; the fourth failure gives 4 and is reported,
                            // allowing four attempts in total.
                            if (am <= 3) {
                                LOGGER.f("Bluetooth device " + macAddress + " connect retry ( " + numberOfTimesReconnect.get() + " )");
                                gatt.disconnect();

                                // The failed client is closed before a new connectGatt creates
                                // another one, so each attempt leaves no open client behind.
                                gatt.close();
                                LOGGER.b("close current gatt");

                                // Retries after a 200 ms delay with the same context and counter.
                                handler.postDelayed(() -> _connectAndDisconnectHandling(context, numberOfTimesReconnect), 200);
                            } else {
                                LOGGER.d("Bluetooth device " + macAddress + " connect failed!");
                                if (iBabyPadDeviceListener != null) {
                                    // Uses the cached address because this path must report a
                                    // failure even though no handshake GATT was ever stored.
                                    iBabyPadDeviceListener.onConnectionFailed(macAddress, gattStatusToString(status));
                                }
                            }
                        } else {
                            // A connection that was established has dropped without a user
                            // request; it is reported with no retry, and the stored GATT is kept
                            // for a later connect().
                            LOGGER.i("Bluetooth device " + macAddress + " disconnected; status=" + status + " newState=" + newState);
                            if (iBabyPadDeviceListener != null) {
                                iBabyPadDeviceListener.onDisconnected(gatt.getDevice().getAddress());
                            }
                        }
                    }
                } else {
                    LOGGER.b(macAddress + " gat null and status=" + status + " newState=" + newState);
                }
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
                super.onReadRemoteRssi(gatt, rssi, status);
                if (iBabyPadDeviceListener != null)
                    iBabyPadDeviceListener.onRSSIRead(gatt.getDevice().getAddress(), rssi);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                super.onServicesDiscovered(gatt, status);
                if (gatt != null && status == BluetoothGatt.GATT_SUCCESS) {
                    // Authentication step: the password bytes come from InternalUtility based on
                    // the device address, and they must be written before the device is reported
                    // as connected.
                    BluetoothGattService bluetoothGattService = gatt.getService(Constants.UUID.HAND_SHAKE_SERVICE);
                    if (bluetoothGattService != null) {
                        BluetoothGattCharacteristic bluetoothGattCharacteristic = bluetoothGattService.getCharacteristic(Constants.UUID.HAND_SHAKE_SERVICE_CHARACTERISTIC);
                        if (bluetoothGattCharacteristic != null) {
                            // WRITE_TYPE_DEFAULT requests an acknowledged write, so
                            // onCharacteristicWrite receives the device's status for the
                            // handshake.
                            bluetoothGattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                            bluetoothGattCharacteristic.setValue(InternalUtility.getPassWordByte(gatt.getDevice().getAddress()));
                            // writeCharacteristic returns false when the write could not be
                            // started; only a started write ends this method early.
                            if (gatt.writeCharacteristic(bluetoothGattCharacteristic)) {
                                // handshake written, the result arrives in onCharacteristicWrite
                                LOGGER.f("HandShake success " + macAddress);
                                return;
                            }
                            // Each failed check falls through to the following log lines, so one
                            // failure can produce more than one of these messages.
                            LOGGER.i("HandShake " + macAddress + " not found - writeCharacteristic FAILED");
                        }
                        LOGGER.i("HandShake " + macAddress + " not found - bluetoothGattCharacteristic == null");
                    }
                    LOGGER.i("HandShake " + macAddress + " not found - bluetoothGattService == null");
                    // Tears down the GATT that reported discovery; this is skipped when the status
                    // was not success or the gatt was null.
                    gatt.disconnect();
                    gatt.close();
                }
                // Reached on any discovery failure. A stored GATT leads to onDisconnected, while
                // no stored GATT leads to onConnectionFailed.
                boolean isConnectedBefore = handShakeBluetoothGatt != null;
                if (handShakeBluetoothGatt != null) {
                    handShakeBluetoothGatt.disconnect();
                    handShakeBluetoothGatt.close();
                    handShakeBluetoothGatt = null;
                }
                if (isConnectedBefore) {
                    LOGGER.i("HandShake " + macAddress + " not found isConnectedBefore");
                    if (iBabyPadDeviceListener != null) {
                        iBabyPadDeviceListener.onDisconnected(macAddress);
                    }
                } else {
                    LOGGER.i("HandShake " + macAddress + " not found NOT isConnectedBefore");
                    if (iBabyPadDeviceListener != null) iBabyPadDeviceListener.onConnectionFailed(macAddress, gattStatusToString(status));
                }
            }
        }));
    }

    /**
     * Convert Status ID to String
     *
     * @param status status integer
     * @return string
     */
    static String gattStatusToString(int status) {
        // Maps the numeric status from GATT callbacks to a name for logs and listener messages;
        // codes not listed fall to default, so 200 becomes "GATT_ERR_200".
        switch (status) {
            case 0:
                return "GATT_SUCCESS";
            case 1:
                return "GATT_INVALID_HANDLE";
            case 2:
                return "GATT_READ_NOT_PERMIT";
            case 3:
                return "GATT_WRITE_NOT_PERMIT";
            case 4:
                return "GATT_INVALID_PDU";
            case 5:
                return "GATT_INSUF_AUTHENTICATION";
            case 6:
                return "GATT_REQ_NOT_SUPPORTED";
            case 7:
                return "GATT_INVALID_OFFSET";
            case 8:
                return "GATT_INSUF_AUTHORIZATION";
            case 9:
                return "GATT_PREPARE_Q_FULL";
            case 10:
                return "GATT_NOT_FOUND";
            case 11:
                return "GATT_NOT_LONG";
            case 12:
                return "GATT_INSUF_KEY_SIZE";
            case 13:
                return "GATT_INVALID_ATTR_LEN";
            case 14:
                return "GATT_ERR_UNLIKELY";
            case 15:
                return "GATT_INSUF_ENCRYPTION";
            case 16:
                return "GATT_UNSUPPORT_GRP_TYPE";
            case 17:
                return "GATT_INSUF_RESOURCE";
            case 128:
                return "GATT_NO_RESOURCES";
            case 129:
                return "GATT_INTERNAL_ERROR";
            case 130:
                return "GATT_WRONG_STATE";
            case 131:
                return "GATT_DB_FULL";
            case 132:
                return "GATT_BUSY";
            case 133:
                return "GATT_ERROR";
            case 134:
                return "GATT_CMD_STARTED";
            case 135:
                return "GATT_ILLEGAL_PARAMETER";
            case 136:
                return "GATT_PENDING";
            case 137:
                return "GATT_AUTH_FAIL";
            case 138:
                return "GATT_MORE";
            case 139:
                return "GATT_INVALID_CFG";
            case 140:
                return "GATT_SERVICE_STARTED";
            case 141:
                return "GATT_ENCRYPED_NO_MITM";
            case 142:
                return "GATT_NOT_ENCRYPTED";
            case 257:
                return "GATT_FAILURE";
            default:
                return "GATT_ERR_" + status;
        }
    }


    @Override
    public void connect(Context context) {
        // reuse the existing GATT to avoid creating more than one connection
        if (handShakeBluetoothGatt != null) {
            LOGGER.b("blueTooth gatt " + macAddress + " already present: connect");
            handShakeBluetoothGatt.connect();
        } else {
            // Each fresh connection starts its retry count from zero.
            _connectAndDisconnectHandling(context, new AtomicInteger(0));
        }
    }

    @Override
    public void disconnect(Context context) {
        // This disconnect keeps the GATT open and stored, so a later connect() reconnects it; the
        // resulting state change reaches the userDisconnected branch.
        if (handShakeBluetoothGatt != null) {
            try {
                userDisconnected = true;
                handShakeBluetoothGatt.disconnect();
            } catch (Exception ex) {
                LOGGER.e("problem while disconnecting BabyPad ", ex);
                // The listener is notified here only when the disconnect call fails; otherwise the
                // state-change callback notifies it.
                if (iBabyPadDeviceListener != null) {
                    iBabyPadDeviceListener.onDisconnected(macAddress);
                }
            }
        } else {
            LOGGER.d("try to disconnect BabyPad but GATT is null");
        }
    }

    @Override
    public String getAddress() {
        // Reads the address from the device object, and for both constructors it matches the
        // cached macAddress.
        return bluetoothDevice.getAddress();
    }

    @Override
    public void getManufacturerName(Context context) {
        LOGGER.f("Start retrieving Manufacturer Name " + macAddress);
        // The read is only queued here; its value or failure arrives in onCharacteristicRead, and
        // the context argument is not used.
        if (handShakeBluetoothGatt != null) {
            BluetoothGattService bluetoothGattService = handShakeBluetoothGatt
                    .getService(Constants.UUID.DEVICE_INFORMATION_SERVICE);
            if (bluetoothGattService != null) {
                BluetoothGattCharacteristic bluetoothGattCharacteristic = bluetoothGattService
                        .getCharacteristic(Constants.UUID.DEVICE_INFORMATION_MANUFACTURER_NAME_CHARACTERISTIC);
                if (bluetoothGattCharacteristic != null) {
                    handShakeBluetoothGatt.readCharacteristic(bluetoothGattCharacteristic);
                    return;
                }
            }
        }
        LOGGER.i("Retrieving Manufacturer Name Failed " + macAddress);
    }

    @Override
    public void getModelNumber(Context context) {
        LOGGER.f("Start retrieving Model Number " + macAddress);
        // Same pattern as getManufacturerName, but for the model number characteristic.
        if (handShakeBluetoothGatt != null) {
            BluetoothGattService bluetoothGattService = handShakeBluetoothGatt
                    .getService(Constants.UUID.DEVICE_INFORMATION_SERVICE);
            if (bluetoothGattService != null) {
                BluetoothGattCharacteristic bluetoothGattCharacteristic = bluetoothGattService
                        .getCharacteristic(Constants.UUID.DEVICE_INFORMATION_MODEL_NUMBER_CHARACTERISTIC);
                if (bluetoothGattCharacteristic != null) {
                    handShakeBluetoothGatt.readCharacteristic(bluetoothGattCharacteristic);
                    return;
                }
            }
        }
        LOGGER.i("Retrieving Model Number failed " + macAddress);
    }

    @Override
    public String getName() {
        // BluetoothDevice.getName can return null, for example when the name is not known, so
        // callers must handle null.
        return bluetoothDevice.getName();
    }

    @Override
    public void getSystemID(Context context) {
        LOGGER.f("Start retrieving getSystem ID Name " + macAddress);
        // Unlike the other read methods, nothing is logged when no GATT is stored; failure is
        // logged only when the service or characteristic is missing.
        if (handShakeBluetoothGatt != null) {
            BluetoothGattService bluetoothGattService = handShakeBluetoothGatt
                    .getService(Constants.UUID.DEVICE_INFORMATION_SERVICE);
            if (bluetoothGattService != null) {
                BluetoothGattCharacteristic bluetoothGattCharacteristic = bluetoothGattService
                        .getCharacteristic(Constants.UUID.DEVICE_INFORMATION_SYSTEM_ID_CHARACTERISTIC);
                if (bluetoothGattCharacteristic != null) {
                    handShakeBluetoothGatt.readCharacteristic(bluetoothGattCharacteristic);
                    return;
                }
            }
            LOGGER.i("Retrieving System ID failed " + macAddress);
        }
    }

    @Override
    public void hardDisconnect() {
        LOGGER.b("hard disconnect " + macAddress);
        // Closes the GATT immediately and clears it, so the next connect() takes the
        // fresh-connection path with a new retry count.
        if (handShakeBluetoothGatt != null) {
            try {
                userDisconnected = true;
                LOGGER.b("close bluetooth GAT " + macAddress);
                handShakeBluetoothGatt.disconnect();
                handShakeBluetoothGatt.close();
                handShakeBluetoothGatt = null;
            } catch (Exception ex) {
                LOGGER.e("problem while disconnecting BabyPad ", ex);
            }
            // The listener is notified here directly, even if closing threw, since the GATT has
            // already been closed at this point.
            if (iBabyPadDeviceListener != null) {
                iBabyPadDeviceListener.onDisconnected(macAddress);
            }
        } else {
            LOGGER.d("try to disconnect BabyPad but GATT is null");
        }
    }

    @Override
    public void setBabyPadDeviceListener(IBabyPadDeviceListener iBabyPadDeviceListener) {
        this.iBabyPadDeviceListener = iBabyPadDeviceListener;
    }

    @Override
    public void startOTA(Context context, File file) {
        LOGGER.f("startOTA " + macAddress);
        BluetoothDevice bd = bluetoothDevice;

        // onOTAStart fires before the busy check, so a second call during an update produces
        // onOTAStart followed by onOTAFailed.
        if (iBabyPadDeviceListener != null) iBabyPadDeviceListener.onOTAStart(macAddress);

        // The check and set happen together under the lock, so two concurrent calls cannot both
        // start an update.
        synchronized (lock) {
            if (isOTAStarted) {
                LOGGER.d("OTA failed: OTA is just started!");
                if (iBabyPadDeviceListener != null)
                    iBabyPadDeviceListener.onOTAFailed(macAddress, new Exception("OTA is just started!"));
                return;
            } else
                isOTAStarted = true;
        }
        final byte[] otaData;
        // The file is read one byte at a time into a list and then copied to an array;
        // try-with-resources closes the stream on both success and failure.
        try (InputStream inputStream = new FileInputStream(file)) {
            List<Byte> byteList = new ArrayList<>();
            int itemByte;
            while ((itemByte = inputStream.read()) >= 0) {
                byteList.add((byte) itemByte);
            }
            otaData = new byte[byteList.size()];
            for (int i = 0; i < byteList.size(); i++) {
                otaData[i] = byteList.get(i);
            }
        } catch (Exception e) {
            // The flag is reset on read failure so that a later startOTA call is not rejected as
            // busy.
            synchronized (lock) {
                isOTAStarted = false;
            }
            LOGGER.e("OTA failed " + macAddress, e);
            if (iBabyPadDeviceListener != null) iBabyPadDeviceListener.onOTAFailed(macAddress, e);
            return;
        }

        // An empty file is rejected before any connection is opened, and the flag is reset for the
        // same reason as above.
        if (otaData.length == 0) {
            synchronized (lock) {
                isOTAStarted = false;
            }
            LOGGER.d("OTA failed " + macAddress + " 0 byte");
            if (iBabyPadDeviceListener != null)
                iBabyPadDeviceListener.onOTAFailed(macAddress, new Exception("File can not read !"));
            return;

        }

        // The update runs over a separate Device connection of its own, and it does not use
        // handShakeBluetoothGatt.
        Device otaDevice = new Device(bd, null, 0);
        otaDevice.setCallback(new Device.Callback() {
            @Override
            public void onConnected(Device d) {
            }

            @Override
            public void onDisconnected(Device d) {
            }

            @Override
            public void onOtaStateChanged(Device otaDevice, int otaState) {
                LOGGER.b(macAddress + " onOtaStateChanged " + otaState);
                if (iBabyPadDeviceListener != null) {
                    // States are handled only while a listener is set: 1 and 0 end the update and
                    // clear the flag, 2 forwards progress, and other values are ignored.
                    switch (otaState) {
                        case 1:
                            iBabyPadDeviceListener.onOTASuccess(otaDevice.getMacAddress());
                            synchronized (lock) {
                                isOTAStarted = false;
                            }
                            break;
                        case 0:
                            LOGGER.d("Connection broken!");
                            iBabyPadDeviceListener.onOTAFailed(otaDevice.getMacAddress(), new Exception("Connection broken!"));
                            synchronized (lock) {
                                isOTAStarted = false;
                            }
                            break;
                        case 2:
                            iBabyPadDeviceListener.onOTAProcessUpdated(otaDevice.getMacAddress(), otaDevice.getOtaProgress());
                            break;
                    }
                }
            }

            @Override
            public void onServicesDiscovered(Device d) {
                if (d != null) {
                    LOGGER.f("onServicesDiscovered " + macAddress + " startOta");
                    // The firmware bytes are sent only after the OTA connection has discovered its
                    // services.
                    d.startOta(otaData);
                }
            }
        });
        // The connection is started last, after the callback is installed, so it is in place
        // before any connection event arrives.
        otaDevice.connect(context);
    }

    @Override
    public void subscriptPressureSensor(Context context) {
        LOGGER.f("Start subscripting Pressure Sensor data " + macAddress);
        if (handShakeBluetoothGatt != null) {
            BluetoothGattService bluetoothGattService = handShakeBluetoothGatt
                    .getService(Constants.UUID.PRESSURE_SERVICE);
            if (bluetoothGattService != null) {
                BluetoothGattCharacteristic bluetoothGattCharacteristic = bluetoothGattService
                        .getCharacteristic(Constants.UUID.PRESSURE_SERVICE_CHARACTERISTIC);
                if (bluetoothGattCharacteristic != null) {
                    // Enables notification delivery for the pressure characteristic on this
                    // client; each change then reaches onCharacteristicChanged and is decoded by
                    // handlePressureData.
                    handShakeBluetoothGatt.setCharacteristicNotification(bluetoothGattCharacteristic, true);
                    LOGGER.f("Start Pressure Sensor subscribing " + macAddress);
                    return;
                }
            }
        }
        // Logged when no GATT is stored or when the pressure service or characteristic is missing.
        LOGGER.i("Retrieving Pressure Sensor Characteristic failed " + macAddress);
    }
}
