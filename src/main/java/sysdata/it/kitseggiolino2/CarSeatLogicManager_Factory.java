/*
 * Builds CarSeatLogicManager instances for Dagger from four dependency providers: the BLE manager,
 * a baby pad event listener, the seat settings repository and the Bluetooth helper. create only
 * wraps the providers. get pulls one value from each provider and passes them to newInstance,
 * which calls the constructor directly. The factory holds no built instance, so each get call runs
 * all four providers and yields a new manager.
 */
package sysdata.it.kitseggiolino2;

import sysdata.it.kitseggiolino2.repository.SeatSettingsRepo;

import dagger.internal.Provider;

public final class CarSeatLogicManager_Factory implements Provider<CarSeatLogicManager> {
  private final Provider<CarSeatBleManager> carSeatBleManagerProvider;

  private final Provider<BabyPadEventListener> babyPadEventListenerProvider;

  private final Provider<SeatSettingsRepo> seatSettingsRepoProvider;

  private final Provider<BluetoothUtils> bluetoothUtilsProvider;

  public CarSeatLogicManager_Factory(Provider<CarSeatBleManager> carSeatBleManagerProvider,
      Provider<BabyPadEventListener> babyPadEventListenerProvider,
      Provider<SeatSettingsRepo> seatSettingsRepoProvider,
      Provider<BluetoothUtils> bluetoothUtilsProvider) {
    this.carSeatBleManagerProvider = carSeatBleManagerProvider;
    this.babyPadEventListenerProvider = babyPadEventListenerProvider;
    this.seatSettingsRepoProvider = seatSettingsRepoProvider;
    this.bluetoothUtilsProvider = bluetoothUtilsProvider;
  }

  public static CarSeatLogicManager_Factory create(
      Provider<CarSeatBleManager> carSeatBleManagerProvider,
      Provider<BabyPadEventListener> babyPadEventListenerProvider,
      Provider<SeatSettingsRepo> seatSettingsRepoProvider,
      Provider<BluetoothUtils> bluetoothUtilsProvider) {
    return new CarSeatLogicManager_Factory(carSeatBleManagerProvider, 
                babyPadEventListenerProvider, 
                seatSettingsRepoProvider, 
                bluetoothUtilsProvider);
  }

  /**
   * Static entry point that bypasses the providers; arguments are forwarded by position, so their
   * order must match the CarSeatLogicManager constructor exactly.
   */
  public static CarSeatLogicManager newInstance(CarSeatBleManager carSeatBleManager,
      BabyPadEventListener babyPadEventListener, SeatSettingsRepo seatSettingsRepo,
      BluetoothUtils bluetoothUtils) {
    return new CarSeatLogicManager(carSeatBleManager, 
        babyPadEventListener, seatSettingsRepo, bluetoothUtils);
  }

  @Override
  public CarSeatLogicManager get() {
    // Providers are read left to right in constructor-parameter order; whether two managers share
    // a dependency depends only on what each provider returns.
    return newInstance(carSeatBleManagerProvider.get(), 
        babyPadEventListenerProvider.get(), 
        seatSettingsRepoProvider.get(), 
        bluetoothUtilsProvider.get());
  }
}
