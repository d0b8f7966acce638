package sysdata.it.kitseggiolino2.di.dagger;

import sysdata.it.kitseggiolino.repository.local.dao.SeatKitDao;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SeggiolinoModule_ProvideSeatKitDaoFactory implements Provider {
  private final SeggiolinoModule module;

  public SeggiolinoModule_ProvideSeatKitDaoFactory(SeggiolinoModule module) {
    this.module = module;
  }

  public static SeggiolinoModule_ProvideSeatKitDaoFactory create(SeggiolinoModule module) {
    return new SeggiolinoModule_ProvideSeatKitDaoFactory(module);
  }

  /**
   * Static path used by get(); each call asks the module again and passes the result through Preconditions.checkNotNullFromProvides
   * before returning it.
   */
  public static SeatKitDao provideSeatKitDao(SeggiolinoModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideSeatKitDao());
  }

  /**
   * This factory keeps no instance, so any reuse of the DAO depends on the module.
   */
  @Override
  public SeatKitDao get() {
    return provideSeatKitDao(module);
  }
}
