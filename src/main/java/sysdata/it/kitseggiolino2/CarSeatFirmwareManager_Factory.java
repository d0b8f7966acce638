package sysdata.it.kitseggiolino2;

import android.content.Context;

import java.util.concurrent.Executor;

import sysdata.it.kitseggiolino.analytics.EventsReporter;
import sysdata.it.kitseggiolino.repository.local.dao.SeatKitDao;
import sysdata.it.kitseggiolino.repository.local.dao.SeatSettingsDao;
import sysdata.it.kitseggiolino2.repository.remote.SeggiolinoPrivateApi;

import u2.d_2;

public final class CarSeatFirmwareManager_Factory implements d_2<CarSeatFirmwareManager> {
  private final d_2<SeatSettingsDao> seatSettingsDaoProvider;

  private final d_2<SeatKitDao> seatKitDaoProvider;

  private final d_2<Context> contextProvider;

  private final d_2<SeggiolinoPrivateApi> seggiolinoPrivateApiProvider;

  private final d_2<Executor> executorProvider;

  private final d_2<EventsReporter> eventsReporterProvider;

  public CarSeatFirmwareManager_Factory(d_2<SeatSettingsDao> seatSettingsDaoProvider,
      d_2<SeatKitDao> seatKitDaoProvider, d_2<Context> contextProvider,
      d_2<SeggiolinoPrivateApi> seggiolinoPrivateApiProvider, d_2<Executor> executorProvider,
      d_2<EventsReporter> eventsReporterProvider) {
    this.seatSettingsDaoProvider = seatSettingsDaoProvider;
    this.seatKitDaoProvider = seatKitDaoProvider;
    this.contextProvider = contextProvider;
    this.seggiolinoPrivateApiProvider = seggiolinoPrivateApiProvider;
    this.executorProvider = executorProvider;
    this.eventsReporterProvider = eventsReporterProvider;
  }

  @Override
  public CarSeatFirmwareManager get() {
    return newInstance(seatSettingsDaoProvider.get(), seatKitDaoProvider.get(), contextProvider.get(), seggiolinoPrivateApiProvider.get(), executorProvider.get(), eventsReporterProvider.get());
  }

  public static CarSeatFirmwareManager_Factory create(
      d_2<SeatSettingsDao> seatSettingsDaoProvider, d_2<SeatKitDao> seatKitDaoProvider,
      d_2<Context> contextProvider, d_2<SeggiolinoPrivateApi> seggiolinoPrivateApiProvider,
      d_2<Executor> executorProvider, d_2<EventsReporter> eventsReporterProvider) {
    return new CarSeatFirmwareManager_Factory(seatSettingsDaoProvider, seatKitDaoProvider, contextProvider, seggiolinoPrivateApiProvider, executorProvider, eventsReporterProvider);
  }

  public static CarSeatFirmwareManager newInstance(SeatSettingsDao seatSettingsDao,
      SeatKitDao seatKitDao, Context context, SeggiolinoPrivateApi seggiolinoPrivateApi,
      Executor executor, EventsReporter eventsReporter) {
    return new CarSeatFirmwareManager(seatSettingsDao, seatKitDao, context, seggiolinoPrivateApi, executor, eventsReporter);
  }
}
