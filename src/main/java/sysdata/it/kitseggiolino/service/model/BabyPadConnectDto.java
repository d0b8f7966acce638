/*
 * Holds the observed state of one BabyPad Bluetooth device. The MAC address and device id are
 * fixed at construction, and every other field is filled in through setters. The nested status
 * enum covers connection, battery and firmware-update phases, and a static helper picks out the
 * statuses that count as an active link. clone() copies every field, compareTo orders snapshots by
 * lastUpdate, and equals and hashCode look only at MAC address, battery level, baby presence and
 * status.
 */
package sysdata.it.kitseggiolino.service.model;

import alfa.infinmedia.com.babypad.BlueTooth.BabyPadDevice;

import java.util.Objects;

public class BabyPadConnectDto implements Comparable<BabyPadConnectDto>, Cloneable {

    public enum BabyPadConnectionStatus {
        DISCONNECT,
        CONNECTING,
        START_CONNECT,
        CONNECT,
        MINBATTERYGUARANTEEDSERVICE,
        MINBATTERYNOSERVICE,
        CONNECT_FAILURE,
        ALARM,
        ALARM_STOPPED,
        CHECK_FIRMWARE_IS_UPDATED,
        CHECK_FIRMWARE_UPDATE,
        FIRMWARE_UPDATED,
        FIRMWARE_UPDATING,
        FIRMWARE_UPDATE_SUCCESS,
        FIRMWARE_UPDATE_FAILED,
        FIRMWARE_UPDATE_FAILED_NOTIFIED
    }

    private final String macAddress;
    private final String deviceId;
    private BabyPadDevice device;
    private String batteryLevel;
    private boolean babyPresent;
    private int signalStrength;
    private String firmwareVersion;
    /**
     * Stays null until setCurrentStatus is called, and equals and hashCode accept that null.
     */
    private BabyPadConnectionStatus currentStatus;
    private long lastUpdate;
    private long lastSeen;
    private int progress;

    public BabyPadConnectDto(String macAddress, String deviceId) {
        this.macAddress = macAddress;
        this.deviceId = deviceId;
    }

    /**
     * Returns true for CONNECT, START_CONNECT, both low-battery states, both firmware checks and
     * FIRMWARE_UPDATING. It returns false for CONNECTING, for every other firmware state, for the
     * failure and alarm states and for null.
     */
    public static boolean isConnectedOrConnecting(BabyPadConnectionStatus status) {
        return status == BabyPadConnectionStatus.CONNECT ||
                status == BabyPadConnectionStatus.START_CONNECT ||
                status == BabyPadConnectionStatus.MINBATTERYNOSERVICE ||
                status == BabyPadConnectionStatus.MINBATTERYGUARANTEEDSERVICE ||
                status == BabyPadConnectionStatus.CHECK_FIRMWARE_UPDATE ||
                status == BabyPadConnectionStatus.CHECK_FIRMWARE_IS_UPDATED ||
                status == BabyPadConnectionStatus.FIRMWARE_UPDATING;
    }

    @Override
    public BabyPadConnectDto clone() {
        BabyPadConnectDto clone = new BabyPadConnectDto(macAddress, deviceId);
        clone.device = device;
        clone.batteryLevel = batteryLevel;
        clone.babyPresent = babyPresent;
        clone.signalStrength = signalStrength;
        clone.firmwareVersion = firmwareVersion;
        clone.currentStatus = currentStatus;
        clone.lastUpdate = lastUpdate;
        clone.lastSeen = lastSeen;
        clone.progress = progress;
        return clone;
    }

    @Override
    public int compareTo(BabyPadConnectDto o) {
        return Long.compare(lastUpdate, o.lastUpdate);
    }

    public String getBatteryLevel() {
        return batteryLevel;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BabyPadConnectDto that = (BabyPadConnectDto) o;
        if (babyPresent != that.babyPresent) return false;
        if (!Objects.equals(macAddress, that.macAddress)) return false;
        if (!Objects.equals(batteryLevel, that.batteryLevel))
            return false;
        return currentStatus == that.currentStatus;
    }

    public BabyPadConnectionStatus getCurrentStatus() {
        return currentStatus;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    @Override
    public int hashCode() {
        int result = macAddress != null ? macAddress.hashCode() : 0;
        result = 31 * result + (batteryLevel != null ? batteryLevel.hashCode() : 0);
        result = 31 * result + (babyPresent ? 1 : 0);
        result = 31 * result + (currentStatus != null ? currentStatus.hashCode() : 0);
        return result;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isBabyPresent() {
        return babyPresent;
    }

    public void setDevice(BabyPadDevice device) {
        this.device = device;
    }

    public void setBabyPresent(boolean babyPresent) {
        this.babyPresent = babyPresent;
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

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    @Override
    public String toString() {
        return "BabyPadConnectDto{" +
                "macAddress='" + macAddress + '\'' +
                ", batteryLevel='" + batteryLevel + '\'' +
                ", babyPresence=" + babyPresent +
                ", currentStatus=" + currentStatus +
                '}';
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
