/*
 * Declares the callbacks a BabyPad device handle reports through, each carrying the address of the
 * device it concerns: connection success, failure and loss, identity, battery and pressure values
 * as strings, signal strength, and the start, progress, success or failure of a firmware update.
 */
package alfa.infinmedia.com.babypad.BlueTooth;

import androidx.annotation.Keep;

@Keep
public interface IBabyPadDeviceListener {
    void onConnectedSuccesses(String babyPadAddress);

    void onDisconnected(String babyPadAddress);

    void onSystemIDReturn(String babyPadAddress, String systemID);

    void onModelNumberReturn(String babyPadAddress, String modelNumber);

    void onBatteryInfoReturn(String babyPadAddress, String batteryInfo);

    void onManufacturerNameReturn(String babyPadAddress, String manufacturerName);

    void onPressureValueReturn(String babyPadAddress, String pressureValue);

    void onOTASuccess(String babyPadAddress);

    void onOTAFailed(String babyPadAddress, Exception e);

    void onOTAProcessUpdated(String babyPadAddress, int progressPercentage);

    void onOTAStart(String babyPadAddress);

    void onConnectionFailed(String babyPadAddress, String reason);

    void onRSSIRead(String babyPadAddress, int rssi);
}
