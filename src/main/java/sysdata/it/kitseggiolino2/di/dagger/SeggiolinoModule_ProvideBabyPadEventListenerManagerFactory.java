/*
 * Dagger factory for the composite BabyPadEventListener built by
 * SeggiolinoModule.provideBabyPadEventListenerManager. It stores the module and four manager
 * providers. get resolves the trip, alarm remote, firmware and notification managers in that order
 * and passes them to the static method, which calls the module and null-checks its result. No
 * result is cached here, so each get builds a new MultiBabyPadEventListenerManager around whatever
 * the providers return.
 */
package sysdata.it.kitseggiolino2.di.dagger;

import sysdata.it.kitseggiolino2.BabyPadEventListener;
import sysdata.it.kitseggiolino2.CarSeatAlarmRemoteManager;
import sysdata.it.kitseggiolino2.CarSeatFirmwareManager;
import sysdata.it.kitseggiolino2.CarSeatTripManager;
import sysdata.it.kitseggiolino2.NewCarSeatNotificationRemoteManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SeggiolinoModule_ProvideBabyPadEventListenerManagerFactory implements Provider<BabyPadEventListener> {
  private final SeggiolinoModule module;

  /**
   * The trip manager becomes the first delegate in the composite, so it sees each pad event before
   * the other three managers.
   */
  private final Provider<CarSeatTripManager> tripManagerProvider;

  private final Provider<CarSeatAlarmRemoteManager> alarmRemoteManagerProvider;

  private final Provider<CarSeatFirmwareManager> firmwareManagerProvider;

  /**
   * If backed by NewCarSeatNotificationRemoteManager_Factory, getting the notification manager
   * leaves CarSeatLogicManager unbuilt until its Lazy is first used.
   */
  private final Provider<NewCarSeatNotificationRemoteManager> notificationRemoteManagerProvider;

  public SeggiolinoModule_ProvideBabyPadEventListenerManagerFactory(SeggiolinoModule module,
      Provider<CarSeatTripManager> tripManagerProvider,
      Provider<CarSeatAlarmRemoteManager> alarmRemoteManagerProvider,
      Provider<CarSeatFirmwareManager> firmwareManagerProvider,
      Provider<NewCarSeatNotificationRemoteManager> notificationRemoteManagerProvider) {
    this.module = module;
    this.tripManagerProvider = tripManagerProvider;
    this.alarmRemoteManagerProvider = alarmRemoteManagerProvider;
    this.firmwareManagerProvider = firmwareManagerProvider;
    this.notificationRemoteManagerProvider = notificationRemoteManagerProvider;
  }

  public static SeggiolinoModule_ProvideBabyPadEventListenerManagerFactory create(
      SeggiolinoModule module, Provider<CarSeatTripManager> tripManagerProvider,
      Provider<CarSeatAlarmRemoteManager> alarmRemoteManagerProvider,
      Provider<CarSeatFirmwareManager> firmwareManagerProvider,
      Provider<NewCarSeatNotificationRemoteManager> notificationRemoteManagerProvider) {
    return new SeggiolinoModule_ProvideBabyPadEventListenerManagerFactory(module, 
        tripManagerProvider, 
        alarmRemoteManagerProvider, 
        firmwareManagerProvider, 
        notificationRemoteManagerProvider);
  }

  /**
   * Static entry point that builds the composite without provider objects; the module's result
   * passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static BabyPadEventListener provideBabyPadEventListenerManager(SeggiolinoModule module,
      CarSeatTripManager tripManager, CarSeatAlarmRemoteManager alarmRemoteManager,
      CarSeatFirmwareManager firmwareManager,
      NewCarSeatNotificationRemoteManager notificationRemoteManager) {
    return Preconditions.checkNotNullFromProvides(module.provideBabyPadEventListenerManager(tripManager, 
        alarmRemoteManager, 
        firmwareManager, 
        notificationRemoteManager));
  }

  @Override
  public BabyPadEventListener get() {
    // Providers are called left to right; if one throws, the managers already resolved go unused
    // and no composite is built.
    return provideBabyPadEventListenerManager(module, 
        tripManagerProvider.get(), 
        alarmRemoteManagerProvider.get(), 
        firmwareManagerProvider.get(), 
        notificationRemoteManagerProvider.get());
  }
}
