/*
 * Handles incoming push messages. It first reports metrics for the bundle, then reads the
 * notification type, title, message and kit id and dispatches to NotificationCallback. The "info"
 * type only shows a notification. The "stop", "alarm" and "awake" types first resolve the kit id
 * to a device from CarSeatLogicManager.getDevices(), and they only log if no device matches. Both
 * collaborators are fetched from the Injection component at the start of every onMessage call and
 * stored in fields that fetchBabyPad reads, so fetchBabyPad depends on onMessage having run.
 */
package sysdata.it.kitseggiolino2.notification;

import N4.a_2;
import N4.e_2;

import O4.i_2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino2.CarSeatLogicManager;
import sysdata.it.kitseggiolino2.di.dagger.Injection;
import sysdata.it.kitseggiolino2.model.BabyPadConnectDto;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class NotificationMessageHandler implements a_2
{
    private static final BaseLogger LOGGER = BaseLoggerFactory.forClass(NotificationMessageHandler.class);

    private static final String TITLE_KEY = "alertTitle";
    private static final String MESSAGE_KEY = "alert";
    private static final String NOTIFICATION_TYPE_KEY = "notificationType";
    private static final String KIT_ID_KEY = "kitId";

    // notification types from service provider
    private static final String NT_INFO = "info";
    private static final String NT_ALARM = "alarm";
    private static final String NT_STOP = "stop";
    private static final String NT_AWAKE = "awake";

    private static final String PREFIX_PUSH_NOTIFICATION = "PUSH NOTIFICATION:";
    /**
     * Marks a missing kit id. A payload that carries kitId -1 is treated the same as a missing or
     * unparsable one.
     */
    private static final long EMPTY_KIT_ID = -1L;


    CarSeatLogicManager carSeatLogicManager;

    NotificationCallback notificationCallback;

    @Override
    public void onMessage(Context context, Bundle msg) {
        // Fetched again on each message. fetchBabyPad relies on carSeatLogicManager having been
        // set here.
        notificationCallback = Injection.component.getNotificationCallback();
        carSeatLogicManager = Injection.component.getCarSeatLogicManager();

        // report the delivery metrics of this message back to the push server
        P4.a_2 metrics = new P4.a_2(msg);
        ((i_2) e_2.c("register")).m(metrics, new K4.a_2<P4.a_2>() {
            @Override
            public void onSuccess(P4.a_2 result) {
                getLogger().verbose("PUSH NOTIFICATION: metrics sent successfully to push server");
            }

            @Override
            public void onFailure(Exception e) {
                getLogger().warn("PUSH NOTIFICATION: failed to send metrics to push server");
            }
        });

        String notificationType = msg.getString(NOTIFICATION_TYPE_KEY);
        String title = msg.getString(TITLE_KEY);
        String message = msg.getString(MESSAGE_KEY);
        long kitId = EMPTY_KIT_ID;
        // A missing kitId hands null to Long.parseLong, and text such as "abc" is rejected too;
        // either way kitId stays -1 and only a warning is logged, so info messages still go
        // through.
        try {
            kitId = Long.parseLong(msg.getString(KIT_ID_KEY));
        }
        catch(Exception e){
            getLogger().warn(PREFIX_PUSH_NOTIFICATION + " " + e.getMessage() + " " + e.getCause());
        }
        // The logged kitId is the parsed value, so -1 here means the key was absent or unparsable;
        // the title is not logged.
        getLogger().log(String.format("%s received notification -> { %s=%s, %s=%s, %s=%s }",
                            PREFIX_PUSH_NOTIFICATION,
                            NOTIFICATION_TYPE_KEY, notificationType,
                            KIT_ID_KEY, kitId,
                            MESSAGE_KEY, message), true);

        // A null or empty type skips dispatch entirely, and unknown values fall to the default
        // branch. Matching uses String equality, so "Alarm" does not match "alarm".
        if(!TextUtils.isEmpty(notificationType)){
            switch (notificationType){
                // Info does not need a kit id. The push title and message are passed on as they
                // are, and a missing or empty message shows nothing.
                case NT_INFO:
                    getLogger().debug(PREFIX_PUSH_NOTIFICATION + " info push notification received");
                    // show notification
                    notificationCallback.showNotification(title, message != null ? message : "");
                    break;
                case NT_STOP:
                    // stop alarm
                    getLogger().debug(String.format("%s stopping the alarm if necessary", PREFIX_PUSH_NOTIFICATION));
                    BabyPadConnectDto babyPadConnectDto = fetchBabyPad(kitId);
                    // The stop notification uses a fixed localized title instead of the push
                    // title. With a null message it gets an empty string, so stopAlarm stops the
                    // alarm without showing anything.
                    if(babyPadConnectDto != null) {
                        // stop alarm
                        notificationCallback.stopAlarm(babyPadConnectDto, context.getString(R.string.stop_alarm_info_notification_title), message != null ? message : "");
                    }
                    break;
                case NT_ALARM:
                    // start alarm
                    getLogger().debug(String.format("%s starting the alarm if necessary", PREFIX_PUSH_NOTIFICATION));
                    // Example: type "alarm" with kitId "42" starts the alarm only if getDevices()
                    // holds a DTO with kit id 42. The callback then also tries a Bluetooth
                    // reconnect.
                    BabyPadConnectDto babyPadConnect = fetchBabyPad(kitId);
                    if(babyPadConnect != null){
                        // start alarm
                        notificationCallback.startAlarm(babyPadConnect);
                    }
                    break;
                case NT_AWAKE:
                    // ask the user to reconnect the babypad
                    getLogger().debug(String.format("%s notify the user to manually reconnect the babypad", PREFIX_PUSH_NOTIFICATION));
                    // The callback only tries a Bluetooth reconnect of the matched pad and shows
                    // no notification.
                    BabyPadConnectDto baby = fetchBabyPad(kitId);
                    if(baby != null){
                        notificationCallback.reconnectBabyPad(baby);
                    }
                    break;
                default:
                    getLogger().warn(PREFIX_PUSH_NOTIFICATION + " notification type not expected");
                    break;
            }
        }
        else{
            getLogger().warn(PREFIX_PUSH_NOTIFICATION + " push message is empty");
        }
    }


    /**
     * Returns the first device whose kit id equals kitId. It returns null, with a logged warning,
     * when kitId is -1, when getDevices() returns null, or when no device matches.
     */
    private BabyPadConnectDto fetchBabyPad(final long kitId){
        BabyPadConnectDto dto = null;
        if(kitId != EMPTY_KIT_ID) {
            // check if device associated to kit id is actually connected
            List<BabyPadConnectDto> devices = carSeatLogicManager.getDevices();
            // check if null
            if (devices != null) {
                for (BabyPadConnectDto babyPadConnectDto : devices) {
                    if (babyPadConnectDto.getKitId() == kitId) {
                        dto = babyPadConnectDto;
                        break;
                    }
                }
            }
            if (dto == null) {
                getLogger().warn(PREFIX_PUSH_NOTIFICATION + " device (kitID) " + kitId + " not found in locally connected devices");
            }
        } else{
            getLogger().warn(PREFIX_PUSH_NOTIFICATION + " internal error while reading kitID from push notification received");
        }
        return dto;
    }

    static BaseLogger getLogger() {
        return LOGGER;
    }

}
