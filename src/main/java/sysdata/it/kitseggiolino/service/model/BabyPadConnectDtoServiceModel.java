/*
 * Keeps the service-side state of one BabyPad device: MAC address and name are fixed at
 * construction, and all other fields are set one at a time through setters. Equality and hashing
 * look only at MAC address, battery level, baby presence and current status, while ordering uses
 * the timestamp alone. clone produces a separate holder with the same field values. The static
 * isConnectingState picks out seven values of the nested status enum.
 */
package sysdata.it.kitseggiolino.service.model;

import alfa.infinmedia.com.babypad.BlueTooth.BabyPadDevice;

import java.util.Objects;

/**
 * Service-side state of a BabyPad connection
 */
public class BabyPadConnectDtoServiceModel
        implements Comparable<BabyPadConnectDtoServiceModel>,
                   Cloneable {
    /**
     * Set only through setDevice and never read here; clone copies this reference, so the original
     * and the copy point at the same device object.
     */
    private BabyPadDevice device;
    /**
     * Final, like name, so clone passes both to the constructor while every other field is copied
     * by hand.
     */
    private final String macAddress;
    private boolean babyPresence;
    private String firmwareVersion;
    private String batteryLevel;
    private int signalStrength;
    private int connectionCount;
    private BabyPadConnectionStatus currentStatus;
    /**
     * The only field compareTo reads; equals and hashCode ignore it.
     */
    private long timestamp;
    private long lastSeen;
    private final String name;

    public BabyPadConnectDtoServiceModel(String macAddress, String name) {
        this.macAddress = macAddress;
        this.name = name;
    }

    /**
     * True for exactly seven statuses. Every other value, and null, gives false because each check
     * is an identity comparison. Example: FIRMWARE_UPDATING gives true, while CONNECT_FAILURE and
     * DISCONNECT give false.
     */
    public static boolean isConnectingState(BabyPadConnectionStatus babyPadConnectionStatus) {
        return babyPadConnectionStatus == BabyPadConnectionStatus.CONNECT ||
                babyPadConnectionStatus == BabyPadConnectionStatus.START_CONNECT ||
                babyPadConnectionStatus == BabyPadConnectionStatus.MINBATTERYNOSERVICE ||
                babyPadConnectionStatus == BabyPadConnectionStatus.MINBATTERYGUARANTEEDSERVICE ||
                babyPadConnectionStatus == BabyPadConnectionStatus.CHECK_FIRMWARE_UPDATE ||
                babyPadConnectionStatus == BabyPadConnectionStatus.CHECK_FIRMWARE_IS_UPDATED ||
                babyPadConnectionStatus == BabyPadConnectionStatus.FIRMWARE_UPDATING;

    }

    /**
     * Builds the copy through the constructor instead of Object.clone, so no
     * CloneNotSupportedException can arise. Any field added to the class must also be copied here,
     * or the copy keeps that field's default value.
     */
    @Override
    public BabyPadConnectDtoServiceModel clone() {
        BabyPadConnectDtoServiceModel clone = new BabyPadConnectDtoServiceModel(macAddress, name);
        clone.device = device;
        clone.batteryLevel = batteryLevel;
        clone.babyPresence = babyPresence;
        clone.signalStrength = signalStrength;
        clone.firmwareVersion = firmwareVersion;
        clone.currentStatus = currentStatus;
        clone.timestamp = timestamp;
        clone.lastSeen = lastSeen;
        clone.connectionCount = connectionCount;
        return clone;
    }

    /**
     * Orders by timestamp, ascending: a model stamped 1000 sorts before one stamped 2000. Equal
     * timestamps return 0 whatever the other fields hold.
     */
    @Override
    public int compareTo(BabyPadConnectDtoServiceModel other) {
        return Long.compare(this.timestamp, other.timestamp);
    }

    public String getBatteryLevel() {
        return batteryLevel;
    }

    /**
     * Compares exactly the four fields hashCode combines. Firmware version, signal strength,
     * connection count, device, timestamp and lastSeen are ignored, so two snapshots that differ
     * only in those fields are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BabyPadConnectDtoServiceModel that = (BabyPadConnectDtoServiceModel) o;
        if (babyPresence != that.babyPresence) return false;
        if (!Objects.equals(macAddress, that.macAddress)) return false;
        if (!Objects.equals(batteryLevel, that.batteryLevel)) return false;
        return currentStatus == that.currentStatus;
    }

    public BabyPadConnectionStatus getCurrentStatus() {
        return currentStatus;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Uses the same four fields as equals, combined with the usual multiplier of 31. A null string
     * or null status contributes 0, and baby presence adds 1 or 0.
     */
    @Override
    public int hashCode() {
        int result = macAddress != null ? macAddress.hashCode() : 0;
        result = 31 * result + (batteryLevel != null ? batteryLevel.hashCode() : 0);
        result = 31 * result + (babyPresence ? 1 : 0);
        result = 31 * result + (currentStatus != null ? currentStatus.hashCode() : 0);
        return result;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public int getConnectionCount() {
        return connectionCount;
    }

    public boolean isBabyPresence() {
        return babyPresence;
    }

    public void setDevice(BabyPadDevice device) {
        this.device = device;
    }

    public void setBabyPresence(boolean babyPresence) {
        this.babyPresence = babyPresence;
    }

    public void setBatteryLevel(String batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setCurrentStatus(BabyPadConnectionStatus currentStatus) {
        this.currentStatus = currentStatus;
    }


    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setConnectionCount(int connectionCount) {
        this.connectionCount = connectionCount;
    }

    @Override
    public String toString() {
        return "BabyPadConnectDto{" + "macAddress='" + macAddress + '\'' + ", batteryLevel='" + batteryLevel + '\'' + ", babyPresence=" + babyPresence +
                ", currentStatus=" + currentStatus + '}';
    }

    /**
     * isConnectingState lists its members by name, so a constant added here returns false from
     * that method unless it is added there too.
     */
    public enum BabyPadConnectionStatus {

        DISCONNECT, CONNECTING, START_CONNECT, CONNECT, MINBATTERYGUARANTEEDSERVICE, MINBATTERYNOSERVICE, CONNECT_FAILURE, ALARM, ALARM_STOPPED,
        CHECK_FIRMWARE_IS_UPDATED, CHECK_FIRMWARE_UPDATE, FIRMWARE_UPDATED, FIRMWARE_UPDATING,
        FIRMWARE_UPDATE_SUCCESS, FIRMWARE_UPDATE_FAILED, FIRMWARE_UPDATE_FAILED_NOTIFIED

    }

}
