/*
 * Builds CarSeatFirmwareManager from six providers. create stores them, get reads each one once
 * per call, and newInstance only forwards the values to the constructor. Each get returns a new
 * manager with its own retry counter.
 */
package sysdata.it.kitseggiolino2;

import android.content.Context;

import java.util.concurrent.Executor;

import sysdata.it.kitseggiolino.analytics.EventsReporter;
import sysdata.it.kitseggiolino.repository.local.dao.SeatKitDao;
import sysdata.it.kitseggiolino.repository.local.dao.SeatSettingsDao;
import sysdata.it.kitseggiolino2.repository.remote.SeggiolinoPrivateApi;

import dagger.internal.Provider;

public final class CarSeatFirmwareManager_Factory implements Provider<CarSeatFirmwareManager> {
  private final Provider<SeatSettingsDao> seatSettingsDaoProvider;

  private final Provider<SeatKitDao> seatKitDaoProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SeggiolinoPrivateApi> seggiolinoPrivateApiProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<EventsReporter> eventsReporterProvider;

  public CarSeatFirmwareManager_Factory(Provider<SeatSettingsDao> seatSettingsDaoProvider,
      Provider<SeatKitDao> seatKitDaoProvider, Provider<Context> contextProvider,
      Provider<SeggiolinoPrivateApi> seggiolinoPrivateApiProvider, Provider<Executor> executorProvider,
      Provider<EventsReporter> eventsReporterProvider) {
    this.seatSettingsDaoProvider = seatSettingsDaoProvider;
    this.seatKitDaoProvider = seatKitDaoProvider;
    this.contextProvider = contextProvider;
    this.seggiolinoPrivateApiProvider = seggiolinoPrivateApiProvider;
    this.executorProvider = executorProvider;
    this.eventsReporterProvider = eventsReporterProvider;
  }

  @Override
  public CarSeatFirmwareManager get() {
    // The arguments follow the constructor's parameter order: settings DAO, kit DAO, context, API,
    // executor, reporter. Both DAO parameters are interfaces of different types, so a swap would
    // not compile, but keep this order if parameters are added.
    return newInstance(seatSettingsDaoProvider.get(), seatKitDaoProvider.get(), contextProvider.get(), seggiolinoPrivateApiProvider.get(), executorProvider.get(), eventsReporterProvider.get());
  }

  public static CarSeatFirmwareManager_Factory create(
      Provider<SeatSettingsDao> seatSettingsDaoProvider, Provider<SeatKitDao> seatKitDaoProvider,
      Provider<Context> contextProvider, Provider<SeggiolinoPrivateApi> seggiolinoPrivateApiProvider,
      Provider<Executor> executorProvider, Provider<EventsReporter> eventsReporterProvider) {
    return new CarSeatFirmwareManager_Factory(seatSettingsDaoProvider, seatKitDaoProvider, contextProvider, seggiolinoPrivateApiProvider, executorProvider, eventsReporterProvider);
  }

  public static CarSeatFirmwareManager newInstance(SeatSettingsDao seatSettingsDao,
      SeatKitDao seatKitDao, Context context, SeggiolinoPrivateApi seggiolinoPrivateApi,
      Executor executor, EventsReporter eventsReporter) {
    // The Executor passed here decides which thread runs the firmware version check and the
    // download request.
    return new CarSeatFirmwareManager(seatSettingsDao, seatKitDao, context, seggiolinoPrivateApi, executor, eventsReporter);
  }
}
