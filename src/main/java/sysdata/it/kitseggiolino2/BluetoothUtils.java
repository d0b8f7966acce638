/*
 * Keeps an in-memory list of connected Bluetooth MAC addresses and queries the system adapter for
 * bonded devices. The adapter is read once in the constructor and stays null when no
 * BluetoothManager is available; every adapter query then returns false or an empty list.
 * Bonded-device queries also check Bluetooth permissions through PermissionsUtils on each call.
 * addConnectedDevice and removeConnectedDevice use findConnectedDevice, so an address is added
 * only when absent and removed only when present. removeBond calls a hidden platform method by
 * reflection.
 */
package sysdata.it.kitseggiolino2;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.StringsKt;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.kitseggiolino.utils.PermissionsUtils;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public final class BluetoothUtils {
    /**
     * Companion has no members.
     */
    public static final Companion companion = new Companion(null);

    private final BluetoothUtilsState state;
    private BaseLogger logger;
    private BluetoothAdapter bluetoothAdapter;

    public BluetoothUtils(Context context) {
        // The logger is created for the Companion class, so log lines carry that class rather than
        // BluetoothUtils.
        logger = BaseLoggerFactory.forClass(companion.getClass());
        // Bit 1 in the mask makes the state start with a new empty ArrayList instead of the null
        // argument.
        state = new BluetoothUtilsState(null, 1, null);
        BluetoothManager systemBluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (systemBluetoothManager != null) {
            bluetoothAdapter = systemBluetoothManager.getAdapter();
        }
    }

    private final boolean hasBluetoothPermission() {
        return PermissionsUtils.hasBluetoothPermissions(CoreApplicationContext.getAppContext());
    }

    /**
     * Returns the first stored address equal to macAddress by Objects.equals, or null when none
     * matches.
     */
    private final String findConnectedDevice(String macAddress) {
        Stream stream = state.getBluetoothConnectedDevices().stream();
        final Function1 predicate = (Function1<String, Boolean>) other -> macAddressEquals(macAddress, other);
        List connectedDevices = (List) stream.filter(o -> testPredicate(predicate, o)).collect(Collectors.toList());
        return connectedDevices.size() >= 1 ? (String) connectedDevices.get(0) : null;
    }

    private static final boolean macAddressEquals(String macAddress, String other) {
        return Objects.equals(other, macAddress);
    }

    private static final boolean testPredicate(Function1 predicate, Object value) {
        return ((Boolean) predicate.invoke(value)).booleanValue();
    }

    public final void addConnectedDevice(String macAddress) {
        if (findConnectedDevice(macAddress) == null) {
            ((List) state.getBluetoothConnectedDevices()).add(macAddress);
        }
    }

    /**
     * Keeps only bonded devices whose name is non-empty and starting with "AlfaPad";
     * returns an empty list without an adapter or permission.
     */
    @SuppressLint("MissingPermission")
    public final List<BluetoothDevice> getBondedAlfaPads() {
        // A new list is built on every call, so callers may change it freely.
        List<BluetoothDevice> alfaPads = new ArrayList<>();
        if (bluetoothAdapter != null && hasBluetoothPermission()) {
            BluetoothAdapter adapter = this.bluetoothAdapter;
            Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
            if (pairedDevices != null && !pairedDevices.isEmpty()) {
                for (BluetoothDevice deviceIter : pairedDevices) {
                    String deviceName = deviceIter.getName();
                    if (!TextUtils.isEmpty(deviceName)) {
                        // Passing false makes the prefix check case-sensitive: "AlfaPad-01" is
                        // kept, while "alfapad-01" is dropped.
                        if (StringsKt.startsWith(deviceName, "AlfaPad", false)) {
                            alfaPads.add(deviceIter);
                        }
                    }
                }
            }
        }
        return alfaPads;
    }

    public final List<String> getConnectedDevices() {
        // Returns the state's own ArrayList rather than a copy, so later add and remove calls show
        // up in the returned list.
        return state.getBluetoothConnectedDevices();
    }

    public final boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = this.bluetoothAdapter;
        if (adapter == null || adapter == null) {
            return false;
        }
        return adapter.isEnabled();
    }

    @SuppressLint("MissingPermission")
    public final boolean isPairedDevice(String macAddress) {
        // With no adapter or no permission the answer is false, even for a bonded device.
        if (bluetoothAdapter == null || !hasBluetoothPermission()) {
            return false;
        }
        BluetoothAdapter adapter = this.bluetoothAdapter;
        Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
        for (BluetoothDevice device : pairedDevices) {
            // Entries with a null or empty address are skipped, and matching on the full address
            // string is exact.
            if (device != null && !TextUtils.isEmpty(device.getAddress()) && Objects.equals(device.getAddress(), macAddress)) {
                return true;
            }
        }
        return false;
    }

    public final void removeConnectedDevice(String macAddress) {
        // The presence check comes first, so removing an absent address does nothing;
        // remove(Object) drops only the first equal entry.
        if (findConnectedDevice(macAddress) != null) {
            ((List) state.getBluetoothConnectedDevices()).remove(macAddress);
        }
    }

    public final void removeBond(BluetoothDevice device) {
        try {
            // removeBond is a hidden BluetoothDevice API, reached through reflection
            Method removeBond = device.getClass().getMethod("removeBond", null);
            removeBond.invoke(device, null);
        } catch (Exception e) {
            // Any failure, such as a missing method or an invocation error, is only logged, and
            // the caller gets no result to tell whether the bond was removed.
            this.logger.error("Problem when removeBond of " + device.getAddress(), e);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Holds the connected-address list; equals, hashCode and toString are all derived from that
     * list.
     */
    private static final class BluetoothUtilsState {
        private ArrayList<String> bluetoothConnectedDevices;

        public BluetoothUtilsState() {
            this(null, 1, null);
        }

        public BluetoothUtilsState(ArrayList<String> bluetoothConnectedDevices) {
            this.bluetoothConnectedDevices = bluetoothConnectedDevices;
        }

        /**
         * A set bit 1 in defaultsMask replaces the given list with a new empty ArrayList; with bit
         * 1 clear the given list is used.
         */
        public BluetoothUtilsState(ArrayList arrayList, int defaultsMask, DefaultConstructorMarker marker) {
            this((defaultsMask & 1) != 0 ? new ArrayList() : arrayList);
        }

        public final ArrayList<String> getBluetoothConnectedDevices() {
            return this.bluetoothConnectedDevices;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof BluetoothUtilsState)) {
                return false;
            }
            BluetoothUtilsState bluetoothUtilsState = (BluetoothUtilsState) other;
            return Objects.equals(this.bluetoothConnectedDevices, bluetoothUtilsState.bluetoothConnectedDevices);
        }

        @Override
        public int hashCode() {
            return this.bluetoothConnectedDevices.hashCode();
        }

        @Override
        public String toString() {
            return "BluetoothUtilsState(bluetoothConnectedDevices=" + this.bluetoothConnectedDevices + ')';
        }
    }
}
