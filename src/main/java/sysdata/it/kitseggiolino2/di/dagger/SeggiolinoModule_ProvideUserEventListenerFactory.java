/*
 * Dagger factory that builds a UserEventListener from SeggiolinoModule and a CarSeatBleManager. On
 * every call, get() takes the manager from its provider and passes it to the static
 * provideUserEventListener, which calls the module and rejects a null result through
 * Preconditions.checkNotNullFromProvides; nothing is cached here.
 */
package sysdata.it.kitseggiolino2.di.dagger;

import sysdata.it.kitseggiolino2.CarSeatBleManager;
import sysdata.it.kitseggiolino2.UserEventListener;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SeggiolinoModule_ProvideUserEventListenerFactory implements Provider {
  private final SeggiolinoModule module;

  private final Provider<CarSeatBleManager> managerProvider;

  public SeggiolinoModule_ProvideUserEventListenerFactory(SeggiolinoModule module,
      Provider<CarSeatBleManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  public static SeggiolinoModule_ProvideUserEventListenerFactory create(SeggiolinoModule module,
      Provider<CarSeatBleManager> managerProvider) {
    return new SeggiolinoModule_ProvideUserEventListenerFactory(module, managerProvider);
  }

  /**
   * Can be called directly when a manager is already in hand, without going through the provider.
   */
  public static UserEventListener provideUserEventListener(SeggiolinoModule module,
      CarSeatBleManager manager) {
    return Preconditions.checkNotNullFromProvides(module.provideUserEventListener(manager));
  }

  @Override
  public UserEventListener get() {
    return provideUserEventListener(module, managerProvider.get());
  }
}
