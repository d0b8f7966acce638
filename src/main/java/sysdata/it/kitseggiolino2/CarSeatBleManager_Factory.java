package sysdata.it.kitseggiolino2;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import sysdata.it.kitseggiolino.analytics.EventsReporter;
import sysdata.it.kitseggiolino.repository.local.dao.SeatKitDao;

import u2.d_2;

/**
 * Builds CarSeatBleManager from five dependencies; all of them except the logic manager are
 * resolved when get is called.
 */
public final class CarSeatBleManager_Factory implements d_2<CarSeatBleManager> {
  private final d_2<Context> contextProvider;

  private final d_2<SeatKitDao> seatKitDaoProvider;

  private final d_2<BluetoothUtils> bluetoothUtilsProvider;

  private final d_2<CarSeatLogicManager> logicManagerProvider;

  private final d_2<EventsReporter> eventsReporterProvider;

  public CarSeatBleManager_Factory(d_2<Context> contextProvider,
      d_2<SeatKitDao> seatKitDaoProvider, d_2<BluetoothUtils> bluetoothUtilsProvider,
      d_2<CarSeatLogicManager> logicManagerProvider,
      d_2<EventsReporter> eventsReporterProvider) {
    this.contextProvider = contextProvider;
    this.seatKitDaoProvider = seatKitDaoProvider;
    this.bluetoothUtilsProvider = bluetoothUtilsProvider;
    this.logicManagerProvider = logicManagerProvider;
    this.eventsReporterProvider = eventsReporterProvider;
  }

  @Override
  public CarSeatBleManager get() {
    // The logic manager is not obtained here. DoubleCheck.lazy fetches it on the first Lazy.get
    // and returns that same instance afterwards.
    return newInstance(contextProvider.get(), seatKitDaoProvider.get(), bluetoothUtilsProvider.get(), DoubleCheck.lazy(logicManagerProvider), eventsReporterProvider.get());
  }

  public static CarSeatBleManager_Factory create(d_2<Context> contextProvider,
      d_2<SeatKitDao> seatKitDaoProvider, d_2<BluetoothUtils> bluetoothUtilsProvider,
      d_2<CarSeatLogicManager> logicManagerProvider,
      d_2<EventsReporter> eventsReporterProvider) {
    return new CarSeatBleManager_Factory(contextProvider, seatKitDaoProvider, bluetoothUtilsProvider, logicManagerProvider, eventsReporterProvider);
  }

  public static CarSeatBleManager newInstance(Context context, SeatKitDao seatKitDao,
      BluetoothUtils bluetoothUtils, Lazy<CarSeatLogicManager> logicManager,
      EventsReporter eventsReporter) {
    return new CarSeatBleManager(context, seatKitDao, bluetoothUtils, logicManager, eventsReporter);
  }
}
