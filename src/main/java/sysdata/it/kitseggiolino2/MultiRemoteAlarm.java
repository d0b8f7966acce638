/*
 * Broadcasts remote alarm start and stop requests to every RemoteAlarm passed to the constructor,
 * in that order. Each method null-checks the pad, logs the action name with the pad's MAC address,
 * then forwards the same object. A delegate that throws stops the remaining ones for that call.
 */
package sysdata.it.kitseggiolino2;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import sysdata.it.kitseggiolino2.model.BabyPadConnectDto;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public final class MultiRemoteAlarm implements RemoteAlarm {
    private final BaseLogger logger;
    /**
     * Order comes from the varargs array; SeggiolinoModule builds it with the alarm remote manager
     * first, then the notification manager, then the trip manager.
     */
    private final List<RemoteAlarm> alarms;

    /**
     * Constructor
     *
     * @param listenerArg the alarms
     */
    public MultiRemoteAlarm(final RemoteAlarm... listenerArg) {
        Intrinsics.checkNotNullParameter(listenerArg, "listenerArg");

        logger = BaseLoggerFactory.forClass(MultiBabyPadEventListenerManager.class);
        alarms = ArraysKt.asList(listenerArg);
    }

    @Override
    public void remoteStartAlarm(final BabyPadConnectDto babyPadConnectDto) {
        Intrinsics.checkNotNullParameter(babyPadConnectDto, "babyPadConnectDto");

        logger.log("remoteStartAlarm " + babyPadConnectDto.getMacAddress());

        for (final RemoteAlarm alarm : alarms) {
            alarm.remoteStartAlarm(babyPadConnectDto);
        }
    }

    @Override
    public void remoteStopAlarm(final BabyPadConnectDto babyPadConnectDto) {
        Intrinsics.checkNotNullParameter(babyPadConnectDto, "babyPadConnectDto");

        logger.log("remoteStopAlarm " + babyPadConnectDto.getMacAddress());

        for (final RemoteAlarm alarm : alarms) {
            alarm.remoteStopAlarm(babyPadConnectDto);
        }
    }
}
