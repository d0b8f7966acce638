package sysdata.it.kitseggiolino2.di.dagger;

import sysdata.it.core.repository.local.dao.DelegateDao;

import u2.c_2;
import u2.d_2;

/**
 * Holds no DAO; every get() asks the module again, which reads it from CoreDatabase.getInstance().
 */
public final class SeggiolinoModule_ProvideDelegateDaoFactory implements d_2<DelegateDao> {
  private final SeggiolinoModule module;

  public SeggiolinoModule_ProvideDelegateDaoFactory(SeggiolinoModule module) {
    this.module = module;
  }

  public static SeggiolinoModule_ProvideDelegateDaoFactory create(SeggiolinoModule module) {
    return new SeggiolinoModule_ProvideDelegateDaoFactory(module);
  }

  public static DelegateDao provideDelegateDao(SeggiolinoModule module) {
    return c_2.c(module.provideDelegateDao());
  }

  @Override
  public DelegateDao get() {
    return provideDelegateDao(module);
  }
}
