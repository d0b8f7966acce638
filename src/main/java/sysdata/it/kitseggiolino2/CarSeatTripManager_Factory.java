/*
 * Assembles CarSeatTripManager for Dagger from eight providers: seat settings repo, BLE manager,
 * Android Context, analytics reporter, log manager, the notification remote manager, an Executor
 * and the alarm repository. The constructor and create only store the providers, so no dependency
 * is resolved until get runs. get asks each provider once, in the same fixed order as the
 * constructor parameters, and hands the results to newInstance, which calls the CarSeatTripManager
 * constructor. No instance is cached here, so two get calls give two managers.
 */
package sysdata.it.kitseggiolino2;

import android.content.Context;

import java.util.concurrent.Executor;

import sysdata.it.kitseggiolino.analytics.EventsReporter;
import sysdata.it.kitseggiolino2.repository.AlarmRepo;
import sysdata.it.kitseggiolino2.repository.SeatSettingsRepo;

import dagger.internal.Provider;

public final class CarSeatTripManager_Factory implements Provider<CarSeatTripManager> {
  private final Provider<SeatSettingsRepo> seatSettingsRepoProvider;

  private final Provider<CarSeatBleManager> carSeatBleManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<EventsReporter> eventsReporterProvider;

  private final Provider<CarSeatLogManager> carSeatLogManagerProvider;

  /**
   * If this is backed by NewCarSeatNotificationRemoteManager_Factory, calling get on it does not
   * build CarSeatLogicManager, because that factory passes the logic manager on as a Lazy.
   */
  private final Provider<NewCarSeatNotificationRemoteManager> newCarSeatNotificationRemoteManagerProvider;

  /**
   * If backed by SeggiolinoModule_ProvideExecutorFactory, each get creates a new fixed thread pool
   * sized to the processor count.
   */
  private final Provider<Executor> executorProvider;

  private final Provider<AlarmRepo> alarmRepoProvider;

  public CarSeatTripManager_Factory(Provider<SeatSettingsRepo> seatSettingsRepoProvider,
      Provider<CarSeatBleManager> carSeatBleManagerProvider, Provider<Context> contextProvider,
      Provider<EventsReporter> eventsReporterProvider,
      Provider<CarSeatLogManager> carSeatLogManagerProvider,
      Provider<NewCarSeatNotificationRemoteManager> newCarSeatNotificationRemoteManagerProvider,
      Provider<Executor> executorProvider, Provider<AlarmRepo> alarmRepoProvider) {
    this.seatSettingsRepoProvider = seatSettingsRepoProvider;
    this.carSeatBleManagerProvider = carSeatBleManagerProvider;
    this.contextProvider = contextProvider;
    this.eventsReporterProvider = eventsReporterProvider;
    this.carSeatLogManagerProvider = carSeatLogManagerProvider;
    this.newCarSeatNotificationRemoteManagerProvider = 
        newCarSeatNotificationRemoteManagerProvider;
    this.executorProvider = executorProvider;
    this.alarmRepoProvider = alarmRepoProvider;
  }

  public static CarSeatTripManager_Factory create(
      Provider<SeatSettingsRepo> seatSettingsRepoProvider,
      Provider<CarSeatBleManager> carSeatBleManagerProvider, Provider<Context> contextProvider,
      Provider<EventsReporter> eventsReporterProvider,
      Provider<CarSeatLogManager> carSeatLogManagerProvider,
      Provider<NewCarSeatNotificationRemoteManager> newCarSeatNotificationRemoteManagerProvider,
      Provider<Executor> executorProvider, Provider<AlarmRepo> alarmRepoProvider) {
    return new CarSeatTripManager_Factory(seatSettingsRepoProvider, 
        carSeatBleManagerProvider, 
        contextProvider, 
        eventsReporterProvider, 
        carSeatLogManagerProvider, 
        newCarSeatNotificationRemoteManagerProvider, 
        executorProvider, 
        alarmRepoProvider);
  }

  /**
   * Static path that skips the providers; the parameter order must stay identical to the
   * CarSeatTripManager constructor, since the arguments are forwarded by position.
   */
  public static CarSeatTripManager newInstance(SeatSettingsRepo seatSettingsRepo,
      CarSeatBleManager carSeatBleManager, Context context, EventsReporter eventsReporter,
      CarSeatLogManager carSeatLogManager,
      NewCarSeatNotificationRemoteManager newCarSeatNotificationRemoteManager,
      Executor executor, AlarmRepo alarmRepo) {
    return new CarSeatTripManager(seatSettingsRepo, 
        carSeatBleManager, 
        context, 
        eventsReporter, 
        carSeatLogManager, 
        newCarSeatNotificationRemoteManager, 
        executor, 
        alarmRepo);
  }

  @Override
  public CarSeatTripManager get() {
    // Each call resolves all eight providers; a provider that throws stops construction before the
    // CarSeatTripManager constructor runs.
    return newInstance(seatSettingsRepoProvider.get(), 
        carSeatBleManagerProvider.get(), 
        contextProvider.get(), 
        eventsReporterProvider.get(), 
        carSeatLogManagerProvider.get(), 
        newCarSeatNotificationRemoteManagerProvider.get(), 
        executorProvider.get(), 
        alarmRepoProvider.get());
  }
}
