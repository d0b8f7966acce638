package sysdata.it.kitseggiolino2.di.dagger;

import sysdata.it.kitseggiolino2.CarSeatBleManager;
import sysdata.it.kitseggiolino2.UserEventListener;

import u2.c_2;
import u2.d_2;

public final class SeggiolinoModule_ProvideUserEventListenerFactory implements d_2 {
  private final SeggiolinoModule module;

  private final d_2<CarSeatBleManager> managerProvider;

  public SeggiolinoModule_ProvideUserEventListenerFactory(SeggiolinoModule module,
      d_2<CarSeatBleManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  public static SeggiolinoModule_ProvideUserEventListenerFactory create(SeggiolinoModule module,
      d_2<CarSeatBleManager> managerProvider) {
    return new SeggiolinoModule_ProvideUserEventListenerFactory(module, managerProvider);
  }

  /**
   * The manager is passed in explicitly, so this static path can build a listener without going
   * through a provider.
   */
  public static UserEventListener provideUserEventListener(SeggiolinoModule module,
      CarSeatBleManager manager) {
    return c_2.c(module.provideUserEventListener(manager));
  }

  @Override
  public UserEventListener get() {
    // The manager is resolved on every call, so the listener is built from whatever
    // managerProvider returns at that moment.
    return provideUserEventListener(module, managerProvider.get());
  }
}
