package sysdata.it.kitseggiolino2.di.dagger;

import sysdata.it.kitseggiolino2.repository.remote.SeggiolinoPrivateApi;

import u2.c_2;
import u2.d_2;

public final class SeggiolinoModule_ProvideSeggiolinoPrivateApiFactory implements d_2 {
  private final SeggiolinoModule module;

  public SeggiolinoModule_ProvideSeggiolinoPrivateApiFactory(SeggiolinoModule module) {
    this.module = module;
  }

  public static SeggiolinoModule_ProvideSeggiolinoPrivateApiFactory create(
      SeggiolinoModule module) {
    return new SeggiolinoModule_ProvideSeggiolinoPrivateApiFactory(module);
  }

  /**
   * Each call asks the module for the API again and passes the result through c_2.c; this factory
   * caches nothing.
   */
  public static SeggiolinoPrivateApi provideSeggiolinoPrivateApi(SeggiolinoModule module) {
    return c_2.c(module.provideSeggiolinoPrivateApi());
  }

  @Override
  public SeggiolinoPrivateApi get() {
    return provideSeggiolinoPrivateApi(module);
  }
}
