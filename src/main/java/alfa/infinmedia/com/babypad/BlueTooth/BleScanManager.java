/*
 * Runs one Bluetooth LE scan that many listeners share, through a single eagerly created instance.
 * Only the first listener registered while no scan runs starts the hardware scan and arms a
 * timeout on the main looper; later callers just join the listener list. Each scan result adds a
 * device keyed by address and sends every listener a fresh copy of the list. stopScanning, called
 * directly or by the timeout, empties the listener list, cancels the timeout, stops the scan and
 * clears the devices, then sends each former listener the final list and onScanStop. The listener
 * list and the device map have separate locks, and callbacks run while neither is held.
 */
package alfa.infinmedia.com.babypad.BlueTooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

@SuppressLint("MissingPermission")
class BleScanManager {
    private static final BaseLogger logger = BaseLoggerFactory.forClass(BleScanManager.class);
    private static final BleScanManager instance = new BleScanManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Insertion order is kept, so every list handed to listeners shows devices in the order they
     * were first seen.
     */
    private final Map<String, BabyPadDevice> devicesByAddress = new LinkedHashMap<>();
    private final List<DeviceScanner.IDeviceReactor> reactors = new LinkedList<>();
    private Context appContext;

    static BleScanManager getInstance() {
        return instance;
    }

    void stopScanning(BluetoothLeScanner bluetoothLeScanner) {
        logger.info("Stop scan");
        List<DeviceScanner.IDeviceReactor> toNotify;
        List<BabyPadDevice> deviceList;
        // Listeners are copied and removed under the same lock that startScanWithTimeout uses, so
        // a listener added after this point finds the list empty and starts a new scan. Passing
        // null removes every pending runnable on the handler, including the timeout.
        synchronized (reactors) {
            toNotify = new ArrayList<>(reactors);
            reactors.clear();
            mainHandler.removeCallbacksAndMessages(null);
            bluetoothLeScanner.stopScan(scanCallback);
        }
        synchronized (devicesByAddress) {
            deviceList = new ArrayList<>(devicesByAddress.values());
            devicesByAddress.clear();
        }
        // No lock is held here, so a listener may call startScanWithTimeout from inside these
        // callbacks.
        for (DeviceScanner.IDeviceReactor deviceReactor : toNotify) {
            deviceReactor.onBluetoothDeviceListUpdate(deviceList);
            deviceReactor.onScanStop();
        }
    }

    static BleScanManager initInstance(Context context) {
        // Only the application context is kept, taken from whichever context the caller passes.
        instance.appContext = context.getApplicationContext();
        return instance;
    }

    void startScan(BluetoothLeScanner bluetoothLeScanner, DeviceScanner.IDeviceReactor listener) {
        // 15,000 ms gives a 15-second scan.
        startScanWithTimeout(bluetoothLeScanner, listener, 15_000L);
    }

    void startScanWithTimeout(final BluetoothLeScanner bluetoothLeScanner, final DeviceScanner.IDeviceReactor listener, long timeout) {
        boolean previousUiCallbacks = false;
        // Example: the first caller finds size 0, adds itself and goes on to start the scan; a
        // second caller during that scan finds size 1, is added and returns at once, so it gets
        // list updates and onScanStop but never onScanStart.
        synchronized (reactors) {
            if (reactors.size() > 0) {
                previousUiCallbacks = true;
            }
            reactors.add(listener);
            if (previousUiCallbacks) {
                return;
            }
        }
        // The timeout is armed before the scan starts, and stopScanning cancels it through
        // removeCallbacksAndMessages.
        mainHandler.postDelayed(() -> BleScanManager.this.onScanTimeout(bluetoothLeScanner), timeout);
        // flush pending results of previous scans
        bluetoothLeScanner.flushPendingScanResults(new ScanCallback() {
        });
        listener.onScanStart();
        logger.info("Start simple scan");
        bluetoothLeScanner.startScan(scanCallback);
    }

    private void onScanTimeout(BluetoothLeScanner bluetoothLeScanner) {
        stopScanning(bluetoothLeScanner);
    }

    private BleScanManager() {
    }

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            logger.verbose("onScanResult ");
            BluetoothDevice device = result.getDevice();
            synchronized (devicesByAddress) {
                // Only the first result for an address creates a device object; later results for
                // the same address leave the existing entry as it is.
                if (!devicesByAddress.containsKey(device.getAddress())) {
                    devicesByAddress.put(device.getAddress(),
                            BabyPadBluetoothDevice.createFromDevice(device));
                }
            }

            List<DeviceScanner.IDeviceReactor> reactorsCopy;
            synchronized (reactors) {
                reactorsCopy = new ArrayList<>(reactors);
            }
            // Each listener gets its own copy, taken under the map lock, so changes a listener
            // makes to its list reach neither the map nor other listeners.
            for (DeviceScanner.IDeviceReactor deviceReactor : reactorsCopy) {
                List<BabyPadDevice> devicesCopy;
                synchronized (devicesByAddress) {
                    devicesCopy = new ArrayList<>(devicesByAddress.values());
                }
                deviceReactor.onBluetoothDeviceListUpdate(devicesCopy);
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // Batched results are only logged; they add nothing to the device map.
            logger.verbose("onBatchScanResults size=" + results.size());
        }

        @Override
        public void onScanFailed(int errorCode) {
            // Listeners are not told of the failure; the scan's timeout stays armed and still
            // calls stopScanning, which sends onScanStop.
            logger.error("onScanFailed " + errorCode);
        }
    };

}
