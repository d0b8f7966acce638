package sysdata.it.kitseggiolino2.di.dagger;

import sysdata.it.kitseggiolino2.BabyPadEventListener;
import sysdata.it.kitseggiolino2.CarSeatAlarmRemoteManager;
import sysdata.it.kitseggiolino2.CarSeatFirmwareManager;
import sysdata.it.kitseggiolino2.CarSeatTripManager;
import sysdata.it.kitseggiolino2.NewCarSeatNotificationRemoteManager;

import u2.c_2;
import u2.d_2;

/**
 * Each get() fetches all four managers and builds a new MultiBabyPadEventListenerManager around
 * them; the composite is never cached here.
 */
public final class SeggiolinoModule_ProvideBabyPadEventListenerManagerFactory implements d_2<BabyPadEventListener> {
  private final SeggiolinoModule module;

  private final d_2<CarSeatTripManager> tripManagerProvider;

  private final d_2<CarSeatAlarmRemoteManager> alarmRemoteManagerProvider;

  private final d_2<CarSeatFirmwareManager> firmwareManagerProvider;

  private final d_2<NewCarSeatNotificationRemoteManager> notificationRemoteManagerProvider;

  public SeggiolinoModule_ProvideBabyPadEventListenerManagerFactory(SeggiolinoModule module,
      d_2<CarSeatTripManager> tripManagerProvider,
      d_2<CarSeatAlarmRemoteManager> alarmRemoteManagerProvider,
      d_2<CarSeatFirmwareManager> firmwareManagerProvider,
      d_2<NewCarSeatNotificationRemoteManager> notificationRemoteManagerProvider) {
    this.module = module;
    this.tripManagerProvider = tripManagerProvider;
    this.alarmRemoteManagerProvider = alarmRemoteManagerProvider;
    this.firmwareManagerProvider = firmwareManagerProvider;
    this.notificationRemoteManagerProvider = notificationRemoteManagerProvider;
  }

  public static SeggiolinoModule_ProvideBabyPadEventListenerManagerFactory create(
      SeggiolinoModule module, d_2<CarSeatTripManager> tripManagerProvider,
      d_2<CarSeatAlarmRemoteManager> alarmRemoteManagerProvider,
      d_2<CarSeatFirmwareManager> firmwareManagerProvider,
      d_2<NewCarSeatNotificationRemoteManager> notificationRemoteManagerProvider) {
    return new SeggiolinoModule_ProvideBabyPadEventListenerManagerFactory(module, 
        tripManagerProvider, 
        alarmRemoteManagerProvider, 
        firmwareManagerProvider, 
        notificationRemoteManagerProvider);
  }

  /**
   * Static entry point that builds the composite without provider objects; the module's result
   * passes through c_2.c before it is returned.
   */
  public static BabyPadEventListener provideBabyPadEventListenerManager(SeggiolinoModule module,
      CarSeatTripManager tripManager, CarSeatAlarmRemoteManager alarmRemoteManager,
      CarSeatFirmwareManager firmwareManager,
      NewCarSeatNotificationRemoteManager notificationRemoteManager) {
    return c_2.c(module.provideBabyPadEventListenerManager(tripManager, 
        alarmRemoteManager, 
        firmwareManager, 
        notificationRemoteManager));
  }

  @Override
  public BabyPadEventListener get() {
    // Providers are queried in the module's argument order, which is also the order handed to the
    // composite. If one throws, no composite is built.
    return provideBabyPadEventListenerManager(module, 
        tripManagerProvider.get(), 
        alarmRemoteManagerProvider.get(), 
        firmwareManagerProvider.get(), 
        notificationRemoteManagerProvider.get());
  }
}
