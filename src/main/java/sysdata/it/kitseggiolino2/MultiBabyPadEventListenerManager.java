/*
 * Fans each baby pad event out to a fixed list of BabyPadEventListener delegates, so one listener
 * binding can feed several managers. Every callback first rejects a null argument and writes one
 * log line. It then forwards the same argument to each delegate, in the order they were passed to
 * the constructor. The delegate list is set once at construction and never changes. An exception
 * from one delegate propagates, and the later delegates are not called for that event.
 */
package sysdata.it.kitseggiolino2;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

import sysdata.it.kitseggiolino2.model.BabyPadConnectDto;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public final class MultiBabyPadEventListenerManager implements BabyPadEventListener {
    private final BaseLogger logger;
    /**
     * Holds the delegates in constructor-argument order; an empty varargs call gives an empty
     * list, which turns every callback into a logging-only call.
     */
    private final List<BabyPadEventListener> listeners;

    /**
     * Constructor
     *
     * @param listenerArg the listeners
     */
    public MultiBabyPadEventListenerManager(final BabyPadEventListener... listenerArg) {
        // Kotlin null check that fails fast, naming the parameter, before the logger or the list
        // are set up.
        Intrinsics.checkNotNullParameter(listenerArg, "listenerArg");

        logger = BaseLoggerFactory.forClass(MultiBabyPadEventListenerManager.class);
        listeners = ArraysKt.asList(listenerArg);
    }

    @Override
    public void onBabyPadsDisconnected(final Collection<BabyPadConnectDto> babyPadDisconnectDtoList) {
        Intrinsics.checkNotNullParameter(babyPadDisconnectDtoList, "babyPadDisconnectDtoList");

        logger.log("userStopAlarm");

        for (final BabyPadEventListener listener : listeners) {
            listener.onBabyPadsDisconnected(babyPadDisconnectDtoList);
        }
    }

    @Override
    public void onBabyPadConnected(final BabyPadConnectDto babyPadConnectDto) {
        Intrinsics.checkNotNullParameter(babyPadConnectDto, "babyPadConnectDto");

        logger.log("deviceDisconnectedWithAlarm " + babyPadConnectDto.getMacAddress());

        for (final BabyPadEventListener listener : listeners) {
            listener.onBabyPadConnected(babyPadConnectDto);
        }
    }

    @Override
    public void onBabyPadReady(final BabyPadConnectDto babyPadConnectDto) {
        Intrinsics.checkNotNullParameter(babyPadConnectDto, "babyPadConnectDto");

        logger.log("deviceConnected " + babyPadConnectDto.getMacAddress());

        for (final BabyPadEventListener listener : listeners) {
            listener.onBabyPadReady(babyPadConnectDto);
        }
    }

    @Override
    public void onBabyPadStatusChanged(final BabyPadConnectDto babyPadConnectDto) {
        Intrinsics.checkNotNullParameter(babyPadConnectDto, "babyPadConnectDto");

        logger.log("deviceDisconnected " + babyPadConnectDto.getMacAddress());

        for (final BabyPadEventListener listener : listeners) {
            listener.onBabyPadStatusChanged(babyPadConnectDto);
        }
    }
}
