/*
 * Dagger factory that returns the SeggiolinoPrivateApi built by SeggiolinoModule. It holds the
 * module from construction, and get() delegates to the static provideSeggiolinoPrivateApi, so
 * every get() goes back to the module and Preconditions.checkNotNullFromProvides rejects a null
 * result.
 */
package sysdata.it.kitseggiolino2.di.dagger;

import sysdata.it.kitseggiolino2.repository.remote.SeggiolinoPrivateApi;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SeggiolinoModule_ProvideSeggiolinoPrivateApiFactory implements Provider {
  private final SeggiolinoModule module;

  public SeggiolinoModule_ProvideSeggiolinoPrivateApiFactory(SeggiolinoModule module) {
    this.module = module;
  }

  public static SeggiolinoModule_ProvideSeggiolinoPrivateApiFactory create(
      SeggiolinoModule module) {
    return new SeggiolinoModule_ProvideSeggiolinoPrivateApiFactory(module);
  }

  /**
   * Each call asks the module for the API again and passes the result through Preconditions.checkNotNullFromProvides; this factory
   * caches nothing.
   */
  public static SeggiolinoPrivateApi provideSeggiolinoPrivateApi(SeggiolinoModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideSeggiolinoPrivateApi());
  }

  @Override
  public SeggiolinoPrivateApi get() {
    return provideSeggiolinoPrivateApi(module);
  }
}
