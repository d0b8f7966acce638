/*
 * create wraps the two providers once, and get pulls a value from each and hands both to
 * newInstance, which only calls the CarSeatAlarmRemoteManager constructor.
 */
package sysdata.it.kitseggiolino2;

import android.content.Context;

import sysdata.it.kitseggiolino.analytics.EventsReporter;

import dagger.internal.Provider;

/**
 * Builds CarSeatAlarmRemoteManager from a Context and an EventsReporter, fetched from their Provider on
 * every get call.
 */
public final class CarSeatAlarmRemoteManager_Factory implements Provider<CarSeatAlarmRemoteManager> {
  private final Provider<Context> contextProvider;

  private final Provider<EventsReporter> eventsReporterProvider;

  public CarSeatAlarmRemoteManager_Factory(Provider<Context> contextProvider,
      Provider<EventsReporter> eventsReporterProvider) {
    this.contextProvider = contextProvider;
    this.eventsReporterProvider = eventsReporterProvider;
  }

  @Override
  public CarSeatAlarmRemoteManager get() {
    // Each get builds a new manager; whether the Context and EventsReporter are shared between
    // managers depends on how their providers are scoped.
    return newInstance(contextProvider.get(), eventsReporterProvider.get());
  }

  public static CarSeatAlarmRemoteManager_Factory create(Provider<Context> contextProvider,
      Provider<EventsReporter> eventsReporterProvider) {
    return new CarSeatAlarmRemoteManager_Factory(contextProvider, eventsReporterProvider);
  }

  public static CarSeatAlarmRemoteManager newInstance(Context context,
      EventsReporter eventsReporter) {
    return new CarSeatAlarmRemoteManager(context, eventsReporter);
  }
}
