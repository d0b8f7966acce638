package sysdata.it.kitseggiolino2.di.dagger;

import sysdata.it.kitseggiolino.repository.local.dao.SeatSettingsDao;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SeggiolinoModule_ProvideSeatSettingsDaoFactory implements Provider {
  private final SeggiolinoModule module;

  public SeggiolinoModule_ProvideSeatSettingsDaoFactory(SeggiolinoModule module) {
    this.module = module;
  }

  public static SeggiolinoModule_ProvideSeatSettingsDaoFactory create(SeggiolinoModule module) {
    return new SeggiolinoModule_ProvideSeatSettingsDaoFactory(module);
  }

  /**
   * Static path used by get(); each call goes back to the module and passes the result through
   * Preconditions.checkNotNullFromProvides before returning it.
   */
  public static SeatSettingsDao provideSeatSettingsDao(SeggiolinoModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideSeatSettingsDao());
  }

  @Override
  public SeatSettingsDao get() {
    return provideSeatSettingsDao(module);
  }
}
