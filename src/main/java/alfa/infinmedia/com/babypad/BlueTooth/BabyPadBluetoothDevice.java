/*
 * Wraps one remote Bluetooth LE device for the BabyPad interface. It opens a GATT connection,
 * starts characteristic reads and pressure notifications, and runs firmware uploads through
 * OtaUpdater. Connecting posts connectGatt to a main-thread handler with an attempt counter, and a
 * new GattCallback receives the results. That callback reaches back through the package-level
 * static accessors to read the logger, listener and address and to replace the shared gatt field.
 * Read methods only start a request; the values reach the listener later from the callback. The
 * gatt field stays null until the callback stores a successful connection, and otaLock serialises
 * the otaInProgress check so only one upload starts at a time.
 */
package alfa.infinmedia.com.babypad.BlueTooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;
import sysdata.it.logger.BaseLoggerManager;
import sysdata.it.logger.LoggerManager;

/**
 * The Bluetooth calls in this class make no permission checks of their own, so the lint
 * missing-permission warning is suppressed for the whole class.
 */
@SuppressLint("MissingPermission")
class BabyPadBluetoothDevice extends BluetoothGattCallback implements BabyPadDevice {

    private final BaseLogger logger = BaseLoggerFactory.forClass(BabyPadBluetoothDevice.class);
    private final LoggerManager loggerManager = BaseLoggerManager.Companion.getInstance();
    private final BluetoothDevice device;
    private final String address;
    private IBabyPadDeviceListener listener;
    /**
     * Connection attempts and their delayed retries are posted to this handler, so connectGatt
     * always runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A zero-length array used only as a monitor object for otaInProgress.
     */
    private final int[] otaLock = new int[0];

    /**
     * Set by disconnect and hardDisconnect before they disconnect. GattCallback reads and clears
     * it so the next non-connected state is reported as a plain onDisconnected, but only while
     * gatt is still non-null. It is package-private because GattCallback writes it directly.
     */
    boolean intentionalDisconnect = false;
    /**
     * Written by GattCallback when a connection succeeds or is torn down, and cleared by
     * hardDisconnect; null means no usable connection.
     */
    private BluetoothGatt gatt = null;

    private boolean otaInProgress = false;

    /**
     * Any failure becomes DeviceNotFoundException. That covers a missing default adapter and an
     * address that getRemoteDevice rejects. The throw inside the try is caught as well and
     * replaced by a new instance.
     */
    private BabyPadBluetoothDevice(String address) throws DeviceNotFoundException {
        BluetoothDevice bluetoothDevice;
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null) {
                this.address = address;
                bluetoothDevice = bluetoothAdapter.getRemoteDevice(address);
            } else {
                throw new DeviceNotFoundException();
            }
        } catch (Exception e) {
            throw new DeviceNotFoundException();
        }
        this.device = bluetoothDevice;
    }

    /**
     * These static accessors exist so that GattCallback, a separate class, can reach this object's
     * private state.
     */
    static BaseLogger getLogger(BabyPadBluetoothDevice device) {
        return device.logger;
    }

    static BabyPadDevice createFromDevice(BluetoothDevice device) {
        return new BabyPadBluetoothDevice(device);
    }

    static BabyPadDevice createFromAddress(String address) throws DeviceNotFoundException {
        return new BabyPadBluetoothDevice(address);
    }

    private BabyPadBluetoothDevice(final BluetoothDevice device) {
        this.device = device;
        this.address = device.getAddress();
    }

    static LoggerManager getLoggerManager(BabyPadBluetoothDevice device) {
        return device.loggerManager;
    }

    static Handler getHandler(BabyPadBluetoothDevice device) {
        return device.handler;
    }

    static String getStoredAddress(BabyPadBluetoothDevice device) {
        return device.address;
    }

    static IBabyPadDeviceListener getListener(BabyPadBluetoothDevice device) {
        return device.listener;
    }

    static BluetoothGatt getGatt(BabyPadBluetoothDevice device) {
        return device.gatt;
    }

    static void setGatt(BabyPadBluetoothDevice device, BluetoothGatt gatt) {
        device.gatt = gatt;
    }

    static void startConnectingFor(BabyPadBluetoothDevice device, Context context, AtomicInteger attemptCounter) {
        device.startConnecting(context, attemptCounter);
    }

    @Override
    public void connect(Context context) {
        // An existing client is reused with gatt.connect(). Its callback keeps its old attempt
        // counter, whereas a first connect starts a fresh counter at 0.
        if (this.gatt != null) {
            logger.debug("blueTooth gatt " + this.address + " already present: connect");
            this.gatt.connect();
        } else {
            startConnecting(context, new AtomicInteger(0));
        }
    }

    @Override
    public void disconnect(Context context) {
        // The field is copied once so the null check and the disconnect call act on the same
        // client even if the callback replaces gatt meanwhile.
        BluetoothGatt currentGatt = this.gatt;
        if (currentGatt != null) {
            try {
                // The flag must be set before disconnect() so that the resulting state change is
                // treated as intended rather than as a drop.
                this.intentionalDisconnect = true;
                currentGatt.disconnect();
            } catch (Exception e) {
                logger.exception("problem while disconnecting BabyPad ", e);
            }
            // The listener is told at once, even if disconnect threw. GattCallback may report
            // onDisconnected again when the state change arrives while gatt is still set.
            if (listener != null) {
                listener.onDisconnected(this.address);
            }
        } else {
            logger.error("try to disconnect BabyPad but GATT is null");
        }
    }

    @Override
    public String getAddress() {
        return device.getAddress();
    }

    @Override
    public void getManufacturerName(Context context) {
        logger.info("Start retrieving Manufacturer Name " + address);
        if (this.gatt != null) {
            BluetoothGattService bluetoothGattService = this.gatt.getService(BleUuids.ServiceUuids.SERVICE_UUID_CONST);
            if (bluetoothGattService != null) {
                BluetoothGattCharacteristic bluetoothGattCharacteristic = bluetoothGattService.getCharacteristic(BleUuids.ServiceUuids.manufacturerNameUuid);
                if (bluetoothGattCharacteristic != null) {
                    this.gatt.readCharacteristic(bluetoothGattCharacteristic);
                } else {
                    logger.warn("Retrieving Manufacturer Name Failed " + address);
                }
            } else {
                logger.warn("Retrieving Manufacturer Name Failed " + address);
            }
        } else {
            logger.warn("Retrieving Manufacturer Name Failed " + address);
        }
    }

    @Override
    public void getModelNumber(Context context) {
        logger.info("Start retrieving Model Number " + address);
        if (this.gatt != null) {
            BluetoothGattService bluetoothGattService = this.gatt.getService(BleUuids.ServiceUuids.SERVICE_UUID_CONST);
            if (bluetoothGattService != null) {
                BluetoothGattCharacteristic bluetoothGattCharacteristic = bluetoothGattService.getCharacteristic(BleUuids.ServiceUuids.modelNumberUuid);
                if (bluetoothGattCharacteristic != null) {
                    this.gatt.readCharacteristic(bluetoothGattCharacteristic);
                } else {
                    logger.warn("Retrieving Model Number failed " + address);
                }
            } else {
                logger.warn("Retrieving Model Number failed " + address);
            }
        } else {
            logger.warn("Retrieving Model Number failed " + address);
        }
    }

    @Override
    public String getName() {
        return device.getName();
    }

    @Override
    public void getSystemID(Context context) {
        logger.info("Start retrieving getSystem ID Name " + address);
        if (this.gatt != null) {
            BluetoothGattService bluetoothGattService = this.gatt.getService(BleUuids.ServiceUuids.SERVICE_UUID_CONST);
            if (bluetoothGattService != null) {
                BluetoothGattCharacteristic bluetoothGattCharacteristic = bluetoothGattService.getCharacteristic(BleUuids.ServiceUuids.systemIdUuid);
                if (bluetoothGattCharacteristic != null) {
                    this.gatt.readCharacteristic(bluetoothGattCharacteristic);
                } else {
                    logger.warn("Retrieving System ID failed " + address);
                }
            } else {
                logger.warn("Retrieving System ID failed " + address);
            }
        }
    }

    @Override
    public void hardDisconnect() {
        logger.debug("hard disconnect " + address);
        if (this.gatt != null) {
            try {
                this.intentionalDisconnect = true;
                logger.debug("close bluetooth GAT " + address);
                gatt.disconnect();
                gatt.close();
                this.gatt = null;
            } catch (Exception e) {
                logger.exception("problem while disconnecting BabyPad ", e);
            }
            if(listener != null){
                listener.onDisconnected(this.address);
            }
        } else {
            logger.error("try to disconnect BabyPad but GATT is null");
        }
    }

    @Override
    public void setBabyPadDeviceListener(IBabyPadDeviceListener listener) {
        this.listener = listener;
    }

    @Override
    public void startOTA(Context context, File data) {
        logger.info("startOTA " + address);
        BluetoothDevice bluetoothDevice = device;
        // onOTAStart fires before the in-progress check, so a rejected second call still produces
        // onOTAStart followed by onOTAFailed.
        if (listener != null) {
            listener.onOTAStart(address);
        }
        // Check and set happen under one lock, so two concurrent calls cannot both pass. Every
        // early return below clears the flag again.
        synchronized (otaLock) {
            if (otaInProgress) {
                logger.error("OTA failed: OTA is just started!");
                if (listener != null) {
                    listener.onOTAFailed(address, new Exception("OTA is just started!"));
                }
                return;
            }
            otaInProgress = true;
        }

        byte[] otaData;
        int filesize;
        // Reads one byte at a time into a list and then copies it into an array.
        // Try-with-resources closes the stream, and any read failure clears the flag and reports
        // onOTAFailed.
        try (InputStream fs = new FileInputStream(data)) {

            ArrayList<Byte> array = new ArrayList<Byte>();

            int b = 0;
            while ((b = fs.read()) >= 0) {
                array.add((byte) b);
            }

            // filesize is assigned inside the array size expression; for example, a 3-byte file
            // gives filesize 3 and a 3-element array.
            otaData = new byte[filesize = array.size()];
            for (int i = 0; i < array.size(); i++) {
                otaData[i] = array.get(i);
            }
        } catch (Exception e) {
            synchronized (otaLock) {
                otaInProgress = false;
            }
            logger.exception("OTA failed " + address, e);
            if (listener != null) {
                listener.onOTAFailed(address, e);
            }
            return;
        }

        // An empty file is rejected here, so the updater is never created for zero bytes.
        if (filesize == 0) {
            synchronized (otaLock) {
                otaInProgress = false;
            }
            logger.error("OTA failed " + address + " 0 byte");
            if (listener != null) {
                listener.onOTAFailed(address, new Exception("File can not read !"));
            }
            return;
        }

        OtaUpdater updater = new OtaUpdater(bluetoothDevice, null, 0);
        updater.setListener(new OtaUpdater.OtaListener() {
            @Override
            public void onOtaReady(OtaUpdater sender) {
                // The upload begins only once the updater reports that it is ready, using the
                // bytes captured above.
                if (sender != null) {
                    logger.info("onServicesDiscovered " + address + " startOta");
                    sender.startOta(otaData);
                }
            }

            @Override
            public void onOtaStep(OtaUpdater sender, int state) {
                logger.debug(address + " onOtaStateChanged " + state);
                // Only a non-null listener lets the states below be handled. The otaInProgress
                // resets sit inside this block.
                IBabyPadDeviceListener listener = BabyPadBluetoothDevice.this.listener;
                if (listener != null) {
                    // 0: connection broken, 1: finished, 2: upload progress
                    switch (state) {
                        case 0:
                            logger.error("Connection broken!");
                            BabyPadBluetoothDevice.this.listener.onOTAFailed(sender.getDeviceAddress(), new Exception("Connection broken!"));
                            synchronized (otaLock) {
                                otaInProgress = false;
                            }
                            break;
                        // Progress comes from sender.getProgress(); the flag stays set because the
                        // upload is still running.
                        case 2:
                            listener.onOTAProcessUpdated(sender.getDeviceAddress(), sender.getProgress());
                            break;
                        // Success clears the flag so that a later startOTA can proceed.
                        case 1:
                            listener.onOTASuccess(sender.getDeviceAddress());
                            synchronized (otaLock) {
                                otaInProgress = false;
                            }
                            break;
                    }
                }
            }

            // The end of the OTA is handled in onOtaStep instead.
            @Override
            public void onOtaFinished(OtaUpdater sender) {

            }

            // Aborts take no action here; only onOtaStep states 0 and 1 clear otaInProgress.
            @Override
            public void onOtaAborted(OtaUpdater sender) {

            }
        });
        // Returns immediately. The rest of the upload is driven by the listener callbacks above.
        updater.connect(context);
    }

    @Override
    public void subscriptPressureSensor(Context context) {
        logger.info("Start subscripting Pressure Sensor data " + address);
        if (this.gatt != null) {
            BluetoothGattService pressureService = this.gatt.getService(BleUuids.ServiceUuids.pressureServiceUuid);
            if (pressureService != null) {
                BluetoothGattCharacteristic pressureChar = pressureService.getCharacteristic(BleUuids.ServiceUuids.pressureCharacteristicUuid);
                if (pressureChar != null) {
                    this.gatt.setCharacteristicNotification(pressureChar, true);
                    logger.info("Start Pressure Sensor subscribing " + address);
                } else {
                    logger.warn("Retrieving Pressure Sensor Characteristic failed " + address);
                }
            } else {
                logger.warn("Retrieving Pressure Sensor Characteristic failed " + address);
            }
        } else {
            logger.warn("Retrieving Pressure Sensor Characteristic failed " + address);
        }
    }

    /**
     * Turns a GATT status code into a readable name for logs and onConnectionFailed messages.
     * Codes not listed fall through to a generic form; for example, 19 gives "GATT_ERR_19".
     */
    static String getGattErrorName(int errorCode) {
        switch (errorCode) {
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
                return "GATT_ERR_" + errorCode;
        }
    }

    /**
     * autoConnect is false, so this is a direct attempt. Each attempt gets a new GattCallback
     * carrying the same counter and context, which lets retries share one count.
     */
    private void connectGatt(Context context, AtomicInteger attemptCounter) {
        device.connectGatt(context, false, new GattCallback(this, attemptCounter, context));
    }

    /**
     * Posting means the call returns before the connection attempt begins.
     */
    private void startConnecting(Context context, AtomicInteger attemptCounter) {
        logger.info("Start connecting bluetooth device " + address + "!");
        handler.post(() -> {
            connectGatt(context, attemptCounter);
        });
    }

}
