/*
 * Builds CarSeatBleManager from five providers: create stores them, get reads them, and
 * newInstance calls the constructor. The Context, SeatKitDao, BluetoothUtils and EventsReporter
 * are fetched on every get. The CarSeatLogicManager is passed as a Lazy instead of being fetched.
 */
package sysdata.it.kitseggiolino2;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import sysdata.it.kitseggiolino.analytics.EventsReporter;
import sysdata.it.kitseggiolino.repository.local.dao.SeatKitDao;

import dagger.internal.Provider;

public final class CarSeatBleManager_Factory implements Provider<CarSeatBleManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SeatKitDao> seatKitDaoProvider;

  private final Provider<BluetoothUtils> bluetoothUtilsProvider;

  private final Provider<CarSeatLogicManager> logicManagerProvider;

  private final Provider<EventsReporter> eventsReporterProvider;

  public CarSeatBleManager_Factory(Provider<Context> contextProvider,
      Provider<SeatKitDao> seatKitDaoProvider, Provider<BluetoothUtils> bluetoothUtilsProvider,
      Provider<CarSeatLogicManager> logicManagerProvider,
      Provider<EventsReporter> eventsReporterProvider) {
    this.contextProvider = contextProvider;
    this.seatKitDaoProvider = seatKitDaoProvider;
    this.bluetoothUtilsProvider = bluetoothUtilsProvider;
    this.logicManagerProvider = logicManagerProvider;
    this.eventsReporterProvider = eventsReporterProvider;
  }

  @Override
  public CarSeatBleManager get() {
    // DoubleCheck.lazy wraps logicManagerProvider, so the CarSeatLogicManager is requested only on
    // the first Lazy.get and that instance is reused afterwards; the other four values are fetched
    // now.
    return newInstance(contextProvider.get(), seatKitDaoProvider.get(), bluetoothUtilsProvider.get(), DoubleCheck.lazy(logicManagerProvider), eventsReporterProvider.get());
  }

  public static CarSeatBleManager_Factory create(Provider<Context> contextProvider,
      Provider<SeatKitDao> seatKitDaoProvider, Provider<BluetoothUtils> bluetoothUtilsProvider,
      Provider<CarSeatLogicManager> logicManagerProvider,
      Provider<EventsReporter> eventsReporterProvider) {
    return new CarSeatBleManager_Factory(contextProvider, seatKitDaoProvider, bluetoothUtilsProvider, logicManagerProvider, eventsReporterProvider);
  }

  /**
   * Static entry point that takes ready values; the logic manager must still be a Lazy here.
   */
  public static CarSeatBleManager newInstance(Context context, SeatKitDao seatKitDao,
      BluetoothUtils bluetoothUtils, Lazy<CarSeatLogicManager> logicManager,
      EventsReporter eventsReporter) {
    return new CarSeatBleManager(context, seatKitDao, bluetoothUtils, logicManager, eventsReporter);
  }
}
