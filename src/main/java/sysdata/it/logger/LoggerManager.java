package sysdata.it.logger;

/**
 * Keeps track of device and connectivity state for logging.
 *
 * An instance is obtained via `BaseLoggerManager.companion.get()`.
 *
 */
public interface LoggerManager {
    /**
     * Set the device connected pressed state
     */
    void setDevicePressedState(String macAddress, String pressedState);

    /**
     * Set the device ID
     */
    void setDeviceId(String deviceId);

    /**
     * Set the current connection state
     */
    void setConnectionState(boolean isOnline, BaseLoggerManager.ConnectionState connectionState);

    /**
     * Set the current bluetooth state
     */
    void setBluetoothState(boolean isActive);

    /**
     * Remove a device from the list
     * @param macAddress The mac address belonging to the device
     */
    void removeDevice(String macAddress);

    /**
     * Set the current app version name
     *
     * @param appVersionName The version name
     */
    void setAppVersionName(String appVersionName);

    /**
     * Set the battery level for a device
     */
    void setBatteryLevel(String macAddress, int batteryLevel);

    /**
     * Set the gps state
     *
     * @param isActive The state
     */
    void setGpsState(boolean isActive);

    /**
     * Add a device inside the devices list
     *
     * @param macAddress The device mac address
     */
    void addDevice(String macAddress);

    /**
     * Set the alarm state
     *
     * @param active The state
     */
    void setAlarmState(boolean active);

    /**
     * Set the device signal strength
     */
    void setSignalStrength(String macAddress, int signalStrength);
}
