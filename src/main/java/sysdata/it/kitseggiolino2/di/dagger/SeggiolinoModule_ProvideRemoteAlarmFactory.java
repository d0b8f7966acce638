/*
 * Dagger factory for the RemoteAlarm binding built by SeggiolinoModule.provideRemoteAlarm. The
 * constructor keeps the module and three manager providers. get resolves the alarm remote manager,
 * the notification manager and the trip manager, in that order. The static provideRemoteAlarm then
 * passes them to the module and null-checks the composite it returns. Each get builds a new
 * MultiRemoteAlarm.
 */
package sysdata.it.kitseggiolino2.di.dagger;

import sysdata.it.kitseggiolino2.CarSeatAlarmRemoteManager;
import sysdata.it.kitseggiolino2.CarSeatTripManager;
import sysdata.it.kitseggiolino2.NewCarSeatNotificationRemoteManager;
import sysdata.it.kitseggiolino2.RemoteAlarm;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SeggiolinoModule_ProvideRemoteAlarmFactory implements Provider<RemoteAlarm> {
  private final SeggiolinoModule module;

  private final Provider<CarSeatAlarmRemoteManager> alarmRemoteManagerProvider;

  /**
   * The listener composite uses the same notification manager type; if both providers return one
   * object, that object receives both pad events and alarm requests.
   */
  private final Provider<NewCarSeatNotificationRemoteManager> notificationRemoteManagerProvider;

  private final Provider<CarSeatTripManager> tripManagerProvider;

  public SeggiolinoModule_ProvideRemoteAlarmFactory(SeggiolinoModule module,
      Provider<CarSeatAlarmRemoteManager> alarmRemoteManagerProvider,
      Provider<NewCarSeatNotificationRemoteManager> notificationRemoteManagerProvider,
      Provider<CarSeatTripManager> tripManagerProvider) {
    this.module = module;
    this.alarmRemoteManagerProvider = alarmRemoteManagerProvider;
    this.notificationRemoteManagerProvider = notificationRemoteManagerProvider;
    this.tripManagerProvider = tripManagerProvider;
  }

  public static SeggiolinoModule_ProvideRemoteAlarmFactory create(SeggiolinoModule module,
      Provider<CarSeatAlarmRemoteManager> alarmRemoteManagerProvider,
      Provider<NewCarSeatNotificationRemoteManager> notificationRemoteManagerProvider,
      Provider<CarSeatTripManager> tripManagerProvider) {
    return new SeggiolinoModule_ProvideRemoteAlarmFactory(module, 
        alarmRemoteManagerProvider, 
        notificationRemoteManagerProvider, 
        tripManagerProvider);
  }

  public static RemoteAlarm provideRemoteAlarm(SeggiolinoModule module,
      CarSeatAlarmRemoteManager alarmRemoteManager,
      NewCarSeatNotificationRemoteManager notificationRemoteManager,
      CarSeatTripManager tripManager) {
    return Preconditions.checkNotNullFromProvides(module.provideRemoteAlarm(alarmRemoteManager, 
        notificationRemoteManager, 
        tripManager));
  }

  @Override
  public RemoteAlarm get() {
    // The resolution order here differs from the listener composite factory, which resolves the
    // trip manager first.
    return provideRemoteAlarm(module, 
        alarmRemoteManagerProvider.get(), 
        notificationRemoteManagerProvider.get(), 
        tripManagerProvider.get());
  }
}
