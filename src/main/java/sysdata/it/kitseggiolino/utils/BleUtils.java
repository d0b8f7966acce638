package sysdata.it.kitseggiolino.utils;

import android.bluetooth.BluetoothAdapter;

/**
 * Bluetooth state checks that need no context.
 */
public final class BleUtils {

    private BleUtils() {
    }

    /**
     * False when the device has no Bluetooth adapter or the adapter is off.
     */
    @SuppressWarnings("deprecation")
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
