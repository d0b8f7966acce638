/*
 * Dagger factory for NotificationCallback. It keeps providers for RemoteAlarm, BluetoothUtils and
 * the notification manager, and get() asks each one for an instance and passes them to
 * newInstance, which calls the constructor directly. A new NotificationCallback is built on every
 * get() call; any sharing depends on the providers given to create() or the constructor.
 */
package sysdata.it.kitseggiolino2.notification;

import sysdata.it.kitseggiolino2.BluetoothUtils;
import sysdata.it.kitseggiolino2.NewCarSeatNotificationRemoteManager;
import sysdata.it.kitseggiolino2.RemoteAlarm;

import dagger.internal.Provider;

public final class NotificationCallback_Factory implements Provider {
  private final Provider<RemoteAlarm> remoteAlarmProvider;

  private final Provider<BluetoothUtils> bluetoothUtilsProvider;

  private final Provider<NewCarSeatNotificationRemoteManager> managerProvider;

  public NotificationCallback_Factory(Provider<RemoteAlarm> remoteAlarmProvider,
      Provider<BluetoothUtils> bluetoothUtilsProvider,
      Provider<NewCarSeatNotificationRemoteManager> managerProvider) {
    this.remoteAlarmProvider = remoteAlarmProvider;
    this.bluetoothUtilsProvider = bluetoothUtilsProvider;
    this.managerProvider = managerProvider;
  }

  public static NotificationCallback_Factory create(Provider<RemoteAlarm> remoteAlarmProvider,
      Provider<BluetoothUtils> bluetoothUtilsProvider,
      Provider<NewCarSeatNotificationRemoteManager> managerProvider) {
    return new NotificationCallback_Factory(remoteAlarmProvider, bluetoothUtilsProvider, managerProvider);
  }

  public static NotificationCallback newInstance(RemoteAlarm remoteAlarm,
      BluetoothUtils bluetoothUtils, NewCarSeatNotificationRemoteManager manager) {
    return new NotificationCallback(remoteAlarm, bluetoothUtils, manager);
  }

  @Override
  public NotificationCallback get() {
    // Providers are read in constructor-argument order. A null from any of them fails the
    // parameter checks in the NotificationCallback constructor.
    return newInstance(remoteAlarmProvider.get(), bluetoothUtilsProvider.get(), managerProvider.get());
  }
}
