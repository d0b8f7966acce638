/*
 * Immutable record of one connected Bluetooth device, keyed by MAC address, with optional pressed
 * state, battery level and signal strength. Changes are made by building a new instance through
 * copyWith, whose mask picks which fields come from the current model, and then copy, which
 * requires a non-null MAC. Equality and hash code cover all four fields, and toString prints only
 * the fields that are set.
 */
package sysdata.it.logger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectedDeviceModel {
    /**
     * Identifies the device; copy rejects null here and hashCode dereferences it.
     */
    private final String macAddress;
    private final String pressedState;
    /**
     * Boxed so null can stand for a value never reported; the manager treats null as different
     * from any new reading.
     */
    private final Integer batteryLevel;
    private final Integer signalStrength;

    public ConnectedDeviceModel(String macAddress, String pressedState, Integer batteryLevel, Integer signalStrength) {
        this.macAddress = macAddress;
        this.pressedState = pressedState;
        this.batteryLevel = batteryLevel;
        this.signalStrength = signalStrength;
    }

    public ConnectedDeviceModel(String macAddress, String pressedState, Integer batteryLevel, Integer signalStrength, int defaultValue, DefaultConstructorMarker constructor_marker) {
        // Each set mask bit replaces one optional argument with null: 2 for pressed state, 4 for
        // battery, 8 for signal; the MAC is always taken from the argument, so mask 14 leaves only
        // the MAC.
        this(macAddress, (defaultValue & 2) != 0 ? null : pressedState, (defaultValue & 4) != 0 ? null : batteryLevel, (defaultValue & 8) != 0 ? null : signalStrength);
    }

    /**
     * Copies the model; each bit set in the mask keeps the current value instead of the given one.
     */
    public static ConnectedDeviceModel copyWith(ConnectedDeviceModel connectedDeviceModel, String newMacAddress, String newPressedState, Integer newBatteryLevel, Integer newSignalStrength, int mask, Object marker) {
        String macAddress;
        String pressedState;
        Integer batteryLevel;
        Integer signalStrength;

        // Example: mask 7 keeps MAC (1), pressed state (2) and battery (4) from the current model
        // and takes only the new signal strength, whatever the other new arguments hold.
        macAddress = (mask & 1) != 0 ? connectedDeviceModel.macAddress : newMacAddress;

        pressedState = (mask & 2) != 0 ? connectedDeviceModel.pressedState : newPressedState;

        batteryLevel = (mask & 4) != 0 ? connectedDeviceModel.batteryLevel : newBatteryLevel;

        signalStrength = (mask & 8) != 0 ? connectedDeviceModel.signalStrength : newSignalStrength;

        // The marker argument is ignored; copy then enforces a non-null MAC.
        return connectedDeviceModel.copy(

                macAddress,

                pressedState,

                batteryLevel,

                signalStrength
        );
    }

    public final Integer getBatteryLevel() {
        return this.batteryLevel;
    }

    public final String getMacAddress() {
        return this.macAddress;
    }

    public final String getPressedState() {
        return this.pressedState;
    }

    public final Integer getSignalStrength() {
        return this.signalStrength;
    }

    public final ConnectedDeviceModel copy(String macAddress, String pressedState, Integer batteryLevel, Integer signalStrength) {
        // Throws if macAddress is null; the other fields may be null.
        Intrinsics.checkNotNullParameter(macAddress, "macAddress");

        return new ConnectedDeviceModel(
                macAddress,
                pressedState,
                batteryLevel,
                signalStrength
        );
    }

    /**
     * All four fields must match, so two models for the same MAC with different readings are
     * unequal, and list lookups by equals depend on this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConnectedDeviceModel)) {
            return false;
        }
        ConnectedDeviceModel connectedDeviceModel = (ConnectedDeviceModel) o;

        if (!Intrinsics.areEqual(this.macAddress, connectedDeviceModel.macAddress)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.pressedState, connectedDeviceModel.pressedState)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.batteryLevel, connectedDeviceModel.batteryLevel)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.signalStrength, connectedDeviceModel.signalStrength)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Null optional fields contribute 0, matching equals, which treats two nulls as equal.
        int result = this.macAddress.hashCode() * 31;

        String pressedState = this.pressedState;

        result = (result + (pressedState == null ? 0 : pressedState.hashCode())) * 31;

        Integer batteryLevel = this.batteryLevel;

        result = (result + (batteryLevel == null ? 0 : batteryLevel.hashCode())) * 31;

        Integer signalStrength = this.signalStrength;

        return result + (signalStrength != null ? signalStrength.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        // Null fields are skipped, so a device added with only its MAC prints just the macAddress
        // entry.
        builder.append("{ macAddress='" + this.macAddress + "'");

        String pressedState = this.pressedState;

        if (pressedState != null) {
            builder.append(", pressedState=" + pressedState);
        }

        Integer batteryLevel = this.batteryLevel;

        if (batteryLevel != null) {
            builder.append(", batteryLevel=" + batteryLevel);
        }

        Integer signalStrength = this.signalStrength;

        if (signalStrength != null) {
            builder.append(", signalStrength=" + signalStrength);
        }

        builder.append(" }");

        return builder.toString();
    }
}
