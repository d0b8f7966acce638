package sysdata.it.kitseggiolino2.di.dagger;

import sysdata.it.kitseggiolino.repository.local.dao.SeatSettingsDao;

import u2.c_2;
import u2.d_2;

public final class SeggiolinoModule_ProvideSeatSettingsDaoFactory implements d_2 {
  private final SeggiolinoModule module;

  public SeggiolinoModule_ProvideSeatSettingsDaoFactory(SeggiolinoModule module) {
    this.module = module;
  }

  public static SeggiolinoModule_ProvideSeatSettingsDaoFactory create(SeggiolinoModule module) {
    return new SeggiolinoModule_ProvideSeatSettingsDaoFactory(module);
  }

  /**
   * Static path used by get(); each call goes back to the module and passes the result through
   * c_2.c before returning it.
   */
  public static SeatSettingsDao provideSeatSettingsDao(SeggiolinoModule module) {
    return c_2.c(module.provideSeatSettingsDao());
  }

  @Override
  public SeatSettingsDao get() {
    return provideSeatSettingsDao(module);
  }
}
