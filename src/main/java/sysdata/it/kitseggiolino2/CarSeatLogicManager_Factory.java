package sysdata.it.kitseggiolino2;

import sysdata.it.kitseggiolino2.repository.SeatSettingsRepo;

import u2.d_2;

/**
 * Builds CarSeatLogicManager from four provider fields. Each get() call asks every provider for a
 * value and constructs a new manager. The providers passed in decide whether the dependencies are
 * shared; this class keeps nothing.
 */
public final class CarSeatLogicManager_Factory implements d_2<CarSeatLogicManager> {
  private final d_2<CarSeatBleManager> carSeatBleManagerProvider;

  private final d_2<BabyPadEventListener> babyPadEventListenerProvider;

  private final d_2<SeatSettingsRepo> seatSettingsRepoProvider;

  private final d_2<BluetoothUtils> bluetoothUtilsProvider;

  public CarSeatLogicManager_Factory(d_2<CarSeatBleManager> carSeatBleManagerProvider,
      d_2<BabyPadEventListener> babyPadEventListenerProvider,
      d_2<SeatSettingsRepo> seatSettingsRepoProvider,
      d_2<BluetoothUtils> bluetoothUtilsProvider) {
    this.carSeatBleManagerProvider = carSeatBleManagerProvider;
    this.babyPadEventListenerProvider = babyPadEventListenerProvider;
    this.seatSettingsRepoProvider = seatSettingsRepoProvider;
    this.bluetoothUtilsProvider = bluetoothUtilsProvider;
  }

  public static CarSeatLogicManager_Factory create(
      d_2<CarSeatBleManager> carSeatBleManagerProvider,
      d_2<BabyPadEventListener> babyPadEventListenerProvider,
      d_2<SeatSettingsRepo> seatSettingsRepoProvider,
      d_2<BluetoothUtils> bluetoothUtilsProvider) {
    return new CarSeatLogicManager_Factory(carSeatBleManagerProvider, 
                babyPadEventListenerProvider, 
                seatSettingsRepoProvider, 
                bluetoothUtilsProvider);
  }

  /**
   * Direct construction without providers; the argument order matches the CarSeatLogicManager
   * constructor.
   */
  public static CarSeatLogicManager newInstance(CarSeatBleManager carSeatBleManager,
      BabyPadEventListener babyPadEventListener, SeatSettingsRepo seatSettingsRepo,
      BluetoothUtils bluetoothUtils) {
    return new CarSeatLogicManager(carSeatBleManager, 
        babyPadEventListener, seatSettingsRepo, bluetoothUtils);
  }

  @Override
  public CarSeatLogicManager get() {
    return newInstance(carSeatBleManagerProvider.get(), 
        babyPadEventListenerProvider.get(), 
        seatSettingsRepoProvider.get(), 
        bluetoothUtilsProvider.get());
  }
}
