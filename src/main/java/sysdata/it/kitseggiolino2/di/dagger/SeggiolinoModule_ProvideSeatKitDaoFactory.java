package sysdata.it.kitseggiolino2.di.dagger;

import sysdata.it.kitseggiolino.repository.local.dao.SeatKitDao;

import u2.c_2;
import u2.d_2;

public final class SeggiolinoModule_ProvideSeatKitDaoFactory implements d_2 {
  private final SeggiolinoModule module;

  public SeggiolinoModule_ProvideSeatKitDaoFactory(SeggiolinoModule module) {
    this.module = module;
  }

  public static SeggiolinoModule_ProvideSeatKitDaoFactory create(SeggiolinoModule module) {
    return new SeggiolinoModule_ProvideSeatKitDaoFactory(module);
  }

  /**
   * Static path used by get(); each call asks the module again and passes the result through c_2.c
   * before returning it.
   */
  public static SeatKitDao provideSeatKitDao(SeggiolinoModule module) {
    return c_2.c(module.provideSeatKitDao());
  }

  /**
   * This factory keeps no instance, so any reuse of the DAO depends on the module.
   */
  @Override
  public SeatKitDao get() {
    return provideSeatKitDao(module);
  }
}
