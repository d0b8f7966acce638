/*
 * Turns push-driven commands into local actions on a baby pad: starting or stopping its alarm
 * through RemoteAlarm, showing status notifications, and trying to reconnect the pad over
 * Bluetooth. startAlarm and reconnectBabyPad share the private reconnect routine. That routine
 * finds the pad among bonded devices by MAC address and hands it to the CarSeatBleManager taken
 * from the Injection component. A notification is shown only for a non-empty message, and always
 * under id 100.
 */
package sysdata.it.kitseggiolino2.notification;

import android.bluetooth.BluetoothDevice;

import kotlin.jvm.internal.Intrinsics;

import sysdata.it.kitseggiolino2.BluetoothUtils;
import sysdata.it.kitseggiolino2.CarSeatBleManager;
import sysdata.it.kitseggiolino2.NewCarSeatNotificationRemoteManager;
import sysdata.it.kitseggiolino2.RemoteAlarm;
import sysdata.it.kitseggiolino2.di.dagger.Injection;
import sysdata.it.kitseggiolino2.model.BabyPadConnectDto;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public final class NotificationCallback {
    private final RemoteAlarm remoteAlarm;
    private final BluetoothUtils bluetoothUtils;
    private final NewCarSeatNotificationRemoteManager notificationManager;
    private final BaseLogger logger;

    /**
     * The Kotlin null checks throw on a null dependency before any field is set; each instance
     * gets its own logger.
     */
    public NotificationCallback(RemoteAlarm remoteAlarm, BluetoothUtils bluetoothUtils, NewCarSeatNotificationRemoteManager newCarSeatNotificationRemoteManager) {
        Intrinsics.checkNotNullParameter(remoteAlarm, "remoteAlarm");
        Intrinsics.checkNotNullParameter(bluetoothUtils, "bluetoothUtils");
        Intrinsics.checkNotNullParameter(newCarSeatNotificationRemoteManager, "newCarSeatNotificationRemoteManager");
        this.remoteAlarm = remoteAlarm;
        this.bluetoothUtils = bluetoothUtils;
        this.notificationManager = newCarSeatNotificationRemoteManager;
        this.logger = BaseLoggerFactory.forClass(NotificationCallback.class);
    }

    public final void startAlarm(BabyPadConnectDto babyPadConnectDto) {
        Intrinsics.checkNotNullParameter(babyPadConnectDto, "babyPadConnectDto");
        // start device alarm
        this.remoteAlarm.remoteStartAlarm(babyPadConnectDto);
        // try to reconnect to babypad
        tryReconnectDevice(babyPadConnectDto);
    }

    /**
     * The alarm is stopped before the message check, so an empty message still stops the alarm but
     * shows no notification; the notification reuses id 100, as in showNotification.
     */
    public final void stopAlarm(BabyPadConnectDto babyPadConnectDto, String title, String message) {
        Intrinsics.checkNotNullParameter(babyPadConnectDto, "babyPadConnectDto");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        this.remoteAlarm.remoteStopAlarm(babyPadConnectDto);
        if (message.length() != 0) {
            this.notificationManager.showStatusNotification(100, title, message);
        }
    }


    public final void showNotification(String title, String message) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        if (message.length() != 0) {
            notificationManager.showStatusNotification(100, title, message);
        }
    }

    public final void reconnectBabyPad(BabyPadConnectDto babyPadConnectDto) {
        Intrinsics.checkNotNullParameter(babyPadConnectDto, "babyPadConnectDto");
        // try to reconnect to babypad
        tryReconnectDevice(babyPadConnectDto);
    }


    /**
     * When Bluetooth is off, the method returns without logging anything. Otherwise it scans the
     * bonded pads and takes the first one whose address equals the DTO's MAC address; only an
     * exact, case-sensitive string match counts.
     */
    private void tryReconnectDevice(BabyPadConnectDto dto){
        if(bluetoothUtils.isBluetoothEnabled()){
            BluetoothDevice device = null;
            // get bluetooth device
            Iterable<BluetoothDevice> boundedAlfaPads = bluetoothUtils.getBondedAlfaPads();
            for (BluetoothDevice baby : boundedAlfaPads) {
                if(baby.getAddress().equals(dto.getMacAddress())){
                    device = baby;
                    break;
                }
            }
            if(device != null){
                logger.info("Trying to reconnect device "+dto.getKitId()+" - "+dto.getMacAddress());
                // The manager is fetched from the Injection component at call time rather than
                // kept in a field, so the component must already be set up when this runs.
                CarSeatBleManager carSeatBleManager = Injection.INSTANCE.getComponent().getCarSeatBleManager();
                carSeatBleManager.connectBoundDevice(device);
            }else{
                logger.warn("Could not try to reconnect device "+dto.getKitId()+" - "+dto.getMacAddress()+".\n" +
                        "The device has not been found in the bound devices.");
            }
        }
    }

}
