package sysdata.it.kitseggiolino2.di.dagger;

import sysdata.it.kitseggiolino2.CarSeatAlarmRemoteManager;
import sysdata.it.kitseggiolino2.CarSeatTripManager;
import sysdata.it.kitseggiolino2.NewCarSeatNotificationRemoteManager;
import sysdata.it.kitseggiolino2.RemoteAlarm;

import u2.c_2;
import u2.d_2;

/**
 * Each get() fetches the three managers and builds a new MultiRemoteAlarm; nothing is cached here.
 */
public final class SeggiolinoModule_ProvideRemoteAlarmFactory implements d_2<RemoteAlarm> {
  private final SeggiolinoModule module;

  private final d_2<CarSeatAlarmRemoteManager> alarmRemoteManagerProvider;

  private final d_2<NewCarSeatNotificationRemoteManager> notificationRemoteManagerProvider;

  private final d_2<CarSeatTripManager> tripManagerProvider;

  public SeggiolinoModule_ProvideRemoteAlarmFactory(SeggiolinoModule module,
      d_2<CarSeatAlarmRemoteManager> alarmRemoteManagerProvider,
      d_2<NewCarSeatNotificationRemoteManager> notificationRemoteManagerProvider,
      d_2<CarSeatTripManager> tripManagerProvider) {
    this.module = module;
    this.alarmRemoteManagerProvider = alarmRemoteManagerProvider;
    this.notificationRemoteManagerProvider = notificationRemoteManagerProvider;
    this.tripManagerProvider = tripManagerProvider;
  }

  public static SeggiolinoModule_ProvideRemoteAlarmFactory create(SeggiolinoModule module,
      d_2<CarSeatAlarmRemoteManager> alarmRemoteManagerProvider,
      d_2<NewCarSeatNotificationRemoteManager> notificationRemoteManagerProvider,
      d_2<CarSeatTripManager> tripManagerProvider) {
    return new SeggiolinoModule_ProvideRemoteAlarmFactory(module, 
        alarmRemoteManagerProvider, 
        notificationRemoteManagerProvider, 
        tripManagerProvider);
  }

  /**
   * This order differs from the listener composite: alarm remote, notification, then trip manager.
   * The module passes them on in this same order.
   */
  public static RemoteAlarm provideRemoteAlarm(SeggiolinoModule module,
      CarSeatAlarmRemoteManager alarmRemoteManager,
      NewCarSeatNotificationRemoteManager notificationRemoteManager,
      CarSeatTripManager tripManager) {
    return c_2.c(module.provideRemoteAlarm(alarmRemoteManager, 
        notificationRemoteManager, 
        tripManager));
  }

  @Override
  public RemoteAlarm get() {
    // Providers are queried in argument order; if one throws, no alarm is built.
    return provideRemoteAlarm(module, 
        alarmRemoteManagerProvider.get(), 
        notificationRemoteManagerProvider.get(), 
        tripManagerProvider.get());
  }
}
