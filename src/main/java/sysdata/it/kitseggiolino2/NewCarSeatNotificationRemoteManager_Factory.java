package sysdata.it.kitseggiolino2;

import android.content.Context;

import sysdata.it.kitseggiolino.analytics.EventsReporter;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Every get() builds a new notification manager; only the providers decide what is shared.
 */
public final class NewCarSeatNotificationRemoteManager_Factory implements Provider<NewCarSeatNotificationRemoteManager> {
  private final Provider<Context> contextProvider;

  private final Provider<BluetoothUtils> bluetoothUtilsProvider;

  private final Provider<EventsReporter> eventsReporterProvider;

  private final Provider<CarSeatBleManager> carSeatBleManagerProvider;

  private final Provider<CarSeatLogicManager> carSeatLogicManagerProvider;

  public NewCarSeatNotificationRemoteManager_Factory(Provider<Context> contextProvider,
      Provider<BluetoothUtils> bluetoothUtilsProvider, Provider<EventsReporter> eventsReporterProvider,
      Provider<CarSeatBleManager> carSeatBleManagerProvider,
      Provider<CarSeatLogicManager> carSeatLogicManagerProvider) {
    this.contextProvider = contextProvider;
    this.bluetoothUtilsProvider = bluetoothUtilsProvider;
    this.eventsReporterProvider = eventsReporterProvider;
    this.carSeatBleManagerProvider = carSeatBleManagerProvider;
    this.carSeatLogicManagerProvider = carSeatLogicManagerProvider;
  }

  public static NewCarSeatNotificationRemoteManager_Factory create(
      Provider<Context> contextProvider, Provider<BluetoothUtils> bluetoothUtilsProvider,
      Provider<EventsReporter> eventsReporterProvider,
      Provider<CarSeatBleManager> carSeatBleManagerProvider,
      Provider<CarSeatLogicManager> carSeatLogicManagerProvider) {
    return new NewCarSeatNotificationRemoteManager_Factory(contextProvider, 
        bluetoothUtilsProvider, 
        eventsReporterProvider, 
        carSeatBleManagerProvider, 
        carSeatLogicManagerProvider);
  }

  /**
   * Takes the logic manager as a Lazy, not as a built instance, unlike the other dependencies.
   */
  public static NewCarSeatNotificationRemoteManager newInstance(Context context,
      BluetoothUtils bluetoothUtils, EventsReporter eventsReporter,
      CarSeatBleManager carSeatBleManager,
      Lazy<CarSeatLogicManager> carSeatLogicManagerLazy) {
    return new NewCarSeatNotificationRemoteManager(context, 
        bluetoothUtils, 
        eventsReporter, 
        carSeatBleManager, 
        carSeatLogicManagerLazy);
  }

  @Override
  public NewCarSeatNotificationRemoteManager get() {
    // The logic-manager provider is not called here; it goes through DoubleCheck.lazy and is handed over as
    // a Lazy. CarSeatLogicManager takes a BabyPadEventListener, and the composite listener in
    // SeggiolinoModule contains this manager. Calling carSeatLogicManagerProvider.get() here would
    // make this manager's construction depend on itself whenever that composite is the one
    // injected.
    return newInstance(contextProvider.get(), 
        bluetoothUtilsProvider.get(), 
        eventsReporterProvider.get(), 
        carSeatBleManagerProvider.get(), 
        DoubleCheck.lazy(carSeatLogicManagerProvider));
  }
}
