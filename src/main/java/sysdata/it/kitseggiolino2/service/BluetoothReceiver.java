/*
 * Watches Bluetooth ACL connect and disconnect broadcasts and acts only for devices whose name
 * starts with "AlfaPad". On connect, if a user is logged in, it starts CarSeatService and records
 * the address in a static map, in the logger manager and in BluetoothUtils' connected set. It then
 * runs a DeviceBounded task on the injected executor; that task waits for pairing and hands a
 * paired device to the BLE manager on the main thread. On disconnect, it flags that address's
 * pending task to stop. It also drops the address from the connected set and stops the foreground
 * service once no tracked device remains.
 */
package sysdata.it.kitseggiolino2.service;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

import sysdata.it.core.utils.UserUtils;
import sysdata.it.kitseggiolino2.BluetoothUtils;
import sysdata.it.kitseggiolino2.di.dagger.Injection;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;
import sysdata.it.logger.BaseLoggerManager;
import sysdata.it.logger.LoggerManager;

public class BluetoothReceiver extends BroadcastReceiver {

    private final BaseLogger logger = BaseLoggerFactory.forClass(BluetoothReceiver.class);
    private final LoggerManager loggerManager = BaseLoggerManager.Companion.getInstance();
    /**
     * Static, so entries outlive the per-broadcast receiver instance. It is keyed by device
     * address, so a reconnect replaces the earlier task and a later disconnect flags only the
     * newest one.
     */
    private static final HashMap<String, DeviceBounded> deviceBounds = new HashMap<>();

    // Read on each broadcast (the system makes a new receiver per broadcast, after MainApplication
    // has set the component; Robolectric makes manifest receivers before it).
    private BluetoothUtils bluetoothUtils;

    @Override
    public void onReceive(Context context, Intent intent) {
        bluetoothUtils = Injection.component.getBluetoothUtils();
        if (intent != null) {

            // A null or empty action becomes "", because a switch on a null String throws
            // NullPointerException.
            String action = (!TextUtils.isEmpty(intent.getAction())) ? intent.getAction() : "";
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // getName can itself return null; the TextUtils.isEmpty check below covers both that
            // and the "" fallback.
            String deviceName = (device != null) ? device.getName() : "";
            logger.debug("onReceive > device name: " + deviceName);

            // isBabyPad is true only with a non-empty name, which needs a non-null device, so both
            // branches below can call device.getAddress() safely.
            boolean isBabyPad = !TextUtils.isEmpty(deviceName) && deviceName.startsWith("AlfaPad");

            switch (action) {
                case BluetoothDevice.ACTION_ACL_CONNECTED:

                    if (isBabyPad) {
                        if (UserUtils.isLoggedIn()) {
                            CarSeatService.startIfNotRunning(context.getApplicationContext());

                            // The task is put in the map before it starts, so a disconnect
                            // broadcast that arrives while it is still polling can find it and set
                            // its flag.
                            DeviceBounded deviceBounded = new DeviceBounded(device);
                            deviceBounds.put(device.getAddress(), deviceBounded);

                            loggerManager.addDevice(device.getAddress());
                            bluetoothUtils.addConnectedDevice(device.getAddress());
                            Injection.component.getExecutor().execute(deviceBounded);
                        } else {
                            logger.debug("onReceive: BabyPad ACL_CONNECTED but User is not logged!");
                        }
                    }
                    logger.debug("onReceive > Connected");
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    if (isBabyPad) {
                        logger.debug("onReceive > Disconnected");

                        DeviceBounded deviceBounded = deviceBounds.get(device.getAddress());
                        if (deviceBounded != null) {
                            deviceBounded.setDisconnected(true);
                        }

                        // Evita di contare una stessa disconnessione due volte.
                        if (bluetoothUtils.getConnectedDevices().contains(device.getAddress())) {
                            loggerManager.removeDevice(device.getAddress());
                            bluetoothUtils.removeConnectedDevice(device.getAddress());

                            if (bluetoothUtils.getConnectedDevices().isEmpty()) {
                                final CarSeatService serviceInstance = CarSeatService.getInstance();
                                if (serviceInstance != null) {
                                    serviceInstance.stopForegroundService();
                                } else {
                                    logger.error("Could not stop service! Running service instance is null.");
                                }
                            }
                        }
                    }
                    break;
                default:
                    logger.debug("onReceive > other action: " + action);
            }


        }
    }

    /**
     * Polls until the connected device appears as paired, then asks the BLE manager to connect it.
     * If the receiver flags a disconnect first, it gives up without connecting or reporting
     * anything.
     */
    static class DeviceBounded implements Runnable {

        private final BaseLogger logger = BaseLoggerFactory.forClass(DeviceBounded.class);
        private final BluetoothDevice device;
        /**
         * Written by onReceive when the same address disconnects. It is checked before each sleep
         * and again after polling ends.
         */
        private boolean disconnected = false;
        private final BluetoothUtils bluetoothUtils = Injection.component.getBluetoothUtils();


        DeviceBounded(final BluetoothDevice device) {
            this.device = device;
        }


        public void setDisconnected(boolean disconnected) {
            this.disconnected = disconnected;
        }

        @Override
        public void run() {
            boolean isPaired = bluetoothUtils.isPairedDevice(device.getAddress());

            if (!isPaired) {
                // Retry with a doubling delay until the device is paired or disconnected
                long startTime = 50;
                // At most 8 retries. startTime doubles before each sleep, so the waits are 100,
                // 200, 400 and so on up to 12800 ms, about 25.5 s in all when the device never
                // pairs.
                for (int i = 0; i < 8; i++) {

                    if (disconnected) {
                        logger.debug("device disconnected: break loop");
                        break;
                    }

                    startTime *= 2;
                    logger.debug("sleepMillis= " + startTime);
                    try {
                        Thread.sleep(startTime);
                    } catch (InterruptedException e) {
                        // An interrupt is only printed; the loop goes on to the pairing check and
                        // the next retry.
                        e.printStackTrace();
                    }
                    isPaired = bluetoothUtils.isPairedDevice(device.getAddress());
                    if (isPaired) {
                        break;
                    }
                }
            }

            if (!disconnected) {
                if (!isPaired) {
                    // Reported only when the device is still connected but never paired within the
                    // retries.
                    Injection.component.getEventsReporter().logError(new Exception(
                            "received ACTION_ACL_CONNECTED but the device is not bounded: " + device.getAddress()));
                } else {
                    // run() executes on the executor thread, so the connect call is posted to the
                    // main looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Injection.component.getCarSeatBleManager().connectBoundDevice(device);
                        }
                    });

                }
            } else {
                logger.debug("device disconnected: do nothing");
            }
        }
    }
}
