/*
 * Runs one shared Bluetooth LE scan for any number of reactors, collects the devices it finds by
 * address, and sends each update to every registered reactor. The first startScan call starts the
 * platform scan and posts a delayed stop on a main-looper handler. Later calls, made while
 * reactors are still registered, only join the running scan. Each scan result adds its device once
 * per address, then sends the whole list to a snapshot of the reactors. stopScan runs either from
 * the timer or when called directly. It clears reactors and devices, then gives each former
 * reactor the final list followed by onScanStop.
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
class BabyPad21BLEScannerHandler {
    private static final BaseLogger LOGGER = BaseLoggerFactory.a(BabyPad21BLEScannerHandler.class);
    /**
     * Created eagerly; context stays null until getInstance(Context) is called.
     */
    private static final BabyPad21BLEScannerHandler BABY_PAD_21_BLE_SCANNER_HANDLER = new BabyPad21BLEScannerHandler();
    private final Handler handler;
    /**
     * Keyed by MAC address, so repeated advertisements from one device add no duplicate;
     * LinkedHashMap keeps the order in which devices were found.
     */
    private final Map<String, BabyPadDevice> bluetoothDevices = new LinkedHashMap<>();
    /**
     * Guarded by locking on the list itself; a non-empty list is what marks a scan as running.
     */
    private final List<DeviceScanner.IDeviceReactor> iDeviceReactors = new LinkedList<>();
    private Context context;

    static BabyPad21BLEScannerHandler getInstance() {
        return BABY_PAD_21_BLE_SCANNER_HANDLER;
    }

    static BabyPad21BLEScannerHandler getInstance(Context context) {
        // Keeps the application context, so the singleton holds no reference to a shorter-lived
        // context.
        BABY_PAD_21_BLE_SCANNER_HANDLER.context = context.getApplicationContext();
        return BABY_PAD_21_BLE_SCANNER_HANDLER;
    }

    void startScan(BluetoothLeScanner bluetoothAdapter, DeviceScanner.IDeviceReactor iDeviceReactor) {
        // Default period is 15 * 1000 = 15000 ms.
        startScan(bluetoothAdapter, iDeviceReactor, 15 * 1000L);
    }

    /** Registers the reactor and, if no scan is running yet, starts one that stops itself after scanPeriod ms. */
    void startScan(BluetoothLeScanner bluetoothLeScanner, DeviceScanner.IDeviceReactor iDeviceReactor, long scanPeriod) {
        boolean running;
        synchronized (iDeviceReactors) {
            // The check and the add share one lock, so two concurrent callers cannot both see an
            // empty list and both start the platform scan.
            running = iDeviceReactors.size() > 0;
            iDeviceReactors.add(iDeviceReactor);
        }
        // A reactor that joins a running scan gets no onScanStart; it only receives list updates
        // and the final stop.
        if (running) return;
        handler.postDelayed(() -> {
            stopScan(bluetoothLeScanner);
        }, scanPeriod);
        // The flush is given an empty callback, so any results it delivers are ignored.
        bluetoothLeScanner.flushPendingScanResults(new ScanCallback() {});

        iDeviceReactor.onScanStart();
        LOGGER.b("Start simple scan");
        // The same scanCallback instance must be passed to stopScan, because the scanner matches
        // the scan to stop by its callback.
        bluetoothLeScanner.startScan(scanCallback);
    }

    private final ScanCallback scanCallback = new ScanCallback() {
        // Batched results are only logged and never reach bluetoothDevices.
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // There's no need to batch the results
            LOGGER.f("onBatchScanResults size=" + results.size());
        }

        @Override
        public void onScanFailed(int errorCode) {
            // A failure is only logged; reactors are not told, and the posted timer still calls
            // stopScan later.
            LOGGER.d("onScanFailed " + errorCode);
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            LOGGER.f("onScanResult ");
            final BluetoothDevice bluetoothDevice = result.getDevice();
            synchronized (bluetoothDevices) {
                // The first result for an address wins; later results for that address do not
                // replace the stored device.
                if (!bluetoothDevices.containsKey(bluetoothDevice.getAddress()))
                    bluetoothDevices.put(bluetoothDevice.getAddress(), InternalBabyPadDevice.getDeviceInstance(bluetoothDevice));
            }
            final List<DeviceScanner.IDeviceReactor> iDeviceReactorCopy;
            synchronized (iDeviceReactors) {
                // Iterating over a snapshot lets startScan or stopScan change the list while
                // reactors are being notified.
                iDeviceReactorCopy = new ArrayList<>(iDeviceReactors);
            }
            for (DeviceScanner.IDeviceReactor iDeviceReactor : iDeviceReactorCopy) {
                iDeviceReactor.onBluetoothDeviceListUpdate(new ArrayList<>(bluetoothDevices.values()));
            }
        }
    };

    private BabyPad21BLEScannerHandler() {
        // The main looper means the delayed stop runs on the main thread, whichever thread started
        // the scan.
        this.handler = new Handler(Looper.getMainLooper());
    }

    void stopScan(BluetoothLeScanner scanner) {
        LOGGER.b("Stop scan");
        final List<DeviceScanner.IDeviceReactor> iDeviceReactorListCopy;
        synchronized (iDeviceReactors) {
            iDeviceReactorListCopy = new ArrayList<>(iDeviceReactors);
            // Any pending delayed stop belongs to this scan, so it is dropped here.
            handler.removeCallbacksAndMessages(null);
            // Once cleared, the next startScan sees an empty list and starts a fresh platform
            // scan.
            iDeviceReactors.clear();
            scanner.stopScan(scanCallback);
        }
        final List<BabyPadDevice> babyPadDeviceList;
        synchronized (bluetoothDevices) {
            babyPadDeviceList = new ArrayList<>(bluetoothDevices.values());
            // Devices are cleared so the next scan starts with an empty list; reactors still
            // receive the copy taken before clearing.
            bluetoothDevices.clear();
        }
        // Reactors are notified outside both locks, so a reactor may call startScan from these
        // callbacks.
        for (DeviceScanner.IDeviceReactor iDeviceReactor : iDeviceReactorListCopy) {
            iDeviceReactor.onBluetoothDeviceListUpdate(babyPadDeviceList);
            iDeviceReactor.onScanStop();
        }
    }
}
