/*
 * Wraps one Bluetooth device as a BabyPadDevice. Connecting, disconnecting, the system ID read and
 * pressure notifications are passed to a BabyPadGattManager built for the same address, and
 * results go to the listener set through setBabyPadDeviceListener, which the manager also
 * receives. Firmware updates read a file into memory and hand it to a separate OtaUpdater, whose
 * state callbacks are turned into listener calls. Instances come only from the two static
 * factories, because both constructors are private. The otaInProgress flag, guarded by otaLock,
 * rejects a second startOTA while one is running.
 */
package alfa.infinmedia.com.babypad.BlueTooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

@SuppressLint("MissingPermission")
public class BluetoothBabyPadDevice implements BabyPadDevice {

    private final BluetoothDevice bluetoothDevice;
    private final BabyPadGattManager connector;
    private final BaseLogger logger = BaseLoggerFactory.forClass(BabyPadGattManager.class);
    private final String address;
    /**
     * Empty array used only as a monitor for otaInProgress; its contents are never read.
     */
    private final int[] otaLock = {};
    /**
     * May be null until setBabyPadDeviceListener is called, so every callback checks it before
     * use.
     */
    private IBabyPadDeviceListener listener;
    private boolean otaInProgress = false;
    /**
     * Bound to the main looper, so posted work runs on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BluetoothBabyPadDevice(Context context, BluetoothDevice device) {
        this.bluetoothDevice = device;
        this.address = device.getAddress();
        this.connector = new BabyPadGattManager(context, this.address);

    }

    static BabyPadDevice createFromDevice(Context context, BluetoothDevice device) {
        return new BluetoothBabyPadDevice(context, device);
    }

    private void onHardDisconnected(BluetoothDevice device) {
        if (device != null) {
            logger.debug("device " + device.getAddress() + " disconnected");
        } else {
            logger.debug("Can't disconnect a device that wasn't connected before.");
        }
    }

    /**
     * Resolves the address through the default adapter; a missing adapter or a failing
     * getRemoteDevice call both end as DeviceNotFoundException.
     */
    private BluetoothBabyPadDevice(Context context, String address) throws DeviceNotFoundException {
        this.address = address;
        this.connector = new BabyPadGattManager(context, address);
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                this.bluetoothDevice = adapter.getRemoteDevice(address);
            } else {
                // The bare exception only routes the no-adapter case into the same catch as
                // getRemoteDevice failures.
                throw new Exception();
            }
        } catch (Exception e) {
            throw new DeviceNotFoundException();
        }
    }

    static BabyPadDevice createFromAddress(Context context, String address) throws DeviceNotFoundException {
        return new BluetoothBabyPadDevice(context, address);
    }

    /**
     * Queues one connect request on the connector with retry(3, 500) and autoConnect off; the
     * outcome arrives asynchronously in onConnectSuccess or onConnectFailed.
     */
    private void connectInternal() {
        connector.connect(bluetoothDevice)
                .retry(3, 500)
                .useAutoConnect(false)
                .done(device -> onConnectSuccess(device))
                .fail((device, responseCode) -> onConnectFailed(device, responseCode))
                .enqueue();
    }

    private void onConnectSuccess(BluetoothDevice device) {
        logger.debug("connect success " + device.getAddress());
        if (listener != null) {
            listener.onConnectedSuccesses(device.getAddress());
        }
    }

    private void onDisconnected(BluetoothDevice device) {
        logger.debug("device " + device.getAddress() + " disconnected");

    }

    private void onConnectFailed(BluetoothDevice device, int responseCode) {
        logger.debug("connect failed " + device.getAddress());
        if (listener != null) {
            // The raw response code is turned into a readable name before being reported.
            listener.onConnectionFailed(device.getAddress(), BabyPadBluetoothDevice.getGattErrorName(responseCode));
        }
    }

    @Override
    public void connect(Context context) {
        // When already connected, success is reported at once instead of reconnecting, so callers
        // get onConnectedSuccesses either way.
        if (!connector.isConnected()) {
            logger.info("connect " + bluetoothDevice.getAddress());
            // The request is posted so that connectInternal always runs on the main thread,
            // whatever thread calls connect.
            mainHandler.post(() -> connectInternal());
        } else {
            logger.info("babyPad already connected " + bluetoothDevice.getAddress());
            if (listener != null) {
                listener.onConnectedSuccesses(bluetoothDevice.getAddress());
            }
        }
    }

    @Override
    public void disconnect(Context context) {
        connector.disconnect()
                .done(device -> onDisconnected(device))
                .enqueue();
    }

    /**
     * Sends the same request as disconnect; only the done callback differs, and that callback also
     * handles a null device.
     */
    @Override
    public void hardDisconnect() {
        connector.disconnect()
                .done(device -> onHardDisconnected(device))
                .enqueue();
    }

    @Override
    public String getAddress() {
        return bluetoothDevice.getAddress();
    }

    @Override
    public void getManufacturerName(Context context) {
    }

    @Override
    public void getModelNumber(Context context) {
    }

    @Override
    public String getName() {
        return bluetoothDevice.getName();
    }

    @Override
    public void getSystemID(Context context) {
        connector.readSystemId();
    }

    @Override
    public void setBabyPadDeviceListener(IBabyPadDeviceListener listener) {
        this.listener = listener;
        // The connector gets the same listener object, so results it reports reach the same
        // receiver.
        connector.setListener(listener);
    }

    @Override
    public void startOTA(Context context, File otaFile) {
        logger.info("startOTA " + address);
        BluetoothDevice device = bluetoothDevice;
        //notify start
        if (listener != null) {
            // onOTAStart fires before the in-progress check, so a rejected second call sees
            // onOTAStart followed by onOTAFailed.
            listener.onOTAStart(address);
        }

        // Test and set happen under one lock, so two concurrent calls cannot both get past this
        // check.
        synchronized (otaLock) {
            if (otaInProgress) {
                logger.warn("OTA failed: OTA is just started!");
                if (listener != null) {
                    listener.onOTAFailed(address, new Exception("OTA is just started!"));
                }
                return;
            } else {
                otaInProgress = true;
            }
        }
        //read the file into byte[]
        byte[] data = null;
        // Reads the file one byte at a time into a list, then copies it to an array; a 3-byte file
        // gives data of length 3.
        try (InputStream is = new FileInputStream(otaFile)) {
            ArrayList<Byte> buffer = new ArrayList<>();
            int nextByte;
            while ((nextByte = is.read()) >= 0) {
                buffer.add((byte) nextByte);
            }
            data = new byte[buffer.size()];
            for (int i = 0; i < buffer.size(); i++) {
                data[i] = buffer.get(i);
            }
        } catch (Exception e) {
            // Every early exit clears the flag so that a later startOTA can run.
            synchronized (otaLock) {
                otaInProgress = false;
            }
            logger.error("OTA failed " + address, e);
            if (listener != null) {
                listener.onOTAFailed(address, e);
            }
            return;
        }
        // An empty file is treated as a failure and no updater is created.
        if (data == null || data.length == 0) {
            synchronized (otaLock) {
                otaInProgress = false;
            }
            logger.warn("OTA failed " + address + " 0 byte");
            if (listener != null) {
                listener.onOTAFailed(address, new Exception("File can not read !"));
            }
            return;
        }
        OtaUpdater otaUpdater = new OtaUpdater(device, null, 0);
        final byte[] firmware = data;
        otaUpdater.setListener(new OtaUpdater.OtaListener() {


            @Override
            public void onOtaReady(final OtaUpdater updater) {
                //connect success
                if (updater != null) {
                    logger.info("onServicesDiscovered " + address + " startOta");
                    // Firmware is sent only after the updater reports it is ready.
                    updater.startOta(firmware);
                }
            }

            @Override
            public void onOtaStep(final OtaUpdater updater, int state) {
                logger.debug(address + " onOtaStateChanged " + state);
                if (listener != null) {
                    // State 0 reports failure and 1 reports success, both clearing the flag; state
                    // 2 forwards updater.getProgress(); any other value is only logged.
                    switch (state) {
                        case 0: {
                            //connect failed
                            logger.warn("Connection broken!");
                            listener.onOTAFailed(updater.getDeviceAddress(), new Exception("Connection broken!"));
                            synchronized (otaLock) {
                                otaInProgress = false;
                            }
                            break;
                        }
                        case 2: {
                            listener.onOTAProcessUpdated(updater.getDeviceAddress(), updater.getProgress());
                            break;
                        }
                        case 1: {
                            listener.onOTASuccess(updater.getDeviceAddress());
                            synchronized (otaLock) {
                                otaInProgress = false;
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void onOtaAborted(OtaUpdater updater) {

            }

            @Override
            public void onOtaFinished(OtaUpdater updater) {
            }
        });
        // The update uses the OtaUpdater's own connection, not connector, and this method returns
        // without waiting for it.
        otaUpdater.connect(context);


    }


    @Override
    public void subscriptPressureSensor(Context context) {
        connector.enablePressureNotifications();
    }
}
