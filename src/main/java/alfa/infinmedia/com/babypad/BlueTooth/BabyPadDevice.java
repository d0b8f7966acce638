/*
 * Declares what a BabyPad device handle offers: its name and address, connect and two kinds of
 * disconnect, identity queries, a pressure-sensor subscription, a firmware update from a file, and
 * a listener setter.
 */
package alfa.infinmedia.com.babypad.BlueTooth;

import android.content.Context;

import androidx.annotation.Keep;

import java.io.File;

@Keep
public interface BabyPadDevice {

    void setBabyPadDeviceListener(IBabyPadDeviceListener blReactor);

    String getName();

    String getAddress();

    void subscriptPressureSensor(Context context);

    void getSystemID(Context context);

    void getManufacturerName(Context context);

    void startOTA(Context context, File file);

    void getModelNumber(Context context);

    void disconnect(Context context);

    void connect(Context context);

    void hardDisconnect();
}
