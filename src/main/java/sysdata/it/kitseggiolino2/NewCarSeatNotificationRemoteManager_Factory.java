package sysdata.it.kitseggiolino2;

import android.content.Context;

import sysdata.it.kitseggiolino.analytics.EventsReporter;

import t2.a_2;

import u2.b_2;
import u2.d_2;

/**
 * Every get() builds a new notification manager; only the providers decide what is shared.
 */
public final class NewCarSeatNotificationRemoteManager_Factory implements d_2<NewCarSeatNotificationRemoteManager> {
  private final d_2<Context> contextProvider;

  private final d_2<BluetoothUtils> bluetoothUtilsProvider;

  private final d_2<EventsReporter> eventsReporterProvider;

  private final d_2<CarSeatBleManager> carSeatBleManagerProvider;

  private final d_2<CarSeatLogicManager> carSeatLogicManagerProvider;

  public NewCarSeatNotificationRemoteManager_Factory(d_2<Context> contextProvider,
      d_2<BluetoothUtils> bluetoothUtilsProvider, d_2<EventsReporter> eventsReporterProvider,
      d_2<CarSeatBleManager> carSeatBleManagerProvider,
      d_2<CarSeatLogicManager> carSeatLogicManagerProvider) {
    this.contextProvider = contextProvider;
    this.bluetoothUtilsProvider = bluetoothUtilsProvider;
    this.eventsReporterProvider = eventsReporterProvider;
    this.carSeatBleManagerProvider = carSeatBleManagerProvider;
    this.carSeatLogicManagerProvider = carSeatLogicManagerProvider;
  }

  public static NewCarSeatNotificationRemoteManager_Factory create(
      d_2<Context> contextProvider, d_2<BluetoothUtils> bluetoothUtilsProvider,
      d_2<EventsReporter> eventsReporterProvider,
      d_2<CarSeatBleManager> carSeatBleManagerProvider,
      d_2<CarSeatLogicManager> carSeatLogicManagerProvider) {
    return new NewCarSeatNotificationRemoteManager_Factory(contextProvider, 
        bluetoothUtilsProvider, 
        eventsReporterProvider, 
        carSeatBleManagerProvider, 
        carSeatLogicManagerProvider);
  }

  /**
   * Takes the logic manager as a_2, not as a built instance, unlike the other dependencies.
   */
  public static NewCarSeatNotificationRemoteManager newInstance(Context context,
      BluetoothUtils bluetoothUtils, EventsReporter eventsReporter,
      CarSeatBleManager carSeatBleManager,
      a_2<CarSeatLogicManager> carSeatLogicManagerLazy) {
    return new NewCarSeatNotificationRemoteManager(context, 
        bluetoothUtils, 
        eventsReporter, 
        carSeatBleManager, 
        carSeatLogicManagerLazy);
  }

  @Override
  public NewCarSeatNotificationRemoteManager get() {
    // The logic-manager provider is not called here; it goes through b_2.b and is handed over as
    // a_2. CarSeatLogicManager takes a BabyPadEventListener, and the composite listener in
    // SeggiolinoModule contains this manager. Calling carSeatLogicManagerProvider.get() here would
    // make this manager's construction depend on itself whenever that composite is the one
    // injected.
    return newInstance(contextProvider.get(), 
        bluetoothUtilsProvider.get(), 
        eventsReporterProvider.get(), 
        carSeatBleManagerProvider.get(), 
        b_2.b(carSeatLogicManagerProvider));
  }
}
