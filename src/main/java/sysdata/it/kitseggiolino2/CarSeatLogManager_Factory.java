/*
 * Builds CarSeatLogManager instances for a Dagger Factory from five providers, one per constructor
 * argument. create stores the providers, and get reads each of them once per call and passes the
 * values to newInstance, which calls the constructor. Each get therefore builds a new manager, and
 * that starts an asynchronous seat settings load through SeatSettingsRepo.
 */
package sysdata.it.kitseggiolino2;

import dagger.internal.Factory;
import dagger.internal.Provider;

import sysdata.it.kitseggiolino.analytics.EventsReporter;
import sysdata.it.kitseggiolino.repository.local.dao.MqttLogModelDao;
import sysdata.it.kitseggiolino2.repository.AlarmRepo;
import sysdata.it.kitseggiolino2.repository.MqttLoggerRepo;
import sysdata.it.kitseggiolino2.repository.SeatSettingsRepo;

public final class CarSeatLogManager_Factory implements Factory<CarSeatLogManager> {
  /**
   * Providers are stored unread; none is asked for a value until get runs.
   */
  private final Provider<MqttLogModelDao> mqttLogModelDaoProvider;

  private final Provider<SeatSettingsRepo> seatSettingsRepoProvider;

  private final Provider<MqttLoggerRepo> mqttLoggerRepoProvider;

  private final Provider<EventsReporter> eventsReporterProvider;

  private final Provider<AlarmRepo> alarmRepoProvider;

  public CarSeatLogManager_Factory(Provider<MqttLogModelDao> mqttLogModelDaoProvider,
      Provider<SeatSettingsRepo> seatSettingsRepoProvider,
      Provider<MqttLoggerRepo> mqttLoggerRepoProvider, Provider<EventsReporter> eventsReporterProvider,
      Provider<AlarmRepo> alarmRepoProvider) {
    this.mqttLogModelDaoProvider = mqttLogModelDaoProvider;
    this.seatSettingsRepoProvider = seatSettingsRepoProvider;
    this.mqttLoggerRepoProvider = mqttLoggerRepoProvider;
    this.eventsReporterProvider = eventsReporterProvider;
    this.alarmRepoProvider = alarmRepoProvider;
  }

  @Override
  public CarSeatLogManager get() {
    // The argument order matches the constructor: dao, settings repo, MQTT logger repo, events
    // reporter, alarm repo. The parameter types all differ, so swapping two arguments would not
    // compile.
    return newInstance(mqttLogModelDaoProvider.get(), seatSettingsRepoProvider.get(), mqttLoggerRepoProvider.get(), eventsReporterProvider.get(), alarmRepoProvider.get());
  }

  /**
   * Only wraps the providers, so nothing is resolved until get is called.
   */
  public static CarSeatLogManager_Factory create(Provider<MqttLogModelDao> mqttLogModelDaoProvider,
      Provider<SeatSettingsRepo> seatSettingsRepoProvider,
      Provider<MqttLoggerRepo> mqttLoggerRepoProvider, Provider<EventsReporter> eventsReporterProvider,
      Provider<AlarmRepo> alarmRepoProvider) {
    return new CarSeatLogManager_Factory(mqttLogModelDaoProvider, seatSettingsRepoProvider, mqttLoggerRepoProvider, eventsReporterProvider, alarmRepoProvider);
  }

  /**
   * Skips the providers and builds the manager straight from values the caller already holds.
   */
  public static CarSeatLogManager newInstance(MqttLogModelDao mqttLogModelDao,
      SeatSettingsRepo seatSettingsRepo, MqttLoggerRepo mqttLoggerRepo,
      EventsReporter eventsReporter, AlarmRepo alarmRepo) {
    return new CarSeatLogManager(mqttLogModelDao, seatSettingsRepo, mqttLoggerRepo, eventsReporter, alarmRepo);
  }
}
