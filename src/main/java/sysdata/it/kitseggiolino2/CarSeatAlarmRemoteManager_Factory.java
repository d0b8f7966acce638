package sysdata.it.kitseggiolino2;

import android.content.Context;

import sysdata.it.kitseggiolino.analytics.EventsReporter;

import u2.d_2;

/**
 * Builds CarSeatAlarmRemoteManager from a Context and an EventsReporter, fetched from their d_2 on
 * every get call.
 */
public final class CarSeatAlarmRemoteManager_Factory implements d_2<CarSeatAlarmRemoteManager> {
  private final d_2<Context> contextProvider;

  private final d_2<EventsReporter> eventsReporterProvider;

  public CarSeatAlarmRemoteManager_Factory(d_2<Context> contextProvider,
      d_2<EventsReporter> eventsReporterProvider) {
    this.contextProvider = contextProvider;
    this.eventsReporterProvider = eventsReporterProvider;
  }

  /**
   * Each call creates a new manager; nothing is cached here.
   */
  @Override
  public CarSeatAlarmRemoteManager get() {
    return newInstance(contextProvider.get(), eventsReporterProvider.get());
  }

  public static CarSeatAlarmRemoteManager_Factory create(d_2<Context> contextProvider,
      d_2<EventsReporter> eventsReporterProvider) {
    return new CarSeatAlarmRemoteManager_Factory(contextProvider, eventsReporterProvider);
  }

  public static CarSeatAlarmRemoteManager newInstance(Context context,
      EventsReporter eventsReporter) {
    return new CarSeatAlarmRemoteManager(context, eventsReporter);
  }
}
