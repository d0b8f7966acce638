/*
 * Keeps one shared, in-memory snapshot of app and device status (device id, app version,
 * connectivity, Bluetooth, GPS, alarm and a list of connected Bluetooth devices) and writes SLF4J
 * info lines for most changes to it. Callers reach the single instance through the companion's
 * get(), which creates it lazily, then feed it events through the LoggerManager setters.
 * Per-device setters look the device up by MAC address with findDevice, swap the immutable
 * ConnectedDeviceModel at the same list index for a modified copy, and log the change. The public
 * level-specific log methods can append describeState()'s summary of the whole snapshot to any
 * message.
 */
package sysdata.it.logger;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.text.StringsKt;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logger manager that keeps track of device and connectivity state and logs its changes.
 *
 * It's a Singleton, so you can call it as this:
 * ```
 * BaseLoggerManager.companion.get()
 * ```
 *
 */
public final class BaseLoggerManager implements LoggerManager {
    /**
     * Stays null until Companion.get() runs once; setInstance can replace it at any time.
     */
    private static BaseLoggerManager instance = null;

    /**
     * SLF4J logger named after this class; every log method here writes through it.
     */
    private final Logger logger;

    /* STATE */

    private final CoreLoggerState state = new CoreLoggerState();

    /* PRIVATE STATE-RELATED CONSTANTS */

    private final String connectionStateTag = "CONNECTION STATE CHANGED:";
    /**
     * Tags prefix the info lines of the matching setters; the device-list tag is shared by add and
     * remove, the single-device tag by the pressed, battery and signal updates.
     */
    private final String bluetoothStateTag = "BLUETOOTH STATE CHANGED:";
    private final String bluetoothDevicesTag = "BLUETOOTH CONNECTED DEVICES CHANGE:";
    private final String bluetoothDeviceTag = "BLUETOOTH CONNECTED DEVICE:";
    private final String gpsStateTag = "GPS STATE CHANGED:";
    private final String alarmStateTag = "ALARM STATE CHANGED:";

    /**
     * Half-width of the band in which a new signal strength counts as minor: with 10, a reading of
     * 50 followed by 55 is not logged, while 60 or 40 is.
     */
    private final int signalTolerance = 10;

    /* METHODS */

    private ConnectedDeviceModel findDevice(String macAddress) {
        // Scans the whole list with null-safe equality on the MAC address and keeps every match.
        List<ConnectedDeviceModel> devices = state.getBluetoothConnectedDevices()
            .stream()
            .filter(device -> Intrinsics.areEqual(device.getMacAddress(), macAddress))
            .collect(Collectors.toList());

        ConnectedDeviceModel model = null;

        // No match yields null, which each caller must handle; removeDevice passes it to
        // unregisterDevice unchanged.
        if (devices.size() >= 1) {
            model = devices.get(0);

            /*
            * Devices are only added when no device with the same mac address is present,
            * so the filter returns at most one value.
            * */
        }

        return model;
    }

    /* SERIALIZERS */

    private String describeState() {
        // Builds a one-line summary of the snapshot for extended messages; connectionState and the
        // device list are left out while null or empty.
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("GlobalDetails ( deviceId='" + state.getDeviceId() + "', isOnline='" + state.getIsOnline() + "'");

        if (state.getConnectionState() != null) {
            stringBuilder.append(", connectionState='" + state.getConnectionState() + "'");
        }

        stringBuilder.append(", isBluetoothActive='" + state.getIsBluetoothActive() + "', isGpsActive='" + state.getIsGpsActive() + "', isAlarmActive='" + state.getIsAlarmActive() + "'");

        if (!state.getBluetoothConnectedDevices().isEmpty()) {
            stringBuilder.append(", bluetoothConnectedDevices=" + state.getBluetoothConnectedDevices());
        }

        // The API level is read live from Build.VERSION.SDK_INT rather than stored in the
        // snapshot.
        stringBuilder.append(", appVersionName='" + state.getAppVersionName() + "', OS_API_Level='" + Build.VERSION.SDK_INT + "' )");

        return stringBuilder.toString();
    }

    /* LOGGING METHODS */

    private void infoLog(String partialMessage) {
        // State-change messages go through here, so they never carry the full snapshot.
        infoLog(partialMessage, false);
    }

    public final void infoLog(String partialMessage, boolean extended) {
        // With extended set, the snapshot is appended after a space, and trimIndent strips common
        // leading indentation and blank first and last lines from the combined text.
        String message = extended
            ? StringsKt.trimIndent(partialMessage + " " + describeState())
            : partialMessage;

        logger.info(message);
    }

    /**
     * Set the device connected pressed state
     */
    @Override
    public void setDevicePressedState(String macAddress, String pressedState) {
        // An unknown MAC or an unchanged pressed state does nothing; the comparison is
        // case-sensitive and treats two nulls as equal.
        ConnectedDeviceModel device = findDevice(macAddress);

        if (device != null && !StringsKt.equals(device.getPressedState(), pressedState, false)) {
            // indexOf matches by full equality, which finds the element findDevice returned
            // because the list holds one model per MAC.
            int i = CollectionsKt.indexOf(state.getBluetoothConnectedDevices(), device);

            // Mask 13 (bits 1, 4 and 8) keeps MAC, battery level and signal strength from the
            // stored model and takes only the new pressed state.
            ConnectedDeviceModel newDevice = ConnectedDeviceModel.copyWith(state.getBluetoothConnectedDevices().get(i), null, pressedState, null, null, 13, null);

            // The model is immutable, so the change is made by replacing the element at the same
            // index, keeping its list position.
            state.getBluetoothConnectedDevices().set(
                i,
                newDevice
            );

            infoLog(bluetoothDeviceTag + " [" + macAddress + "] UPDATE, pressed state is " + pressedState);
        }
    }

    /**
     * Set the device ID
     */
    @Override
    public void setDeviceId(String deviceId) {
        // Stored without logging, so it only appears in extended messages; the state setter
        // rejects null with an exception.
        state.setDeviceId(deviceId);
    }

    private void unregisterDevice(ConnectedDeviceModel device) {
        // remove uses equals, so the model must match the stored one in every field; a null device
        // from an unknown MAC is simply not found.
        boolean removed = TypeIntrinsics.asMutableCollection(state.getBluetoothConnectedDevices()).remove(device);

        if (removed) {
            infoLog(bluetoothDevicesTag + " removed device " + device + ". Connected devices: " + state.getBluetoothConnectedDevices());
        } else {
            // Reached for a MAC that was never added, in which case the message prints the device
            // as null.
            infoLog(bluetoothDevicesTag + " removed device " + device + ". NOT REMOVED because not contained in connected devices state list.");
        }
    }

    private boolean isOutsideRange(int input, int value, int range) {
        // Both band edges count as outside: input 50 and range 10 give true for values <= 40 or >=
        // 60; the absolute value makes a negative range act like its positive.
        return value <= (input - Math.abs(range)) || value >= (input + Math.abs(range));
    }

    /**
     * Set the current connection state
     */
    @Override
    public void setConnectionState(boolean isOnline, ConnectionState connectionStateParam) {
        // Both values are logged on every call, even when nothing changed, unlike the GPS and
        // alarm setters.
        state.setOnline(isOnline);
        state.setConnectionState(connectionStateParam);

        infoLog(connectionStateTag + " state -> " + state.getConnectionState() + ", online -> " + state.getIsOnline());
    }

    /**
     * Set the current bluetooth state
     */
    @Override
    public void setBluetoothState(boolean active) {
        // Logs on every call, whether or not the flag changes.
        state.setBluetoothActive(active);

        infoLog(bluetoothStateTag + " bluetooth is " + (active ? "ON" : "OFF"));
    }

    /**
     * Remove a device from the list
     * @param macAddress The mac address belonging to the device
     */
    @Override
    public void removeDevice(String macAddress) {
        // An unknown MAC gives null here, and unregisterDevice then logs that nothing was removed.
        ConnectedDeviceModel device = findDevice(macAddress);

        unregisterDevice(device);
    }

    /**
     * Set the current app version name
     *
     * @param appVersionName The version name
     */
    @Override
    public void setAppVersionName(String appVersionName) {
        // Like the device id, stored without logging and rejected if null.
        state.setAppVersionName(appVersionName);
    }

    /**
     * Set the battery level for a device
     */
    @Override
    public void setBatteryLevel(String macAddress, int batteryLevel) {
        ConnectedDeviceModel device = findDevice(macAddress);

        // The null check runs first so an unset level is never unboxed; the inequality test then
        // unboxes the stored Integer.
        if (device != null && (device.getBatteryLevel() == null || device.getBatteryLevel() != batteryLevel)) {
            int i = CollectionsKt.indexOf(state.getBluetoothConnectedDevices(), device);

            // Mask 11 (bits 1, 2 and 8) keeps MAC, pressed state and signal strength and replaces
            // only the battery level.
            ConnectedDeviceModel newDevice = ConnectedDeviceModel.copyWith(state.getBluetoothConnectedDevices().get(i), null, null, batteryLevel, null, 11, null);

            state.getBluetoothConnectedDevices().set(i, newDevice);

            infoLog(bluetoothDeviceTag + " [" + macAddress + "] UPDATE, battery level is " + batteryLevel);
        }
    }

    /**
     * Set the gps state
     *
     * @param isActive The state
     */
    @Override
    public void setGpsState(boolean isActive) {
        // Only a real change updates and logs, so repeated reports of the same GPS state are
        // silent.
        if (state.getIsGpsActive() != isActive) {
            state.setGpsActive(isActive);

            infoLog(gpsStateTag + " GPS is " + (isActive ? "ON" : "OFF"));
        }
    }

    /**
     * Add a device inside the devices list
     *
     * @param macAddress The device mac address
     */
    @Override
    public void addDevice(String macAddress) {
        // Empty addresses are ignored; a null address throws on length().
        if (macAddress.length() > 0) {
            // Mask 14 (bits 2, 4 and 8) makes the constructor leave pressed state, battery and
            // signal null, so only the MAC is set.
            addDeviceModel(new ConnectedDeviceModel(macAddress, null, null, null, 14, null));
        }
    }

    /**
     * Set the alarm state
     *
     * @param active The state
     */
    @Override
    public void setAlarmState(boolean active) {
        // Same change-only rule as setGpsState.
        if (state.getIsAlarmActive() != active) {
            state.setAlarmActive(active);

            infoLog(alarmStateTag + " alarm is " + (active ? "ON" : "OFF"));
        }
    }

    /**
     * Set the device signal strength
     */
    @Override
    public void setSignalStrength(String macAddress, int signalStrength) {
        ConnectedDeviceModel device = findDevice(macAddress);

        // A first reading, with no stored strength, or any different value updates the model.
        if (device != null && (device.getSignalStrength() == null || device.getSignalStrength() != signalStrength)) {
            int i = CollectionsKt.indexOf(state.getBluetoothConnectedDevices(), device);

            // Mask 7 (bits 1, 2 and 4) keeps MAC, pressed state and battery level and sets only
            // the signal strength.
            ConnectedDeviceModel newDevice = ConnectedDeviceModel.copyWith(
                state.getBluetoothConnectedDevices().get(i),
                null,
                null,
                null,
                signalStrength,
                7,
                null
            );

            // The stored value changes on every differing reading, whether or not it is logged.
            state.getBluetoothConnectedDevices().set(
                i,
                newDevice
            );

            /* Will not log at every minor fluctuation */
            boolean shouldLog =
                (device != null ? device.getSignalStrength() : null) == null
                || isOutsideRange(device.getSignalStrength(), signalStrength, signalTolerance);

            // The test reads the model found before the swap, so the new reading is measured
            // against the last stored value, not the last logged one: from 50, steps to 55 and
            // then 58 are both silent, while a direct jump to 60 is logged. A first reading is
            // always logged.
            if (shouldLog) {
                infoLog(bluetoothDeviceTag + " [" + macAddress + "] UPDATE, signal strength is " + signalStrength);
            }
        }
    }

    /**
     * Add a device inside the devices list
     *
     * @param device The device
     */
    public void addDeviceModel(ConnectedDeviceModel device) {
        // Duplicate MACs are rejected here, which keeps findDevice's at-most-one assumption; the
        // device itself must not be null.
        if (
            findDevice(device.getMacAddress()) == null
        ) {
            state.getBluetoothConnectedDevices().add(device);

            infoLog(bluetoothDevicesTag + " added device " + device + ". Connected devices: " + state.getBluetoothConnectedDevices());
        }
    }

    /**
     * Same message building as infoLog, at trace level; the methods below differ only in level and
     * in passing a Throwable through.
     */
    public final void traceLog(String partialMessage, boolean extended) {
        String message = extended
                ? StringsKt.trimIndent(partialMessage + " " + describeState())
                : partialMessage;

        logger.trace(message);
    }

    public final void debugLog(String partialMessage, boolean extended) {
        String message = extended
                ? StringsKt.trimIndent(partialMessage + " " + describeState())
                : partialMessage;

        logger.debug(message);
    }

    /**
     * The throwable is handed to SLF4J with the message, so the backend receives the stack trace
     * along with it.
     */
    public final void debugLogWithThrowable(String partialMessage, boolean extended, Throwable e) {
        String message = extended
                ? StringsKt.trimIndent(partialMessage + " " + describeState())
                : partialMessage;

        logger.debug(message, e);
    }

    public final void warnLog(String partialMessage, boolean extended) {
        String message = extended
                ? StringsKt.trimIndent(partialMessage + " " + describeState())
                : partialMessage;

        logger.warn(message);
    }

    public final void errorLog(String partialMessage, boolean extended) {
        String message = extended
                ? StringsKt.trimIndent(partialMessage + " " + describeState())
                : partialMessage;

        logger.error(message);
    }

    public final void errorLogWithThrowable(String partialMessage, boolean extended, Throwable e) {
        String message = extended
                ? StringsKt.trimIndent(partialMessage + " " + describeState())
                : partialMessage;

        logger.error(message, e);
    }

    /* BOILERPLATE */

    private BaseLoggerManager() {
        // Private, so instances come only from Companion.get().
        logger = LoggerFactory.getLogger(BaseLoggerManager.class);
    }

    /* INNER FACTORY */

    public static final Companion companion = new Companion();

    /**
     * Factory holder exposed as the static field companion; it keeps no state of its own.
     */
    public static final class Companion {
        private Companion() { }

        /**
         * Get an instance of the library
         *
         */
        public final LoggerManager get() {
            // Creates the instance on the first call only; later calls return the same object
            // until setInstance replaces it, and a null set there makes the next call create a
            // fresh one.
            if (BaseLoggerManager.getInstance() == null) {
                BaseLoggerManager.setInstance(new BaseLoggerManager());
            }

            return BaseLoggerManager.getInstance();
        }

        public static LoggerManager getInstance() {
            return companion.get();
        }
    }

    /* /FACTORY */

    public static final BaseLoggerManager getInstance() {
        // Returns null until Companion.get() has run at least once.
        return instance;
    }

    /**
     * Overwrites the shared instance that get() returns.
     */
    public static final void setInstance(BaseLoggerManager instance) {
        BaseLoggerManager.instance = instance;
    }

    /* MODELS */

    public enum ConnectionState {
        /**
         * Each constant's string equals its name, and toString returns it, so logs show the
         * constant name.
         */
        NO_NETWORK_AVAILABLE("NO_NETWORK_AVAILABLE"),
        TRANSPORT_CELLULAR("TRANSPORT_CELLULAR"),
        TRANSPORT_WIFI("TRANSPORT_WIFI");

        private final String value;

        ConnectionState(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return this.value;
        }
    }

    /**
     * Mutable snapshot owned by the manager; the device list is handed out directly by its getter
     * and changed in place by the manager's methods.
     */
    private static final class CoreLoggerState {
        private String deviceId;
        private String appVersionName;
        private ConnectionState connectionState;
        private boolean isOnline;
        private boolean isBluetoothActive;
        private ArrayList<ConnectedDeviceModel> bluetoothConnectedDevices;
        private boolean isGpsActive;
        private boolean isAlarmActive;

        public CoreLoggerState(
                String deviceId,
                String appVersionName,
                ConnectionState connectionState,
                boolean isOnline,
                boolean isBluetoothActive,
                ArrayList<ConnectedDeviceModel> bluetoothConnectedDevices,
                boolean isGpsActive,
                boolean isAlarmActive
        ) {
            this.deviceId = deviceId;
            this.appVersionName = appVersionName;
            this.connectionState = connectionState;
            this.isOnline = isOnline;
            this.isBluetoothActive = isBluetoothActive;
            this.bluetoothConnectedDevices = bluetoothConnectedDevices;
            this.isGpsActive = isGpsActive;
            this.isAlarmActive = isAlarmActive;
        }

        public CoreLoggerState(
                String deviceId,
                String appVersionName,
                ConnectionState connectionState,
                boolean isOnline,
                boolean isBluetoothActive,
                ArrayList bluetoothConnectedDevices,
                boolean isGpsActive,
                boolean isAlarmActive,
                int mask,
                DefaultConstructorMarker marker
        ) {
            // Each mask bit replaces one argument with a default: empty strings for the two names,
            // null for the connection state, false for the flags and a new empty list for the
            // devices.
            this(
                    (mask & 1) != 0 ? "" : deviceId,
                    (mask & 2) != 0 ? "" : appVersionName,
                    (mask & 4) != 0 ? null : connectionState,
                    (mask & 8) != 0 ? false : isOnline,
                    (mask & 16) != 0 ? false : isBluetoothActive,
                    (mask & 32) != 0 ? new ArrayList() : bluetoothConnectedDevices,
                    (mask & 64) != 0 ? false : isGpsActive,
                    (mask & 128) == 0 ? isAlarmActive : false
            );
        }

        public CoreLoggerState() {
            // Mask 255 sets all eight bits, so every field starts at its default and the passed
            // nulls are ignored.
            this(null, null, null, false, false, null, false, false, 255, null);
        }

        public final String getDeviceId() {
            return this.deviceId;
        }

        public final void setDeviceId(String deviceId) {
            // Null is rejected with an exception before the field is touched.
            Intrinsics.checkNotNullParameter(deviceId, "<set-?>");
            this.deviceId = deviceId;
        }

        public final String getAppVersionName() {
            return this.appVersionName;
        }

        public final void setAppVersionName(String appVersionName) {
            Intrinsics.checkNotNullParameter(appVersionName, "<set-?>");
            this.appVersionName = appVersionName;
        }

        public final ConnectionState getConnectionState() {
            return this.connectionState;
        }

        public final void setConnectionState(ConnectionState connectionState) {
            this.connectionState = connectionState;
        }

        public final boolean getIsOnline() {
            return this.isOnline;
        }

        public final void setOnline(boolean isOnline) {
            this.isOnline = isOnline;
        }

        public final boolean getIsBluetoothActive() {
            return this.isBluetoothActive;
        }

        public final void setBluetoothActive(boolean isBluetoothActive) {
            this.isBluetoothActive = isBluetoothActive;
        }

        /**
         * Returns the live list, not a copy; the manager adds, replaces and removes elements
         * through it.
         */
        public final ArrayList<ConnectedDeviceModel> getBluetoothConnectedDevices() {
            return this.bluetoothConnectedDevices;
        }

        public final boolean getIsGpsActive() {
            return this.isGpsActive;
        }

        public final void setGpsActive(boolean isGpsActive) {
            this.isGpsActive = isGpsActive;
        }

        public final boolean getIsAlarmActive() {
            return this.isAlarmActive;
        }

        public final void setAlarmActive(boolean isAlarmActive) {
            this.isAlarmActive = isAlarmActive;
        }

        /**
         * Field-by-field comparison; the list compares element by element through
         * ConnectedDeviceModel.equals.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof CoreLoggerState)) {
                return false;
            }

            CoreLoggerState otherDetails = (CoreLoggerState) other;

            if (!Intrinsics.areEqual(this.deviceId, otherDetails.deviceId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.appVersionName, otherDetails.appVersionName)) {
                return false;
            }
            if (this.connectionState != otherDetails.connectionState) {
                return false;
            }
            if (this.isOnline != otherDetails.isOnline) {
                return false;
            }
            if (this.isBluetoothActive != otherDetails.isBluetoothActive) {
                return false;
            }
            if (!Intrinsics.areEqual(this.bluetoothConnectedDevices, otherDetails.bluetoothConnectedDevices)) {
                return false;
            }
            if (this.isGpsActive != otherDetails.isGpsActive) {
                return false;
            }

            return this.isAlarmActive == otherDetails.isAlarmActive;
        }

        @Override
        public int hashCode() {
            // deviceId, appVersionName and the list are dereferenced without null checks; the
            // no-arg constructor and the null-checking setters keep them non-null.
            int result = (this.deviceId.hashCode() * 31) + this.appVersionName.hashCode();

            result = (result * 31) + (this.connectionState == null ? 0 : this.connectionState.hashCode());

            result = (result * 31) + Boolean.hashCode(this.isOnline);

            result = (result * 31) + Boolean.hashCode(this.isBluetoothActive);

            result = (result * 31) + this.bluetoothConnectedDevices.hashCode();

            result = (result * 31) + Boolean.hashCode(this.isGpsActive);

            return (result * 31) + Boolean.hashCode(this.isAlarmActive);
        }

        @Override
        public String toString() {
            return "CoreLoggerState(deviceId=" + this.deviceId + ", appVersionName=" + this.appVersionName + ", connectionState=" + this.connectionState + ", isOnline=" + this.isOnline + ", isBluetoothActive=" + this.isBluetoothActive + ", bluetoothConnectedDevices=" + this.bluetoothConnectedDevices + ", isGpsActive=" + this.isGpsActive + ", isAlarmActive=" + this.isAlarmActive + ")";
        }
    }

    /* /MODELS */
}
